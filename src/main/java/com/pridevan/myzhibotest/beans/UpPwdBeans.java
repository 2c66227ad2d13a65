/*
 * Parsed reply whose only readable value is data.code, a string; data stays null when it is not
 * filled.
 */
package com.pridevan.myzhibotest.beans;

public class UpPwdBeans {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String code;

        public String getCode() {
            return code;
        }
    }
}
