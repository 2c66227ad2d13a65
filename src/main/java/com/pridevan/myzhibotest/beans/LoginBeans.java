/*
 * Parsed login reply: a message, plus content holding a token and the student's name, ksno, idCard
 * and studentCode. The student sits two levels down at getContent().getStudent(), and either level
 * is null when it was never filled, even when message is present.
 */
package com.pridevan.myzhibotest.beans;

public class LoginBeans {

    private String message;
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public String getMessage() {
        return message;
    }

    public static class ContentBean {
        private String token;
        private StudentBean student;

        public String getToken() {
            return token;
        }

        public StudentBean getStudent() {
            return student;
        }

        public static class StudentBean {
            private String name;
            private String ksno;
            private String idCard;
            private String studentCode;

            public String getName() {
                return name;
            }

            public String getKsno() {
                return ksno;
            }

            public String getIdCard() {
                return idCard;
            }

            public String getStudentCode() {
                return studentCode;
            }
        }
    }
}
