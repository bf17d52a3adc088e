/*
 * Shows a single loading dialog with a spinner and text, kept in static fields together with the
 * context that opened it. When the same context asks again, showDialog reuses the dialog.
 * Otherwise it closes the old one and builds a new one from createContent. dissmissDialog clears
 * the static state before dismissing. Exceptions in both methods are caught and printed, not
 * thrown.
 */
package com.garmenex.project.myview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garmenex.project.utils.CommonUtil;

/**
 * The one loading dialog of the app: a spinner with "加载中..." over the screen while a request
 * runs. showDialog replaces a dialog still shown for another screen; dissmissDialog may be called
 * any number of times, from any screen, also after the dialog's screen is gone.
 */
public class TotalLoadingDialog {

    /**
     * Static, so at most one dialog is tracked at a time; it and mOwner hold the opening context
     * until dissmissDialog runs.
     */
    private static Dialog mDialog;
    /**
     * Context the current dialog was shown for, compared by identity to decide whether to reuse
     * the dialog.
     */
    private static Context mOwner;

    public static void showDialog(Context activity, boolean cancelable) {
        try {
            // A finishing activity can't show a new window, so nothing is done.
            if (activity instanceof Activity && ((Activity) activity).isFinishing()) {
                return;
            }
            // Same owner and still showing: only the cancelable flag changes, so repeated calls
            // don't stack dialogs.
            if (mDialog != null && mDialog.isShowing() && mOwner == activity) {
                mDialog.setCancelable(cancelable);
                return;
            }
            // A dialog from another context, or one no longer showing, is closed and forgotten
            // before the new one is built.
            dissmissDialog();
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(createContent(activity));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(false);
            mDialog = dialog;
            mOwner = activity;
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dissmissDialog() {
        // The fields are cleared before dismissing, so even if dismiss throws, the next showDialog
        // starts fresh and later calls return early.
        Dialog dialog = mDialog;
        mDialog = null;
        mOwner = null;
        if (dialog == null) {
            return;
        }
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            // The dialog's screen was already destroyed.
            e.printStackTrace();
        }
    }

    private static LinearLayout createContent(Context context) {
        int padding = CommonUtil.dip2px(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Black at about 80% opacity (alpha 0xCC).
        background.setColor(0xCC000000);
        background.setCornerRadius(CommonUtil.dip2px(context, 8));
        layout.setBackgroundDrawable(background);

        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        text.setTextSize(14);
        text.setPadding(0, CommonUtil.dip2px(context, 10), 0, 0);
        layout.addView(text);
        return layout;
    }
}
