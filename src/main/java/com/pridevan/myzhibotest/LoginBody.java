/*
 * Carries a single tldz value, exposed read-only through its getter.
 */
package com.pridevan.myzhibotest;

public class LoginBody {
    private String tldz;

    public String getTldz() {
        return tldz;
    }
}
