/*
 * Holds several switch flags and an app version, all as strings; no method here reads or
 * interprets their values, so callers decide what each string means.
 */
package com.selvarex.pr.beans;

public class SwitchBean {

    private String advertising_status;  //广告的开关
    private String pay_suatus;      //支付开关

    private String app_version;

    /**
     * Every field in this class, including this one, stays null until its setter runs, so callers
     * checking a switch must allow for null.
     */
    private String def_suatus;

    public String getMi_status() {
        return mi_status;
    }

    public void setMi_status(String mi_status) {
        this.mi_status = mi_status;
    }

    public String getVivo_status() {
        return vivo_status;
    }

    public void setVivo_status(String vivo_status) {
        this.vivo_status = vivo_status;
    }

    public String getHuawei_status() {
        return huawei_status;
    }

    public void setHuawei_status(String huawei_status) {
        this.huawei_status = huawei_status;
    }

    /**
     * These fields sit below their accessors, which Java allows because field order within a class
     * does not limit access.
     */
    private String mi_status;  //小米开关
    private String vivo_status;  //Vivo开关
    private String huawei_status;  //华为开关


    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getDef_suatus() {
        return def_suatus;
    }

    public void setDef_suatus(String def_suatus) {
        this.def_suatus = def_suatus;
    }

    public String getAdvertising_status() {
        return advertising_status;
    }

    public void setAdvertising_status(String advertising_status) {
        this.advertising_status = advertising_status;
    }

    public String getPay_suatus() {
        return pay_suatus;
    }

    public void setPay_suatus(String pay_suatus) {
        this.pay_suatus = pay_suatus;
    }
}
