package com.pridevan.myzhibotest.beans;

public class JkLoginBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private int userCode;

        public int getUserCode() {
            return userCode;
        }
    }
}
