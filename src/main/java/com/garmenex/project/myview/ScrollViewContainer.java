package com.garmenex.project.myview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Two pages one above the other, each the size of this view (e.g. the goods page and its
 * details). Pulling up at the bottom of the first page's scrolling child brings the second page
 * in; pulling down at the top of the second goes back. A drag past a quarter of the height turns
 * the page, a shorter one springs back. With other than two children it is a plain RelativeLayout.
 */
public class ScrollViewContainer extends RelativeLayout {

    private int mCurrentPage = 0;
    /**
     * How far the pages are moved up: 0 shows the first page, -height the second.
     */
    private float mMoveLen = 0;
    private float mLastY;
    private boolean mDragging = false;
    private ValueAnimator mAnimator;

    public ScrollViewContainer(Context context) {
        super(context);
    }

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() == 2) {
            int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
            int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
            getChildAt(0).measure(w, h);
            getChildAt(1).measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() != 2) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        int w = r - l;
        int h = b - t;
        int top = (int) mMoveLen;
        getChildAt(0).layout(0, top, w, top + h);
        getChildAt(1).layout(0, top + h, w, top + 2 * h);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getChildCount() != 2) {
            return super.dispatchTouchEvent(ev);
        }
        int h = getHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mDragging = false;
                if (mAnimator != null) {
                    mAnimator.cancel();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                if (!mDragging) {
                    View page = getChildAt(mCurrentPage);
                    if ((mCurrentPage == 0 && dy < 0 && !page.canScrollVertically(1))
                            || (mCurrentPage == 1 && dy > 0 && !page.canScrollVertically(-1))) {
                        mDragging = true;
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mDragging) {
                    mMoveLen = Math.max(-h, Math.min(0, mMoveLen + dy));
                    requestLayout();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mCurrentPage == 0) {
                        mCurrentPage = mMoveLen < -h / 4f ? 1 : 0;
                    } else {
                        mCurrentPage = mMoveLen > -h * 3 / 4f ? 0 : 1;
                    }
                    animateTo(-mCurrentPage * h);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void animateTo(float target) {
        mAnimator = ValueAnimator.ofFloat(mMoveLen, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mMoveLen = (float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        mAnimator.start();
    }
}
