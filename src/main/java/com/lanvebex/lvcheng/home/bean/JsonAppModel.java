/*
 * Holds an app version record on top of the shared result base: a version string, download and
 * update-info text, an app link and an integer code. Each field has a plain getter and setter pair
 * with no checks, so any value, null included, is stored as given.
 */
package com.lanvebex.lvcheng.home.bean;

import com.lanvebex.lvcheng.common.base.BaseResult;

public class JsonAppModel extends BaseResult{
    String versions;
    String appDownload;
    String appUpdateInfo;
    String appUrl;
    int code;
    public String getVersions() {
        return versions;
    }

    public void setVersions(String versions) {
        this.versions = versions;
    }

    public String getAppDownload() {
        return appDownload;
    }

    public void setAppDownload(String appDownload) {
        this.appDownload = appDownload;
    }

    public String getAppUpdateInfo() {
        return appUpdateInfo;
    }

    public void setAppUpdateInfo(String appUpdateInfo) {
        this.appUpdateInfo = appUpdateInfo;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }


    /**
     * Renders only the four string fields, each in single quotes; a null field prints as null.
     */
    @Override
    public String  toString(){
        return "JsonAppModel{" +
                "versions='" + versions + '\'' +
                ", appDownload='" + appDownload + '\'' +
                ", appUpdateInfo='" + appUpdateInfo + '\'' +
                ", appUrl='" + appUrl + '\'' +
                '}';
    }
}
