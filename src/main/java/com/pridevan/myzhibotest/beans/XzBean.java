/*
 * Parsed reply with a message and content.xz, a string; both levels stay null when they are not
 * filled.
 */
package com.pridevan.myzhibotest.beans;

public class XzBean {

    private String message;
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public String getMessage() {
        return message;
    }

    public static class ContentBean {
        private String xz;

        public String getXz() {
            return xz;
        }
    }
}
