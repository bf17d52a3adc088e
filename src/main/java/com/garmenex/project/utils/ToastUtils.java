/*
 * Shows short toasts with the application context from any thread. On the main thread the toast is
 * shown directly; elsewhere it is posted to a Handler on the main looper.
 */
package com.garmenex.project.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.garmenex.project.base.BaseApplication;

/**
 * Short toasts from any thread; they are shown on the main thread.
 */
public class ToastUtils {
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Uses BaseApplication.getInstance(), so the application must already exist.
     */
    public static void show(String text) {
        show(BaseApplication.getInstance(), text);
    }

    public static void show(final Context context, final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
