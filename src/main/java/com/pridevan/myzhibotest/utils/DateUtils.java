/*
 * Formats the current time with the given SimpleDateFormat pattern in the device's default locale,
 * building a new formatter on every call. An invalid pattern throws IllegalArgumentException.
 */
package com.pridevan.myzhibotest.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String getNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(getNowDate());
    }

    public static Date getNowDate() {
        return new Date();
    }
}
