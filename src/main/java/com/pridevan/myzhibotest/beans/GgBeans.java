/*
 * Wraps a response-style envelope made of a message and a status, both strings, plus a list of
 * DataBean items. Each DataBean is a flat set of twelve String fields with accessors and no logic.
 * No field is initialized, so message, status and data are null until set. getData hands back the
 * stored list itself, so changes made through it show up in this object.
 */
package com.pridevan.myzhibotest.beans;

import java.util.List;

public class GgBeans {


    private String message;
    /**
     * Stored as a String, so any check on it is a text comparison rather than a numeric one.
     */
    private String status;
    /**
     * Can be null as well as empty, so code that iterates it must check for null first.
     */
    private List<DataBean> data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * Static, so items can be created on their own without an enclosing GgBeans instance.
     */
    public static class DataBean {
        /**
         * All twelve fields default to null, and no setter trims, checks or converts its argument.
         */
        private String fbr;
        private String lx;
        private String fbsj;
        private String content;
        private String ggid;
        private String jbsj;
        private String title;
        private String jbr;
        private String sfzd;
        private String dqzt;
        private String sfbhfj;
        private String ywly;

        public String getYwly() {
            return ywly;
        }

        public void setYwly(String ywly) {
            this.ywly = ywly;
        }

        public String getSfbhfj() {
            return sfbhfj;
        }

        public void setSfbhfj(String sfbhfj) {
            this.sfbhfj = sfbhfj;
        }

        public String getFbr() {
            return fbr;
        }

        public void setFbr(String fbr) {
            this.fbr = fbr;
        }

        public String getSfzd() {
            return sfzd;
        }

        public void setSfzd(String sfzd) {
            this.sfzd = sfzd;
        }

        public String getDqzt() {
            return dqzt;
        }

        public void setDqzt(String dqzt) {
            this.dqzt = dqzt;
        }

        public String getGgid() {
            return ggid;
        }

        public void setGgid(String ggid) {
            this.ggid = ggid;
        }

        public String getJbr() {
            return jbr;
        }

        public void setJbr(String jbr) {
            this.jbr = jbr;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLx() {
            return lx;
        }

        public void setLx(String lx) {
            this.lx = lx;
        }

        public String getFbsj() {
            return fbsj;
        }

        public void setFbsj(String fbsj) {
            this.fbsj = fbsj;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getJbsj() {
            return jbsj;
        }

        public void setJbsj(String jbsj) {
            this.jbsj = jbsj;
        }
    }
}
