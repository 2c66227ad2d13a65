/*
 * Parsed reply with a status, a message and a data list whose DataBean entries carry four strings:
 * xm, zkzh, kmmc and zjhm. Unlike the beans that nest results under content, this one holds them
 * directly under data.
 */
package com.pridevan.myzhibotest.beans;

import java.util.List;

public class KsListBean {

    private String status;
    private String message;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String xm;
        private String zkzh;
        private String kmmc;
        private String zjhm;

        public String getXm() {
            return xm;
        }

        public String getZkzh() {
            return zkzh;
        }

        public String getKmmc() {
            return kmmc;
        }

        public String getZjhm() {
            return zjhm;
        }
    }
}
