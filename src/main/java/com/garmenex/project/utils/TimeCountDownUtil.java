package com.garmenex.project.utils;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on a "get code" text: while it runs the view shows the seconds left ("59s") and can't
 * be clicked; at the end it shows its text from before the start and is clickable again. Stops
 * by itself when the screen is closing.
 */
public class TimeCountDownUtil extends CountDownTimer {

    private TextView mTextView;
    private Context mContext;
    private CharSequence mOriginalText;

    /**
     * @param millisInFuture    total time in ms
     * @param countDownInterval tick in ms
     */
    public TimeCountDownUtil(long millisInFuture, long countDownInterval, TextView textView, Context context) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.mContext = context;
        this.mOriginalText = textView.getText();
        textView.setEnabled(false);
        textView.setClickable(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            cancel();
            return;
        }
        mTextView.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mTextView.setText(mOriginalText);
        mTextView.setEnabled(true);
        mTextView.setClickable(true);
    }
}
