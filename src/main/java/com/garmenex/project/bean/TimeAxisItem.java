package com.garmenex.project.bean;

/**
 * One logistics trace on the time axis: what happened and when.
 */
public class TimeAxisItem {
    String title;
    String time;

    public TimeAxisItem(String title, String time) {
        this.title = title;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }
}
