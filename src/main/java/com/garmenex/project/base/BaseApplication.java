/*
 * Sets up app-wide services once per process and keeps a static list of open activities.
 * Activities call addActivity, deleteActivity drops one, and exit finishes every listed activity
 * and empties the list. getInstance returns null until onCreate has run.
 */
package com.garmenex.project.base;

import android.app.Activity;
import android.app.Application;

import com.garmenex.project.config.Constant;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * The app: keeps the open activities so the app can close them all, and sets up WeChat, the local
 * database and Hawk.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    private static List<Activity> mActivityList = new ArrayList<>();
    public static IWXAPI mWxApi;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Starts the static list empty for this process.
        mActivityList.clear();
        mWxApi = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID, true);
        // Registers the app id with WeChat before any later use of mWxApi.
        mWxApi.registerApp(Constant.WX_APP_ID);
        LitePal.initialize(this);
        Hawk.init(this).build();
    }

    public void addActivity(Activity activity) {
        // Adding the same activity twice keeps a single entry.
        if (!mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    public static void deleteActivity(Activity activity) {
        mActivityList.remove(activity);
    }

    //关闭所有界面
    public void exit() {
        // Loops over a copy, so a removal from mActivityList while activities finish cannot
        // disturb the iteration.
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
        mActivityList.clear();
    }
}
