/*
 * Arranges child views in rows that wrap to a new row when the next one doesn't fit, and builds
 * those children as rounded, tappable text labels. setLables creates one TextView per string, and
 * each one reports its own text to the given listener. onMeasure walks the visible children to
 * find the row breaks and the total height. onLayout repeats the same walk to place them, so both
 * passes must keep the same break test and the same mSpacing, or children would land outside the
 * measured size. GONE children are skipped in both passes.
 */
package com.garmenex.project.myview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Lays its children out left to right and starts a new line where one doesn't fit (the search
 * labels). setLables fills it with one tappable label per string.
 */
public class LineBreakLayout extends ViewGroup {

    public interface OnItemClicklistener {
        void itemClick(String label);
    }

    /**
     * Gap in pixels, used both between labels in a row and between rows; it is 10 dp, converted
     * once in the constructor.
     */
    private int mSpacing;

    public LineBreakLayout(Context context) {
        this(context, null);
    }

    public LineBreakLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineBreakLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpacing = dp(10);
    }

    /**
     * @param lables   the label texts; null shows none
     * @param append   true keeps the labels already shown and adds these after them
     * @param reserved no effect (every caller passes false)
     */
    public void setLables(List<String> lables, boolean append, boolean reserved, final OnItemClicklistener listener) {
        // Without append the old labels are removed first, so a call with null and append false
        // just empties the layout.
        if (!append) {
            removeAllViews();
        }
        if (lables == null) {
            return;
        }
        // Each click listener captures its own label string, so a tap reports that label's text;
        // with a null listener taps do nothing.
        for (final String lable : lables) {
            TextView tv = new TextView(getContext());
            tv.setText(lable);
            tv.setTextSize(13);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setSingleLine(true);
            tv.setPadding(dp(12), dp(5), dp(12), dp(5));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.parseColor("#F2F2F2"));
            bg.setCornerRadius(dp(14));
            tv.setBackgroundDrawable(bg);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.itemClick(lable);
                    }
                }
            });
            addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED width gives no limit, so every child stays on the first row.
        int maxLineWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The x > 0 test lets a child wider than the line sit alone on its row instead of
            // breaking again and again. Example: limit 300, spacing 30 (10 dp at density 3),
            // children 120 and 160: after the first, x is 150, and 150 + 160 = 310 > 300, so the
            // second starts a new row.
            if (x > 0 && x + w > maxLineWidth) {
                totalHeight += lineHeight + mSpacing;
                x = 0;
                lineHeight = 0;
            }
            x += w + mSpacing;
            // x carries a trailing gap after each child, so the gap is subtracted to measure the
            // row up to the child's right edge.
            widest = Math.max(widest, x - mSpacing);
            lineHeight = Math.max(lineHeight, h);
        }
        // The last row is added without a trailing gap, plus the vertical padding; with no visible
        // children the height is just the padding.
        totalHeight += lineHeight + getPaddingTop() + getPaddingBottom();
        // Only EXACTLY keeps the given width; otherwise the widest row is used, and resolveSize
        // then clamps it to an AT_MOST limit.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? widthSize : widest + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(totalHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit is in this view's own coordinates, because child.layout takes positions
        // relative to this view.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same break rule as onMeasure, with the left padding standing for the start of a row.
            if (x > getPaddingLeft() && x + w > maxRight) {
                y += lineHeight + mSpacing;
                x = getPaddingLeft();
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    private int dp(float value) {
        // Converts dp to pixels, rounding to the nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28.0, so 28.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
