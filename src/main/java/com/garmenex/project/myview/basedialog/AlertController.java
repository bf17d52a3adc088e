/*
 * Wraps a dialog, its window and a DialogViewHelper, and passes text, click and view lookups
 * through to the helper. The nested AlertParams collects the builder's settings, and its apply
 * creates the helper and installs the helper's view as the dialog content. apply then pushes the
 * texts, listeners, gravity, animation and size. setText, setOnClickListener and getView need
 * apply to have run first, because it is what sets mViewHelper.
 */
package com.garmenex.project.myview.basedialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Puts BaseDialog's content view into its dialog and applies what the Builder collected in
 * AlertParams: texts, click listeners, then the window size, gravity and animation.
 */
class AlertController {

    private Dialog mDialog;
    private Window mWindow;
    /**
     * Set by AlertParams.apply through setViewHelper; null before that.
     */
    private DialogViewHelper mViewHelper;

    public AlertController(Dialog dialog, Window window) {
        this.mDialog = dialog;
        this.mWindow = window;
    }

    public void setViewHelper(DialogViewHelper viewHelper) {
        this.mViewHelper = viewHelper;
    }

    public void setText(int viewId, CharSequence text) {
        mViewHelper.setText(viewId, text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener onClickListener) {
        mViewHelper.setOnClickListener(viewId, onClickListener);
    }

    public <T extends View> T getView(int viewId) {
        return mViewHelper.getView(viewId);
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public Window getWindow() {
        return mWindow;
    }

    /**
     * Mutable settings filled in by the builder and read once by apply.
     */
    static class AlertParams {
        public Context mContext;
        public int mThemeResId;
        /**
         * Content given as a view; mViewLayoutResId is used when this is null.
         */
        public View mView;
        public int mViewLayoutResId;
        /**
         * Texts keyed by view id; SparseArray iterates them in ascending id order.
         */
        public SparseArray<CharSequence> mTextArray = new SparseArray<>();
        /**
         * Click listeners keyed by view id, attached in the same way as the texts.
         */
        public SparseArray<View.OnClickListener> mClickArray = new SparseArray<>();
        public int mWidth = WindowManager.LayoutParams.WRAP_CONTENT;
        public int mHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        public int mGravity = android.view.Gravity.CENTER;
        /**
         * Window animation style; 0 keeps the theme's.
         */
        public int mAnimation = 0;
        public boolean mCancelable = true;
        public DialogInterface.OnCancelListener mOnCancelListener;
        public DialogInterface.OnDismissListener mOnDismissListener;
        public DialogInterface.OnKeyListener mOnKeyListener;

        public AlertParams(Context context, int themeResId) {
            this.mContext = context;
            this.mThemeResId = themeResId;
        }

        /**
         * Throws IllegalArgumentException when neither a view nor a layout was set.
         */
        public void apply(AlertController alert) {
            DialogViewHelper viewHelper = null;
            // A layout id yields a helper built from that layout.
            if (mViewLayoutResId != 0) {
                viewHelper = new DialogViewHelper(mContext, mViewLayoutResId);
            }
            // A view set as well replaces the layout-based helper, so mView wins when both are
            // given.
            if (mView != null) {
                viewHelper = new DialogViewHelper();
                viewHelper.setContentView(mView);
            }
            if (viewHelper == null) {
                throw new IllegalArgumentException("BaseDialog needs setContentView() before create()");
            }
            alert.getDialog().setContentView(viewHelper.getContentView());
            // The helper must be stored before the loops below, since alert.setText and
            // setOnClickListener go through it.
            alert.setViewHelper(viewHelper);

            for (int i = 0; i < mTextArray.size(); i++) {
                alert.setText(mTextArray.keyAt(i), mTextArray.valueAt(i));
            }
            for (int i = 0; i < mClickArray.size(); i++) {
                alert.setOnClickListener(mClickArray.keyAt(i), mClickArray.valueAt(i));
            }

            Window window = alert.getWindow();
            // Gravity defaults to center and the size to WRAP_CONTENT unless the builder changed
            // them.
            window.setGravity(mGravity);
            if (mAnimation != 0) {
                window.setWindowAnimations(mAnimation);
            }
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = mWidth;
            params.height = mHeight;
            // Changing the attributes object isn't enough on its own; setAttributes hands it back
            // to the window so the new size takes effect.
            window.setAttributes(params);
        }
    }
}
