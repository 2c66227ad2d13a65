package com.pridevan.myzhibotest.beans;

public class XzBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private String xz;

        public String getXz() {
            return xz;
        }
    }
}
