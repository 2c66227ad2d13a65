/*
 * Carries six String values through plain getters and setters with no logic. Each field is null
 * until its setter runs, and nothing checks that any of them is present, so consumers must handle
 * missing values themselves.
 */
package com.pridevan.myzhibotest.beans;

public class MessageBean {
    /**
     * There is no constructor that takes values, so all six must be set one at a time.
     */
    private String userCode;
    private String yhtoken;
    private String kmid;
    private String ksid;
    private String type;
    private String yhid;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getYhtoken() {
        return yhtoken;
    }

    public void setYhtoken(String yhtoken) {
        this.yhtoken = yhtoken;
    }

    public String getKmid() {
        return kmid;
    }

    public void setKmid(String kmid) {
        this.kmid = kmid;
    }

    public String getKsid() {
        return ksid;
    }

    public void setKsid(String ksid) {
        this.ksid = ksid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getYhid() {
        return yhid;
    }

    public void setYhid(String yhid) {
        this.yhid = yhid;
    }
}
