/*
 * Plain stand-in, written for this app, for the AMap location SDK (com.amap.api.location), which
 * no registry serves: a location as Android's LocationManager gave it, with the address parts that
 * Android's Geocoder found ("" where none), or an error code.
 */
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {

    static final int SUCCESS = 0;
    /**
     * The app has no location permission.
     */
    static final int ERROR_NO_PERMISSION = 12;
    /**
     * No provider has a location.
     */
    static final int ERROR_NO_LOCATION = 13;

    private static final int TYPE_GPS = 1;
    private static final int TYPE_NETWORK = 6;

    private int mErrorCode = SUCCESS;
    private String mErrorInfo = "success";
    private Address mAddress;

    AMapLocation(Location location, Address address) {
        super(location);
        this.mAddress = address;
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.mErrorCode = errorCode;
        this.mErrorInfo = errorInfo;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    /**
     * Where the location came from: GPS, else the network (cell or Wi-Fi).
     */
    public int getLocationType() {
        return android.location.LocationManager.GPS_PROVIDER.equals(getProvider()) ? TYPE_GPS : TYPE_NETWORK;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    public String getAddress() {
        return mAddress == null || mAddress.getMaxAddressLineIndex() < 0 ? "" : orEmpty(mAddress.getAddressLine(0));
    }

    public String getCountry() {
        return mAddress == null ? "" : orEmpty(mAddress.getCountryName());
    }

    public String getProvince() {
        return mAddress == null ? "" : orEmpty(mAddress.getAdminArea());
    }

    public String getCity() {
        return mAddress == null ? "" : orEmpty(mAddress.getLocality());
    }

    public String getDistrict() {
        return mAddress == null ? "" : orEmpty(mAddress.getSubLocality());
    }

    public String getStreet() {
        return mAddress == null ? "" : orEmpty(mAddress.getThoroughfare());
    }

    public String getStreetNum() {
        return mAddress == null ? "" : orEmpty(mAddress.getSubThoroughfare());
    }

    /**
     * Android's Geocoder has no city code; "".
     */
    public String getCityCode() {
        return "";
    }

    /**
     * The postal code stands for the area code.
     */
    public String getAdCode() {
        return mAddress == null ? "" : orEmpty(mAddress.getPostalCode());
    }
}
