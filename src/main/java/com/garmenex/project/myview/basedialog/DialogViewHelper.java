/*
 * Holds a dialog's content view and looks up its child views by id. Each found view is cached in a
 * SparseArray behind a WeakReference, so repeated lookups skip findViewById. setText and
 * setOnClickListener go through the same lookup and do nothing when the id is not found.
 */
package com.garmenex.project.myview.basedialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

class DialogViewHelper {

    private View mContentView = null;
    private SparseArray<WeakReference<View>> mViews;

    public DialogViewHelper() {
        mViews = new SparseArray<>();
    }

    public DialogViewHelper(Context context, int layoutResId) {
        this();
        // The layout is inflated with a null root, so it is not attached to any parent here.
        mContentView = LayoutInflater.from(context).inflate(layoutResId, null);
    }

    public void setContentView(View contentView) {
        mContentView = contentView;
    }

    /**
     * used to set the view text.
     */
    public void setText(int viewId, CharSequence text) {
        // getView casts to the caller's type, so an id naming a view that is not a TextView throws
        // ClassCastException here.
        TextView view = getView(viewId);
        if (view != null) {
            view.setText(text);
        }
    }

    public void setOnClickListener(int viewId, View.OnClickListener onClickListener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    public <T extends View> T getView(int viewId) {
        WeakReference<View> viewWeakReference = mViews.get(viewId);
        View view = null;
        if (viewWeakReference != null) {
            view = viewWeakReference.get();
        }
        // A cache miss and a reference already cleared by the garbage collector both fall back to
        // findViewById. mContentView must be set first (by the layout constructor or
        // setContentView), or this call throws.
        if (view == null) {
            view = mContentView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, new WeakReference<>(view));
            }
        }
        return (T) view;
    }

    public View getContentView() {
        return mContentView;
    }
}
