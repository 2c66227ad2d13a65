/*
 * Parsed reply with a message and content carrying tldz and signKey. LoginBody reads a tldz at its
 * top level, whereas here tldz sits under content.
 */
package com.pridevan.myzhibotest.beans;

public class getZbUrl1 {

    private String message;
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public String getMessage() {
        return message;
    }

    public static class ContentBean {
        private String tldz;
        private String signKey;

        public String getTldz() {
            return tldz;
        }

        public String getSignKey() {
            return signKey;
        }
    }
}
