/*
 * Parsed reply with a status and content.examPcList; each entry carries an exam name, start and
 * end time strings, and a userCode. Here userCode is a string, whereas JkLoginBean reads userCode
 * as an int, so the same name arrives as two different types.
 */
package com.pridevan.myzhibotest.beans;

import java.util.List;

public class PcBean {

    private String status;
    private ContentBean content;

    public String getStatus() {
        return status;
    }

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean {
        private List<ExamPcListBean> examPcList;

        public List<ExamPcListBean> getExamPcList() {
            return examPcList;
        }

        public static class ExamPcListBean {
            private String examName;
            private String examTimeStart;
            private String examTimeEnd;
            private String userCode;

            public String getExamName() {
                return examName;
            }

            public String getExamTimeStart() {
                return examTimeStart;
            }

            public String getExamTimeEnd() {
                return examTimeEnd;
            }

            public String getUserCode() {
                return userCode;
            }
        }
    }
}
