/*
 * Small working replacement, written for this app, for the Android-PickerView library
 * (com.bigkoo.pickerview), which no registry serves: the hook that wires the app's own picker layout.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    /**
     * Called once with the inflated picker layout, before the picker is shown.
     */
    void customLayout(View v);
}
