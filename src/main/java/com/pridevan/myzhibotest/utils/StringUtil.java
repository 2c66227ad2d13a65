/*
 * Null-or-empty check; a whitespace-only string such as " " counts as not empty.
 */
package com.pridevan.myzhibotest.utils;

public class StringUtil {

    /**
     * True for null or an empty string.
     */
    public static boolean chkStrNull(String str) {
        return str == null || str.length() == 0;
    }
}
