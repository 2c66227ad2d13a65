/*
 * Holds one record of ten fields that LitePal can persist as a table row, since the class extends
 * LitePalSupport and so inherits its save, update and delete calls. Every field except the long id
 * is a plain String, and nothing is validated or converted: setters store what they get, getters
 * return it, and toString prints all ten.
 */
package com.pridevan.myzhibotest.beans;

import org.litepal.crud.LitePalSupport;

public class CaoZuoJlBean extends LitePalSupport {
    /**
     * A primitive long, so it reads 0 until it is assigned.
     */
    private  long id;
    private  String ksid;
    private  String kmid;
    private String name;
    private String ksmc;
    private String kmmc;
    /**
     * Kept as text with no format enforced, so any sorting or date parsing is up to the caller.
     */
    private String time;
    private String methon;
    private String yhbh;
    private String msg;

    @Override
    public String toString() {
        return "CaoZuoJlBean{" +
                "name='" + name + '\'' +
                ", id=" + id +
                ", ksid='" + ksid + '\'' +
                ", kmid='" + kmid + '\'' +
                ", ksmc='" + ksmc + '\'' +
                ", kmmc='" + kmmc + '\'' +
                ", time='" + time + '\'' +
                ", methon='" + methon + '\'' +
                ", yhbh='" + yhbh + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getYhbh() {
        return yhbh;
    }

    public void setYhbh(String yhbh) {
        this.yhbh = yhbh;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKsid() {
        return ksid;
    }

    public void setKsid(String ksid) {
        this.ksid = ksid;
    }

    public String getKmid() {
        return kmid;
    }

    public void setKmid(String kmid) {
        this.kmid = kmid;
    }

    public String getKsmc() {
        return ksmc;
    }

    public void setKsmc(String ksmc) {
        this.ksmc = ksmc;
    }

    public String getKmmc() {
        return kmmc;
    }

    public void setKmmc(String kmmc) {
        this.kmmc = kmmc;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMethon() {
        return methon;
    }

    public void setMethon(String methon) {
        this.methon = methon;
    }
}
