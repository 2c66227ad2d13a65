/*
 * Wraps a single message string; toString renders it as SaomiaoBean{message='...'}.
 */
package com.pridevan.myzhibotest;

public class SaomiaoBean {
    private String message;

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "SaomiaoBean{" +
                "message='" + message + '\'' +
                '}';
    }
}
