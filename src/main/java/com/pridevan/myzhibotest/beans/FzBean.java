/*
 * Parsed reply holding a status string and, under content, a list of exam group strings. The
 * fields have no initial values, so any part that is not filled stays null.
 */
package com.pridevan.myzhibotest.beans;

import java.util.List;

public class FzBean {

    private String status;
    private ContentBean content;

    public String getStatus() {
        return status;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private List<String> examGroupList;

        public List<String> getExamGroupList() {
            return examGroupList;
        }
    }
}
