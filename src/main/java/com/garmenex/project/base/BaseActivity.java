/*
 * Base activity for the app's screens. In the onCreate overload that takes a PersistableBundle it
 * registers itself with BaseApplication and binds views with ButterKnife, and in onDestroy it
 * removes itself again. It switches off transition animations when it starts another page or
 * finishes. It also runs a permission flow: checkPermission stores a listener, then either calls
 * it at once or asks EasyPermissions to request the permissions. The system's answer is forwarded
 * to EasyPermissions, which calls back onPermissionsAllGranted or onPermissionsDenied. The
 * BaseView display hooks are empty, so subclasses override the ones they need.
 */
package com.garmenex.project.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.garmenex.project.EasyPermissions;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public class BaseActivity extends AppCompatActivity
        implements BaseView, EasyPermissions.PermissionCallbacks {

    /**
     * Request code for every permission request that checkPermission makes.
     */
    protected static final int RC_PERM = 123;
    /**
     * Listener from the most recent checkPermission call; a later call replaces it, so only the
     * last caller is told about a grant.
     */
    private CheckPermListener                   mListener;
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErr() {

    }

    @Override
    public void showToast(String toastStr) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        BaseApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.deleteActivity(this);
    }

    public void startActivityNoResult(Class<?> page, Bundle bundle) {
        Intent intent = new Intent(this, page);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // Passing 0 for both animations shows the new page without a window transition; the call
        // has to follow startActivity to affect that launch.
        overridePendingTransition(0, 0);
    }

    public void startActivityWithResult(Class<?> page, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, page);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
        overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish() so the closing transition of this page is also shown without
        // animation.
        overridePendingTransition(0, 0);
    }

    /**
     * 初始化权限检查
     */
    public void checkPermission(CheckPermListener listener, String message, String... perms) {
        // Stored before the check because the grant may arrive later through
        // onPermissionsAllGranted, which reads this same field.
        mListener = listener;
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 已经允许该权限
            if (mListener != null) mListener.agreeAllPermission();
        } else {
            // 不同意该权限, 就申请权限
            EasyPermissions.requestPermissions(this, message, RC_PERM, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //把接收结果传递给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 16061 triggers backFromSetting; the result code and data are not
        // looked at here.
        if (requestCode == 16061) {
            // 从应用设置页面返回
            backFromSetting();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsAllGranted() {
        // Same listener call as the immediate path in checkPermission, reached once
        // EasyPermissions reports that every requested permission was granted.
        if (mListener != null) mListener.agreeAllPermission();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Hands the denied permissions to EasyPermissions together with the dialog message and the
        // two button labels.
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this,
                "当前应用缺少必要权限。\n请点击\"设置\"-\"权限\"-打开所需权限。", "设置", "取消",
                null, perms);
    }

    /**
     * 设置页面返回
     */
    protected void backFromSetting() {}

    /**
     * Created during construction with this activity; a separate permission route that shares
     * neither RC_PERM nor mListener with checkPermission.
     */
    public RxPermissions mRxPermissions=new RxPermissions(this);
    /**
     * Callback for checkPermission, fired either at once when all permissions are already held or
     * later after they are granted.
     */
    public interface CheckPermListener {
        // 已经全部同意该权限
        void agreeAllPermission();
    }

}
