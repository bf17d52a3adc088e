/*
 * Small working replacement, written for this app, for the Android-PickerView library
 * (com.bigkoo.pickerview), which no registry serves: a date picker dialog over the app's layout,
 * built on the platform NumberPicker.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.garmenex.project.R;

import java.util.Calendar;

/**
 * A dialog at the bottom of the screen with one NumberPicker per shown field. The values stay
 * within the builder's range; {@link #returnData()} reports the picked date.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final TimePickerBuilder mBuilder;
    private final Dialog mDialog;
    private final View mContentView;
    private final NumberPicker[] mPickers = new NumberPicker[FIELDS.length];
    private final Calendar mStart;
    private final Calendar mEnd;
    /**
     * The date the pickers show now.
     */
    private final Calendar mPicked;

    public TimePickerView(TimePickerBuilder builder) {
        this.mBuilder = builder;
        mContentView = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null);
        View timePicker = mContentView.findViewById(R.id.timepicker);
        int[] ids = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};
        for (int i = 0; i < ids.length; i++) {
            // Each wheel is cast to the platform NumberPicker, whereas the library's
            // TimePickerView drives its own WheelView widgets under these same layout ids.
            mPickers[i] = (NumberPicker) timePicker.findViewById(ids[i]);
        }

        mStart = copyOr(builder.startDate, 1900, 0, 1, 0, 0, 0);
        mEnd = copyOr(builder.endDate, 2100, 11, 31, 23, 59, 59);
        // Fields that are not shown count as 0 (midnight for a date picker).
        for (int i = 0; i < FIELDS.length; i++) {
            if (!isShown(i) && i >= 3) {
                mStart.set(FIELDS[i], 0);
                mEnd.set(FIELDS[i], 0);
            }
        }
        mPicked = builder.date == null ? Calendar.getInstance() : (Calendar) builder.date.clone();
        for (int i = 3; i < FIELDS.length; i++) {
            if (!isShown(i)) {
                mPicked.set(FIELDS[i], 0);
            }
        }
        mPicked.set(Calendar.MILLISECOND, 0);
        clampPicked();

        for (int i = 0; i < mPickers.length; i++) {
            if (mPickers[i] == null) {
                continue;
            }
            mPickers[i].setVisibility(isShown(i) ? View.VISIBLE : View.GONE);
            mPickers[i].setWrapSelectorWheel(false);
            mPickers[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            final int field = i;
            mPickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    setField(field, newVal);
                }
            });
        }
        updatePickers();

        if (builder.customListener != null) {
            builder.customListener.customLayout(mContentView);
        }

        // This stub always shows the picker as a platform Dialog at the bottom of the screen,
        // unlike the library, which by default adds the picker's view to the Activity's decor view
        // and uses a dialog only when the builder asks for one.
        mDialog = new Dialog(builder.context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mContentView);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private boolean isShown(int index) {
        return mBuilder.type == null || (index < mBuilder.type.length && mBuilder.type[index]);
    }

    private static Calendar copyOr(Calendar c, int year, int month, int day, int hour, int min, int sec) {
        Calendar copy = Calendar.getInstance();
        if (c != null) {
            copy.setTimeInMillis(c.getTimeInMillis());
        } else {
            copy.set(year, month, day, hour, min, sec);
        }
        copy.set(Calendar.MILLISECOND, 0);
        return copy;
    }

    private void clampPicked() {
        if (mPicked.before(mStart)) {
            mPicked.setTimeInMillis(mStart.getTimeInMillis());
        } else if (mPicked.after(mEnd)) {
            mPicked.setTimeInMillis(mEnd.getTimeInMillis());
        }
    }

    /**
     * Sets one field from its picker. A day beyond the new month's length becomes its last day.
     */
    private void setField(int index, int pickerValue) {
        int value = FIELDS[index] == Calendar.MONTH ? pickerValue - 1 : pickerValue;
        if (index < 2) {
            int day = mPicked.get(Calendar.DAY_OF_MONTH);
            mPicked.set(Calendar.DAY_OF_MONTH, 1);
            mPicked.set(FIELDS[index], value);
            mPicked.set(Calendar.DAY_OF_MONTH, Math.min(day, mPicked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            mPicked.set(FIELDS[index], value);
        }
        clampPicked();
        updatePickers();
    }

    /**
     * Gives each picker the values allowed by the range and the fields above it.
     */
    private void updatePickers() {
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = mPicked.getActualMinimum(field);
            int max = mPicked.getActualMaximum(field);
            if (i == 0) {
                min = mStart.get(field);
                max = mEnd.get(field);
            } else {
                if (sameUpTo(mPicked, mStart, i)) {
                    min = mStart.get(field);
                }
                if (sameUpTo(mPicked, mEnd, i)) {
                    max = mEnd.get(field);
                }
            }
            NumberPicker picker = mPickers[i];
            if (picker == null) {
                continue;
            }
            int shift = field == Calendar.MONTH ? 1 : 0;
            String[] shown = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                shown[v - min] = (v + shift) + LABELS[i];
            }
            picker.setDisplayedValues(null);
            // The order keeps min <= max at every step.
            if (min + shift > picker.getMaxValue()) {
                picker.setMaxValue(max + shift);
                picker.setMinValue(min + shift);
            } else {
                picker.setMinValue(min + shift);
                picker.setMaxValue(max + shift);
            }
            picker.setDisplayedValues(shown);
            picker.setValue(mPicked.get(field) + shift);
        }
    }

    /**
     * Whether a and b agree in every field before FIELDS[index].
     */
    private static boolean sameUpTo(Calendar a, Calendar b, int index) {
        for (int i = 0; i < index; i++) {
            if (a.get(FIELDS[i]) != b.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Reports the date the pickers show to the builder's OnTimeSelectListener.
     */
    public void returnData() {
        if (mBuilder.timeSelectListener != null) {
            // The listener always gets the inflated layout as its view, unlike the library, which
            // passes the view given to show(View); this stub's show takes no view.
            mBuilder.timeSelectListener.onTimeSelect(mPicked.getTime(), mContentView);
        }
    }
}
