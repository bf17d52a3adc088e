package com.garmenex.project;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Runtime permission helper used by BaseActivity: checks, requests (with a rationale dialog when
 * Android asks for one), and hands the answer to the screen's PermissionCallbacks.
 */
public class EasyPermissions {

    /**
     * Request code of the app's settings page opened for permissions denied for good.
     * BaseActivity.onActivityResult calls backFromSetting for it.
     */
    private static final int SETTINGS_REQUEST_CODE = 16061;

    /**
     * Codes of the requests made through requestPermissions and not answered yet. Answers to any
     * other request (made by the screens themselves) are left alone.
     */
    private static final Set<Integer> sPendingRequestCodes = new HashSet<>();

    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);

        void onPermissionsAllGranted();
    }

    /**
     * True when every one of perms is granted. Before Android 6 they are granted at install.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for perms. When Android says the user should be told why, the rationale is shown first
     * and the request follows on "确定".
     */
    public static void requestPermissions(final Activity host, String rationale, final int requestCode, final String... perms) {
        boolean showRationale = false;
        for (String perm : perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(host, perm)) {
                showRationale = true;
                break;
            }
        }
        if (showRationale) {
            new AlertDialog.Builder(host)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sPendingRequestCodes.add(requestCode);
                            ActivityCompat.requestPermissions(host, perms, requestCode);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            sPendingRequestCodes.add(requestCode);
            ActivityCompat.requestPermissions(host, perms, requestCode);
        }
    }

    /**
     * Splits the answer to one of our requests into granted and denied permissions and tells each
     * receiver that implements PermissionCallbacks.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        if (!sPendingRequestCodes.remove(requestCode)) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (!(receiver instanceof PermissionCallbacks)) {
                continue;
            }
            PermissionCallbacks callbacks = (PermissionCallbacks) receiver;
            if (!granted.isEmpty()) {
                callbacks.onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                callbacks.onPermissionsDenied(requestCode, denied);
            }
            if (!granted.isEmpty() && denied.isEmpty()) {
                callbacks.onPermissionsAllGranted();
            }
        }
    }

    /**
     * When one of the denied permissions can no longer be asked for ("don't ask again"), shows msg
     * with a button that opens this app's settings page. Returns whether the dialog was shown.
     */
    public static boolean checkDeniedPermissionsNeverAskAgain(final Activity activity, String msg, String positiveText,
                                                              String negativeText, DialogInterface.OnClickListener negativeListener,
                                                              List<String> deniedPerms) {
        for (String perm : deniedPerms) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, perm)) {
                new AlertDialog.Builder(activity)
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                                activity.startActivityForResult(intent, SETTINGS_REQUEST_CODE);
                            }
                        })
                        .setNegativeButton(negativeText, negativeListener)
                        .show();
                return true;
            }
        }
        return false;
    }
}
