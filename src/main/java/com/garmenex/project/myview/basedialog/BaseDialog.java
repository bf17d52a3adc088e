/*
 * Builds configured dialogs in two stages. Builder stores content, text, click listeners, size,
 * gravity, animation and cancel settings in P. create() then constructs a BaseDialog with the
 * chosen theme and passes those settings to the dialog's AlertController through P.apply. After
 * creation, setText, setOnClickListener and getView on the dialog forward to the same controller,
 * so views can still be changed once the dialog is built. Width and height given in dp are
 * converted when the builder method is called, using P.mContext.
 */
package com.garmenex.project.myview.basedialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.garmenex.project.R;
import com.garmenex.project.utils.CommonUtil;

public class BaseDialog extends Dialog {

    /**
     * Only the theme constructor creates this controller; the other two constructors leave it
     * null. The forwarding methods at the bottom therefore depend on the dialog coming from the
     * theme constructor, which is the one create() uses.
     */
    public AlertController mAlert;

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mAlert = new AlertController(this, getWindow());
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder {

        private AlertController.AlertParams P;

        public Builder(Context context) {
            // Without an explicit theme, the dialog_scale_anim style is passed as the theme
            // resource.
            this(context,R.style.dialog_scale_anim);
        }

        public Builder(Context context, int themeResId) {
            P = new AlertController.AlertParams(context, themeResId);
        }

        /**
         * used to set custom contentview.
         */
        public Builder setContentView(View view) {
            P.mView = view;
            // A view and a layout id exclude each other: setting one clears the other, so the last
            // call wins.
            P.mViewLayoutResId = 0;
            return this;
        }

        public Builder setContentView(int layoutResId) {
            P.mView = null;
            P.mViewLayoutResId = layoutResId;
            return this;
        }

        /**
         * used to set the view text.
         */
        public Builder setText(int viewId, CharSequence text) {
            P.mTextArray.put(viewId, text);
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener onClickListener) {
            P.mClickArray.put(viewId, onClickListener);
            return this;
        }

        public Builder fullWidth() {
            P.mWidth = LayoutParams.MATCH_PARENT;
            return this;
        }

        /**
         * Gravity becomes BOTTOM either way. The from-bottom animation style is stored only when
         * isAnimation is true; otherwise any earlier animation choice is kept.
         */
        public Builder formBotton(boolean isAnimation) {
            if (isAnimation) {
                P.mAnimation = R.style.dialog_from_buttom_anim;
            }
            P.mGravity = Gravity.BOTTOM;
            return this;
        }

        public Builder setWidth(int dp) {
            // The dp argument is stored only after passing through CommonUtil.dip2px with the
            // builder's context, not as given. A later setWidth, setWidthAndHeight or fullWidth
            // call overwrites it.
            P.mWidth = CommonUtil.dip2px(P.mContext, dp);
            return this;
        }

        public Builder setHeight(int dp) {
            P.mHeight = CommonUtil.dip2px(P.mContext, dp);
            return this;
        }

        public Builder setWidthAndHeight(int widthDp, int heightDp) {
            P.mWidth = CommonUtil.dip2px(P.mContext, widthDp);
            P.mHeight = CommonUtil.dip2px(P.mContext, heightDp);
            return this;
        }

        public Builder addDefaultAnimation() {
            P.mAnimation = R.style.dialog_scale_anim;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            P.mCancelable = cancelable;
            return this;
        }

        public Builder setAnimations(int style) {
            P.mAnimation = style;
            return this;
        }

        /**
         * create a dialog.
         */
        public BaseDialog create() {
            // The theme constructor is needed here because it creates mAlert before P.apply
            // receives it.
            BaseDialog dialog = new BaseDialog(P.mContext, P.mThemeResId);
            P.apply(dialog.mAlert);
            dialog.setCancelable(P.mCancelable);
            // Touch-outside cancel is turned on only for cancelable dialogs; when mCancelable is
            // false this call is skipped.
            if (true == P.mCancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            // Cancel and dismiss listeners are set even when they are null, while the key listener
            // is set only when present.
            dialog.setOnCancelListener(P.mOnCancelListener);
            dialog.setOnDismissListener(P.mOnDismissListener);
            if (P.mOnKeyListener != null) {
                dialog.setOnKeyListener(P.mOnKeyListener);
            }
            return dialog;
        }

        /**
         * Each call builds a new dialog from the same parameters, so calling show() twice gives
         * two separate dialogs.
         */
        public BaseDialog show() {
            final BaseDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }

    /**
     * used to set the view text.
     */
    public void setText(int viewId, CharSequence text) {
        mAlert.setText(viewId, text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener onClickListener) {
        mAlert.setOnClickListener(viewId, onClickListener);
    }

    public <T extends View> T getView(int viewId) {
        return mAlert.getView(viewId);
    }
}
