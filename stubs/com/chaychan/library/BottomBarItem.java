/*
 * Small working replacement, written for this app, for the BottomBarLayout library
 * (com.chaychan.library), which no registry serves: one tab of the bottom bar, an icon over a text
 * with an unread badge. Its look comes from the attributes declared in res/values/attrs.xml
 * (iconNormal, iconSelected, itemText, textColorNormal, textColorSelected).
 */
package com.chaychan.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmenex.project.R;

/**
 * An icon above a text; both switch to their selected look while the item is selected. A red
 * badge at the icon's corner shows the unread count.
 */
public class BottomBarItem extends LinearLayout {

    private Drawable mIconNormal;
    private Drawable mIconSelected;
    private int mTextColorNormal;
    private int mTextColorSelected;

    private ImageView mIcon;
    private TextView mText;
    private TextView mBadge;

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBarItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BottomBarItem);
        mIconNormal = ta.getDrawable(R.styleable.BottomBarItem_iconNormal);
        mIconSelected = ta.getDrawable(R.styleable.BottomBarItem_iconSelected);
        CharSequence text = ta.getText(R.styleable.BottomBarItem_itemText);
        mTextColorNormal = ta.getColor(R.styleable.BottomBarItem_textColorNormal, 0xFF666666);
        mTextColorSelected = ta.getColor(R.styleable.BottomBarItem_textColorSelected, 0xFF009A4E);
        ta.recycle();
        if (mIconSelected == null) {
            mIconSelected = mIconNormal;
        }

        FrameLayout iconFrame = new FrameLayout(context);
        mIcon = new ImageView(context);
        int iconSize = dp(24);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconSize, iconSize);
        iconParams.setMargins(dp(8), dp(4), dp(8), 0);
        iconFrame.addView(mIcon, iconParams);

        mBadge = new TextView(context);
        mBadge.setTextColor(Color.WHITE);
        mBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        mBadge.setGravity(Gravity.CENTER);
        mBadge.setMinWidth(dp(16));
        mBadge.setPadding(dp(3), 0, dp(3), 0);
        GradientDrawable badgeBg = new GradientDrawable();
        badgeBg.setColor(Color.RED);
        badgeBg.setCornerRadius(dp(8));
        mBadge.setBackground(badgeBg);
        mBadge.setVisibility(GONE);
        iconFrame.addView(mBadge, new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.END));
        addView(iconFrame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mText = new TextView(context);
        mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mText.setText(text);
        if (text == null || text.length() == 0) {
            mText.setVisibility(GONE);
        }
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        showStatus(false);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private void showStatus(boolean selected) {
        mIcon.setImageDrawable(selected ? mIconSelected : mIconNormal);
        mText.setTextColor(selected ? mTextColorSelected : mTextColorNormal);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        showStatus(selected);
    }

    /**
     * Shows the count in the badge; 0 or less hides it, more than 99 shows "99+".
     */
    void setUnreadNum(int count) {
        if (count <= 0) {
            mBadge.setVisibility(View.GONE);
            return;
        }
        mBadge.setText(count > 99 ? "99+" : String.valueOf(count));
        mBadge.setVisibility(View.VISIBLE);
    }
}
