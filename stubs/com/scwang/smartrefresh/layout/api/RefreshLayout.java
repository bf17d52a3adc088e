/*
 * Small working replacement, written for this app, for the SmartRefreshLayout library
 * (com.scwang.smartrefresh.layout), which no registry serves: the refresh layout as its listener
 * sees it.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * A layout that refreshes its content when pulled down.
 */
public interface RefreshLayout {

    /**
     * Ends the refresh that a pull started and lets the content return to its place.
     */
    RefreshLayout finishRefresh();

    boolean isRefreshing();
}
