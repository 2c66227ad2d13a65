/*
 * Parsed reply whose status is an int, unlike the string status of the other reply beans, so it
 * reads 0 when absent. It also has a message and a content list, whose entries give an id, an
 * exam_name and an app_url.
 */
package com.pridevan.myzhibotest.beans;

import java.util.List;

public class getKslisetBean {

    private int status;
    private String message;
    private List<ContentBean> content;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public static class ContentBean {
        private String id;
        private String exam_name;
        private String app_url;

        public String getId() {
            return id;
        }

        public String getExam_name() {
            return exam_name;
        }

        public String getApp_url() {
            return app_url;
        }
    }
}
