/*
 * Declares an empty public class with no fields or methods.
 */
package com.pridevan.myzhibotest.beans;

public class TestBean {
}
