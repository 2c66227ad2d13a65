/*
 * Write-only holder for a student's idCard, ksno and name, filled through setters; any field left
 * unset stays null.
 */
package com.pridevan.myzhibotest.beans;

public class loginBean1 {

    private String idCard;
    private String ksno;
    private String name;

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setKsno(String ksno) {
        this.ksno = ksno;
    }

    public void setName(String name) {
        this.name = name;
    }
}
