/*
 * Small working replacement, written for this app, for the FlexibleLayout library
 * (com.gavin.view.flexible), which no registry serves: a LinearLayout whose header view grows
 * while the user pulls down, and springs back when let go.
 */
package com.gavin.view.flexible;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gavin.view.flexible.callback.OnReadyPullListener;

/**
 * While the ready listener says so, a downward drag anywhere in this layout makes the header taller
 * by part of the drag, up to half its height again; other touches pass to the children.
 */
public class FlexibleLayout extends LinearLayout {

    /**
     * Share of the finger's travel that the header grows by.
     */
    private static final float DRAG_RATE = 0.4f;

    private final int mTouchSlop;
    private View mHeader;
    private OnReadyPullListener mReadyListener;
    private int mHeaderHeight;
    private boolean mDragging;
    private boolean mClaimed;
    private float mDownX;
    private float mDownY;
    private ValueAnimator mAnimator;

    public FlexibleLayout(Context context) {
        this(context, null);
    }

    public FlexibleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The view that stretches; it may sit anywhere inside this layout.
     */
    public FlexibleLayout setHeader(View header) {
        this.mHeader = header;
        return this;
    }

    public FlexibleLayout setReadyListener(OnReadyPullListener readyListener) {
        this.mReadyListener = readyListener;
        return this;
    }

    private boolean isReady() {
        return mHeader != null && mReadyListener != null && mReadyListener.isReady();
    }

    /**
     * A scrolling parent would take the drag once it passes the touch slop, so a drag that starts
     * downward while ready keeps the parents from taking it, and gives it back when it turns.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                mClaimed = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragging || getParent() == null) {
                    break;
                }
                float dy = ev.getY() - mDownY;
                float dx = Math.abs(ev.getX() - mDownX);
                if (!mClaimed && dy > 0 && dy >= dx && isReady()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    mClaimed = true;
                } else if (mClaimed && (dy < 0 || dx > dy)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    mClaimed = false;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startDragIfPulled(ev);
    }

    /**
     * Starts stretching once the finger has moved down past the touch slop while ready.
     */
    private boolean startDragIfPulled(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        float dx = ev.getX() - mDownX;
        if (dy > mTouchSlop && dy > Math.abs(dx) && isReady()) {
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            if (mHeaderHeight == 0 || mHeader.getLayoutParams().height == mHeaderHeight) {
                mHeaderHeight = mHeader.getHeight();
            }
            mDragging = mHeaderHeight > 0;
            mDownY = ev.getY();
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            // Taking the touch where no child does lets a pull start anywhere in this layout.
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                return isReady() || super.onTouchEvent(ev);
            }
            if (action == MotionEvent.ACTION_MOVE && startDragIfPulled(ev)) {
                return true;
            }
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float grow = Math.max(0, (ev.getY() - mDownY) * DRAG_RATE);
                setHeaderHeight(mHeaderHeight + (int) Math.min(grow, mHeaderHeight / 2f));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                springBack();
                return true;
            default:
                return true;
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = mHeader.getLayoutParams();
        params.height = height;
        mHeader.setLayoutParams(params);
    }

    private void springBack() {
        mAnimator = ValueAnimator.ofInt(mHeader.getLayoutParams().height, mHeaderHeight);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }
}
