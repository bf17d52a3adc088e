/*
 * Plain stand-in, written for this app, for the AMap search SDK (com.amap.api.services.help),
 * which no registry serves: one place suggested for the typed text.
 */
package com.amap.api.services.help;

public class Tip {

    private final String mName;

    Tip(String name) {
        this.mName = name;
    }

    public String getName() {
        return mName;
    }
}
