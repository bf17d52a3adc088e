/*
 * Wraps one SharedPreferences file opened in private mode and keeps a single wrapper. Writes use
 * apply, so they return at once while the disk write happens in the background.
 */
package com.garmenex.project.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences: login state, user id and account, search history.
 */
public class SpUtil {
    private static final String SP_NAME = "garmenex_sp";
    private static SpUtil instance;
    private final Context mContext;
    private final SharedPreferences mSp;

    private SpUtil(Context context) {
        mContext = context;
        mSp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SpUtil getInstance(Context context) {
        // Holding the application context rather than a screen's keeps the singleton from keeping
        // an Activity alive. The wrapper is rebuilt only when a different application context
        // arrives.
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.mContext != appContext) {
            instance = new SpUtil(appContext);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }
}
