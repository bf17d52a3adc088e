/*
 * Small working replacement, written for this app, for the BottomBarLayout library
 * (com.chaychan.library), which no registry serves: a row of BottomBarItem children sharing the
 * width, optionally bound to a ViewPager, with unread badges.
 */
package com.chaychan.library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Its children are the BottomBarItems, in order. A tap selects an item; when a ViewPager is bound
 * the tap turns to that page, and a page change selects its item.
 */
public class BottomBarLayout extends LinearLayout {

    private ViewPager mViewPager;
    private boolean mSmoothScroll;
    private int mCurrentItem = -1;
    private OnItemSelectedListener mOnItemSelectedListener;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            params.width = 0;
            params.weight = 1;
            child.setLayoutParams(params);
            final int position = i;
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(position, mSmoothScroll);
                    } else {
                        select(position);
                    }
                }
            });
        }
    }

    /**
     * Binds the items to the pager's pages, item i to page i, and selects the current page's item.
     */
    public void setViewPager(ViewPager viewPager) {
        this.mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    /**
     * Whether a tap animates the pager to the page rather than jumping there.
     */
    public void setSmoothScroll(boolean smoothScroll) {
        this.mSmoothScroll = smoothScroll;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.mOnItemSelectedListener = listener;
    }

    /**
     * Shows count on the badge of the item at position; 0 hides the badge.
     */
    public void setUnread(int position, int count) {
        getItem(position).setUnreadNum(count);
    }

    private BottomBarItem getItem(int position) {
        return (BottomBarItem) getChildAt(position);
    }

    private void select(int position) {
        if (position < 0 || position >= getChildCount() || position == mCurrentItem) {
            return;
        }
        int previous = mCurrentItem;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        mCurrentItem = position;
        if (mOnItemSelectedListener != null && previous >= 0) {
            mOnItemSelectedListener.onItemSelected(getItem(position), previous, position);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }
}
