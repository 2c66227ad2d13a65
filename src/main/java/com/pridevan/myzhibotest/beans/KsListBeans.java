/*
 * The outer class has no members; only the nested DataBean does. It holds ksmc, ksid and url with
 * both getters and setters, so, unlike the reply beans, it can be filled by code as well as read.
 */
package com.pridevan.myzhibotest.beans;

public class KsListBeans {

    public static class DataBean {
        private String ksmc;
        private String ksid;
        private String url;

        public String getKsmc() {
            return ksmc;
        }

        public void setKsmc(String ksmc) {
            this.ksmc = ksmc;
        }

        public String getKsid() {
            return ksid;
        }

        public void setKsid(String ksid) {
            this.ksid = ksid;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
