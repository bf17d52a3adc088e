package com.garmenex.project.myview;

/**
 * Holds the log tag that the "me" page uses for its head-image loading.
 */
public class PullUpToLoadMore {
    public static final String TAG = "PullUpToLoadMore";
}
