/*
 * Holds a message, an int status and one nested ContentBean whose fields are set and read
 * unchanged. The outer status is a primitive, so it reads 0 when never set, while content stays
 * null until setContent is called.
 */
package com.pridevan.myzhibotest.beans;

public class JkZbBean {


    private String message;
    private ContentBean content;
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public static class ContentBean {
        /**
         * Three of the String fields start as an empty string rather than null, so their getters
         * return a non-null value unless a setter is given null.
         */
        private String student_lldz="";
        private String tldz="";
        /**
         * Typed Object, so any value can be stored here, and callers must check or cast the type
         * before using it.
         */
        private Object student_tldz;
        private String signKey;
        private String isshow;
        private String lldz="";

        public String getLldz() {
            return lldz;
        }

        public void setLldz(String lldz) {
            this.lldz = lldz;
        }

        public String getIsshow() {
            return isshow;
        }

        public void setIsshow(String isshow) {
            this.isshow = isshow;
        }

        public Object getStudent_tldz() {
            return student_tldz;
        }

        public void setStudent_tldz(Object student_tldz) {
            this.student_tldz = student_tldz;
        }

        public String getStudent_lldz() {
            return student_lldz;
        }

        public void setStudent_lldz(String student_lldz) {
            this.student_lldz = student_lldz;
        }

        public String getTldz() {
            return tldz;
        }

        public void setTldz(String tldz) {
            this.tldz = tldz;
        }

        public String getSignKey() {
            return signKey;
        }

        public void setSignKey(String signKey) {
            this.signKey = signKey;
        }
    }
}
