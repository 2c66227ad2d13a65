/*
 * Holds one record of mixed int and String fields together with two lists of nested row beans,
 * Dsfhnr1Bean and Dsfhnr2Bean. Every field has a getter and setter that store and return it
 * unchanged. Nothing in the code links the outer fields to the nested ones: the zgtid in the outer
 * object and the zgtid in each row are separate values, kept in step only by whoever fills them.
 * Int fields default to 0, so an absent value cannot be told apart from a real zero, while the
 * String and list fields start as null.
 */
package com.pridevan.myzhibotest.beans;

import java.util.List;

public class test {



    private String pjcl;
    private int score;
    private int zgtid;
    private String zgtmc;
    private String zgtzt;
    /**
     * Both lists are stored by reference and start as null, and their getters return that same
     * list rather than a copy.
     */
    private List<Dsfhnr1Bean> dsfhnr1;
    private List<Dsfhnr2Bean> dsfhnr2;
    /**
     * kmid and ksid are int here but String in CaoZuoJlBean and MessageBean, so values passed
     * between these beans need converting.
     */
    private int kmid;
    private int ksid;
    private int zgtmf;
    private int zgtxh;
    private String pffz;
    public int getZgtxh() {
        return zgtxh;
    }

    public void setZgtxh(int zgtxh) {
        this.zgtxh = zgtxh;
    }

    public int getKsid() {
        return ksid;
    }

    public void setKsid(int ksid) {
        this.ksid = ksid;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getZgtid() {
        return zgtid;
    }

    public void setZgtid(int zgtid) {
        this.zgtid = zgtid;
    }

    public String getZgtzt() {
        return zgtzt;
    }

    public void setZgtzt(String zgtzt) {
        this.zgtzt = zgtzt;
    }

    public List<Dsfhnr1Bean> getDsfhnr1() {
        return dsfhnr1;
    }

    public void setDsfhnr1(List<Dsfhnr1Bean> dsfhnr1) {
        this.dsfhnr1 = dsfhnr1;
    }

    public int getZgtmf() {
        return zgtmf;
    }

    public void setZgtmf(int zgtmf) {
        this.zgtmf = zgtmf;
    }

    public String getPjcl() {
        return pjcl;
    }

    public void setPjcl(String pjcl) {
        this.pjcl = pjcl;
    }

    public List<Dsfhnr2Bean> getDsfhnr2() {
        return dsfhnr2;
    }

    public void setDsfhnr2(List<Dsfhnr2Bean> dsfhnr2) {
        this.dsfhnr2 = dsfhnr2;
    }

    public String getZgtmc() {
        return zgtmc;
    }

    public void setZgtmc(String zgtmc) {
        this.zgtmc = zgtmc;
    }

    public String getPffz() {
        return pffz;
    }

    public void setPffz(String pffz) {
        this.pffz = pffz;
    }

    public int getKmid() {
        return kmid;
    }

    public void setKmid(int kmid) {
        this.kmid = kmid;
    }

    /**
     * Row type of the second list. All ten of its fields also appear by name in Dsfhnr1Bean, but
     * the two are unrelated types, so a row of one cannot be assigned or cast to the other.
     */
    public static class Dsfhnr2Bean {
        private int xh;
        private int khnrid;
        private int fhnrid;
        private int rowspan;
        private int qsf;
        private int zgtid;
        private String display;
        private int jgf;

        public int getXh() {
            return xh;
        }

        public void setXh(int xh) {
            this.xh = xh;
        }


        public int getZgtid() {
            return zgtid;
        }

        public void setZgtid(int zgtid) {
            this.zgtid = zgtid;
        }

        public int getQsf() {
            return qsf;
        }

        public void setQsf(int qsf) {
            this.qsf = qsf;
        }



        public int getRowspan() {
            return rowspan;
        }

        public void setRowspan(int rowspan) {
            this.rowspan = rowspan;
        }



        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public int getJgf() {
            return jgf;
        }

        public void setJgf(int jgf) {
            this.jgf = jgf;
        }
        /**
         * value and kffz are declared among the methods but are ordinary instance fields that
         * default to 0 like the rest.
         */
        private int value;
        private int kffz;

        public int getFhnrid() {
            return fhnrid;
        }

        public void setFhnrid(int fhnrid) {
            this.fhnrid = fhnrid;
        }



        public int getKffz() {
            return kffz;
        }

        public void setKffz(int kffz) {
            this.kffz = kffz;
        }

        public int getKhnrid() {
            return khnrid;
        }

        public void setKhnrid(int khnrid) {
            this.khnrid = khnrid;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Row type of the first list. Besides the fields it shares with Dsfhnr2Bean, it adds sjxx,
     * totaldisplay, totalspan, khnrxh, khnrfz and zqxx.
     */
    public static class Dsfhnr1Bean {
        private int xh;
        private int khnrid;
        private int fhnrid;
        private int rowspan;
        private String sjxx;
        private int kffz;
        private String totaldisplay;
        /**
         * totalspan and rowspan are both int and default to 0, and nothing here checks that either
         * one is positive.
         */
        private int totalspan;
        private int khnrxh;
        private int qsf;

        public String getSjxx() {
            return sjxx;
        }

        public void setSjxx(String sjxx) {
            this.sjxx = sjxx;
        }

        public int getZgtid() {
            return zgtid;
        }

        public void setZgtid(int zgtid) {
            this.zgtid = zgtid;
        }

        public int getQsf() {
            return qsf;
        }

        public void setQsf(int qsf) {
            this.qsf = qsf;
        }

        /**
         * Declared below getZgtid, which still compiles because a field's scope is the whole class
         * body, not just the lines that follow it.
         */
        private int zgtid;


        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public int getJgf() {
            return jgf;
        }

        public void setJgf(int jgf) {
            this.jgf = jgf;
        }

        /**
         * display, jgf, khnrfz and value sit between methods but are normal fields of each
         * instance, and their place in the file changes nothing about how they are initialized or
         * accessed.
         */
        private String display;
        private int jgf;
        private int khnrfz;
        private int value;

        public int getTotalspan() {
            return totalspan;
        }

        public void setTotalspan(int totalspan) {
            this.totalspan = totalspan;
        }

        public String getZqxx() {
            return zqxx;
        }

        public void setZqxx(String zqxx) {
            this.zqxx = zqxx;
        }

        /**
         * Follows the same rule as zgtid: getZqxx above reads this field legally, and the field
         * stays null until setZqxx runs.
         */
        private String zqxx;

        public int getXh() {
            return xh;
        }

        public void setXh(int xh) {
            this.xh = xh;
        }

        public int getKhnrxh() {
            return khnrxh;
        }

        public void setKhnrxh(int khnrxh) {
            this.khnrxh = khnrxh;
        }

        public int getKhnrfz() {
            return khnrfz;
        }

        public void setKhnrfz(int khnrfz) {
            this.khnrfz = khnrfz;
        }

        public int getRowspan() {
            return rowspan;
        }

        public void setRowspan(int rowspan) {
            this.rowspan = rowspan;
        }

        public int getFhnrid() {
            return fhnrid;
        }

        public void setFhnrid(int fhnrid) {
            this.fhnrid = fhnrid;
        }

        public int getKffz() {
            return kffz;
        }

        public void setKffz(int kffz) {
            this.kffz = kffz;
        }

        public int getKhnrid() {
            return khnrid;
        }

        public void setKhnrid(int khnrid) {
            this.khnrid = khnrid;
        }


        public String getTotaldisplay() {
            return totaldisplay;
        }

        public void setTotaldisplay(String totaldisplay) {
            this.totaldisplay = totaldisplay;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
