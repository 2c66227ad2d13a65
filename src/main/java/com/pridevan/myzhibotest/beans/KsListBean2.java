/*
 * Parsed reply with a status and content.examList; each entry gives an exam's name, code, and
 * start and end times as strings. These are KsListBean1's entry fields without code, but wrapped
 * one level deeper and next to a status, so the two classes do not read the same shape of reply.
 */
package com.pridevan.myzhibotest.beans;

import java.util.List;

public class KsListBean2 {

    private String status;
    private ContentBean content;

    public String getStatus() {
        return status;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private List<ExamListBean> examList;

        public List<ExamListBean> getExamList() {
            return examList;
        }

        public static class ExamListBean {
            private String examName;
            private String examTimeStart;
            private String examTimeEnd;
            private String examCode;

            public String getExamName() {
                return examName;
            }

            public String getExamTimeStart() {
                return examTimeStart;
            }

            public String getExamTimeEnd() {
                return examTimeEnd;
            }

            public String getExamCode() {
                return examCode;
            }
        }
    }
}
