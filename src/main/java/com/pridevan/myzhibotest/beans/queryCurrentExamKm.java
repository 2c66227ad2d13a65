/*
 * Write-only holder for an exam code and a student code, set through setters; nothing in this
 * class reads them.
 */
package com.pridevan.myzhibotest.beans;

public class queryCurrentExamKm {

    private String examCode;
    private String studentCode;

    public void setExamCode(String examCode) {
        this.examCode = examCode;
    }

    public void setStudentCode(String studentCode) {
        this.studentCode = studentCode;
    }
}
