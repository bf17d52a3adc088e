/*
 * Small working replacement, written for this app, for the FlexibleLayout library
 * (com.gavin.view.flexible), which no registry serves: asks whether a pull may stretch the header.
 */
package com.gavin.view.flexible.callback;

public interface OnReadyPullListener {

    /**
     * True while a downward drag should stretch the header (e.g. the content is at its top).
     */
    boolean isReady();
}
