/*
 * Small working replacement, written for this app, for the Android-PickerView library
 * (com.bigkoo.pickerview), which no registry serves: the callback with the chosen date.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /**
     * date is the picked date; v is the picker's layout.
     */
    void onTimeSelect(Date date, View v);
}
