/*
 * Plain stand-in, written for this app, for the AMap location SDK (com.amap.api.location), which
 * no registry serves. The location is a device: this reports what Android's LocationManager knows
 * (the newest last known location of any provider), looked up in Android's Geocoder for the
 * address, else an error code.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import java.util.List;

public class AMapLocationClient {

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption;

    public AMapLocationClient(Context context) {
        this.mContext = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        // The option is stored and never read, so each startLocation call gives exactly one
        // report; AMap's client instead keeps reporting at the option's interval unless
        // once-location is set.
        this.mOption = option;
    }

    /**
     * Reports one location to the listener on the main thread; the address lookup runs on a
     * background thread.
     */
    public void startLocation() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final AMapLocation result = locate();
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mListener != null) {
                            mListener.onLocationChanged(result);
                        }
                    }
                });
            }
        }).start();
    }

    private AMapLocation locate() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return new AMapLocation(AMapLocation.ERROR_NO_PERMISSION, "no location permission");
        }
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            try {
                // Only the providers' cached last known locations are compared and no new fix is
                // requested, unlike AMap's client, which locates actively.
                for (String provider : manager.getProviders(true)) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                }
            } catch (SecurityException e) {
                return new AMapLocation(AMapLocation.ERROR_NO_PERMISSION, "no location permission");
            }
        }
        if (best == null) {
            return new AMapLocation(AMapLocation.ERROR_NO_LOCATION, "no location available");
        }
        Address address = null;
        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(mContext).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    address = addresses.get(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new AMapLocation(best, address);
    }
}
