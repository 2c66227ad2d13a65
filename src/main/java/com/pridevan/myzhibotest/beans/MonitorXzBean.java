/*
 * Holds a single String, examCode, which stays null until setExamCode is called.
 */
package com.pridevan.myzhibotest.beans;

public class MonitorXzBean {
    private  String examCode;

    public String getExamCode() {
        return examCode;
    }

    public void setExamCode(String examCode) {
        this.examCode = examCode;
    }
}
