/*
 * Contract for screens: supply a Context and show loading, error and toast feedback.
 */
package com.garmenex.project.base;

import android.content.Context;

public interface BaseView {
    Context getContext();

    void showLoading();

    void hideLoading();

    void showErr();

    void showToast(String toastStr);
}
