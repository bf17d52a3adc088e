/*
 * Plain stand-in, written for this app, for the AMap location SDK (com.amap.api.location), which
 * no registry serves: the location callback.
 */
package com.amap.api.location;

public interface AMapLocationListener {

    /**
     * Called on the main thread with the location, or with an error code.
     */
    void onLocationChanged(AMapLocation location);
}
