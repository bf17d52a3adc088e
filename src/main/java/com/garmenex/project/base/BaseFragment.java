package com.garmenex.project.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base page of the app's fragments. It inflates getContentViewId(), then lets the page bind its
 * views in initView and set up the rest in initAllMembersView.
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    public abstract int getContentViewId();

    /**
     * Called with the freshly inflated view; the pages bind it with ButterKnife here.
     */
    protected abstract void initView(View view);

    protected abstract void initAllMembersView(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        initView(view);
        initAllMembersView(savedInstanceState);
        return view;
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

    /**
     * Same as BaseActivity's: a null bundle starts the page with no extras, and there is no
     * transition animation.
     */
    public void startActivityNoResult(Context context, Class<?> page, Bundle bundle) {
        Intent intent = new Intent(context, page);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }
}
