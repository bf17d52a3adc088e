/*
 * Small working replacement, written for this app, for the SmartRefreshLayout library
 * (com.scwang.smartrefresh.layout), which no registry serves: the pull-to-refresh callback.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    /**
     * Called once the content was pulled down past the threshold and let go.
     */
    void onRefresh(RefreshLayout refreshlayout);
}
