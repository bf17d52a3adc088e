/*
 * Scroll view that takes a touch gesture from its children once the finger moves vertically
 * farther than the system touch slop. This lets a vertical drag that starts on a child still
 * scroll the page.
 */
package com.garmenex.project.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.melnykov.fab.ObservableScrollView;

public class FirstPageScrollView extends ObservableScrollView {

    /**
     * The touch slop is in pixels, scaled for the screen, and every constructor sets it.
     */
    private int mTouchSlop;
    private int downX;
    private int downY;

    public FirstPageScrollView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public FirstPageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public FirstPageScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates keep the distance measurement independent of this view's
                // own scrolling.
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Take over the gesture once the vertical drag exceeds the touch slop
                int moveY = (int) ev.getRawY();
                // Only vertical travel counts. With a slop of 8, a down at y=100 followed by a
                // move to y=109 intercepts, but a move to y=108 does not.
                if (Math.abs(moveY - downY) > mTouchSlop) {
                    return true;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
