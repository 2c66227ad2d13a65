/*
 * Parsed login reply with a status, a message and content carrying a userCode. Because userCode is
 * an int, it reads 0 whenever content exists but the code was never filled.
 */
package com.pridevan.myzhibotest.beans;

public class JkLoginBean {

    private String status;
    private String message;
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public static class ContentBean {
        private int userCode;

        public int getUserCode() {
            return userCode;
        }
    }
}
