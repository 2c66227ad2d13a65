/*
 * Write-only request object with setters for the user name, password, user code, exam code,
 * examCodes, student code, student group, and exam start and end times. Callers set only the
 * fields a request needs; the rest stay null. Nothing in this class reads the fields back.
 */
package com.pridevan.myzhibotest.beans;

public class invigilatorLoginBean {

    private String userName;
    private String password;
    private String userCode;
    private String examCode;
    private String examCodes;
    private String studentCode;
    private String studentGroup;
    private String examTimeStart;
    private String examTimeEnd;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setExamCode(String examCode) {
        this.examCode = examCode;
    }

    public void setExamCodes(String examCodes) {
        this.examCodes = examCodes;
    }

    public void setStudentCode(String studentCode) {
        this.studentCode = studentCode;
    }

    public void setStudentGroup(String studentGroup) {
        this.studentGroup = studentGroup;
    }

    public void setExamTimeStart(String examTimeStart) {
        this.examTimeStart = examTimeStart;
    }

    public void setExamTimeEnd(String examTimeEnd) {
        this.examTimeEnd = examTimeEnd;
    }
}
