/*
 * Small working replacement, written for this app, for the RxPermissions library
 * (com.tbruyelle.rxpermissions2), which no registry serves: asks Android for runtime permissions
 * through the activity and gives the answer as an RxJava 2 Observable.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Made in a field initializer of the activity, so the constructor only keeps the activity; the
 * headless fragment that receives the answers is added on the first request.
 */
public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final FragmentActivity mActivity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.mActivity = activity;
    }

    /**
     * Emits once, on the main thread: true if every permission is granted (asking the user for
     * those not granted yet), else false.
     */
    public Observable<Boolean> request(final String... permissions) {
        if (allGranted(permissions)) {
            return Observable.just(true);
        }
        return getFragment().request(permissions);
    }

    private boolean allGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /**
     * Headless fragment that asks for the permissions and receives Android's answer.
     */
    public static class RxPermissionsFragment extends Fragment {

        private final SparseArray<PublishSubject<Boolean>> mPending = new SparseArray<>();
        private int mLastCode;

        Observable<Boolean> request(String[] permissions) {
            // Request codes of a fragment must fit in 16 bits; a few in turn are enough.
            mLastCode = mLastCode % 0xFF + 1;
            PublishSubject<Boolean> subject = PublishSubject.create();
            mPending.put(mLastCode, subject);
            requestPermissions(permissions, mLastCode);
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            PublishSubject<Boolean> subject = mPending.get(requestCode);
            if (subject == null) {
                return;
            }
            mPending.remove(requestCode);
            boolean granted = grantResults.length == permissions.length;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            subject.onNext(granted && permissions.length > 0);
            subject.onComplete();
        }
    }
}
