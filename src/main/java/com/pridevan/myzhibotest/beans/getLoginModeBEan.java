/*
 * Parsed reply with only a content list of pairs, each holding a lable string and a value string,
 * kept in list order.
 */
package com.pridevan.myzhibotest.beans;

import java.util.List;

public class getLoginModeBEan {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String lable;
        private String value;

        public String getLable() {
            return lable;
        }

        public String getValue() {
            return value;
        }
    }
}
