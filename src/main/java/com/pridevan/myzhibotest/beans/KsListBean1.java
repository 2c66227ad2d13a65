/*
 * Parsed reply holding only a content list. Each entry carries an exam code, an exam name, start
 * and end times, and a code. The times are kept as strings, so any comparison or formatting is
 * left to the caller.
 */
package com.pridevan.myzhibotest.beans;

import java.util.List;

public class KsListBean1 {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String examCode;
        private String examName;
        private String examTimeStart;
        private String examTimeEnd;
        private String code;

        public String getExamCode() {
            return examCode;
        }

        public String getExamName() {
            return examName;
        }

        public String getExamTimeStart() {
            return examTimeStart;
        }

        public String getExamTimeEnd() {
            return examTimeEnd;
        }

        public String getCode() {
            return code;
        }
    }
}
