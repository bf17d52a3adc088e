/*
 * Plain stand-in, written for this app, for the AMap location SDK (com.amap.api.location), which
 * no registry serves: the options of a location request. The stand-in reports Android's last known
 * location once, so the options are kept and not used.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    private AMapLocationMode mLocationMode = AMapLocationMode.Hight_Accuracy;
    private boolean mOnceLocation;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.mLocationMode = mode;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.mOnceLocation = onceLocation;
        return this;
    }
}
