/*
 * Parsed reply nesting status and content.page.list, where each list entry gives one examinee's
 * realName, ksno and studentCode. Reaching the entries takes getContent().getPage().getList().
 * Each of those steps returns null when its level was never filled, so every level can be missing
 * independently.
 */
package com.pridevan.myzhibotest.beans;

import java.util.List;

public class KaoShengBean {

    private String status;
    private ContentBean content;

    public String getStatus() {
        return status;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private PageBean page;

        public PageBean getPage() {
            return page;
        }

        public static class PageBean {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String realName;
                private String ksno;
                private String studentCode;

                public String getRealName() {
                    return realName;
                }

                public String getKsno() {
                    return ksno;
                }

                public String getStudentCode() {
                    return studentCode;
                }
            }
        }
    }
}
