/*
 * Write-only record of one exam operation: the exam code, the student's idCard and student code,
 * and the operation's content, time, info and type. Each field is set separately, and nothing in
 * this class reads them back. Fields that are never set stay null.
 */
package com.pridevan.myzhibotest.beans;

public class ExamOperationLogBean {

    private String examCode;
    private String idCard;
    private String studentCode;
    private String operateContent;
    private String operateTime;
    private String operateInfo;
    private String operateType;

    public void setExamCode(String examCode) {
        this.examCode = examCode;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setStudentCode(String studentCode) {
        this.studentCode = studentCode;
    }

    public void setOperateContent(String operateContent) {
        this.operateContent = operateContent;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public void setOperateInfo(String operateInfo) {
        this.operateInfo = operateInfo;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }
}
