/*
 * Holds a notice's title, time and text. The constructor sets them, the getm-prefixed getters read
 * them, and the class has no setters.
 */
package com.garmenex.project.bean;

/**
 * One platform notice: title, publish time and text.
 */
public class PlatformNoticeBean {
    String mTitle;
    String mTime;
    String mContent;

    public PlatformNoticeBean(String mTitle, String mTime, String mContent) {
        this.mTitle = mTitle;
        this.mTime = mTime;
        this.mContent = mContent;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getmTime() {
        return mTime;
    }

    public String getmContent() {
        return mContent;
    }
}
