package com.garmenex.project.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garmenex.project.utils.CommonUtil;

/**
 * The "added to cart" animation: the goods picture flies in an arc from the tapped view to the
 * cart icon, shrinking on the way. It is drawn on a layer laid over the whole window (root),
 * which all animations of that window share.
 */
public class ShoppingCartAnim {

    private static final String LAYER_TAG = "shopping_cart_anim_layer";

    /**
     * The layer the flying pictures are drawn on.
     */
    public ViewGroup root;

    private Activity mActivity;
    private String mGoodsPicUrl;

    public ShoppingCartAnim(Activity activity, String goodsPicUrl) {
        this.mActivity = activity;
        this.mGoodsPicUrl = goodsPicUrl;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        root = decor.findViewWithTag(LAYER_TAG);
        if (root == null) {
            root = new FrameLayout(activity);
            root.setTag(LAYER_TAG);
            decor.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * @param startView the view the picture starts from
     * @param endXY     window coordinates where it lands; null (not known yet) shows no animation
     */
    public void startAnim(View startView, int[] endXY) {
        if (startView == null || endXY == null) {
            return;
        }
        int size = CommonUtil.dip2px(mActivity, 40);
        int[] startXY = new int[2];
        startView.getLocationInWindow(startXY);
        final float startX = startXY[0] + startView.getWidth() / 2f - size / 2f;
        final float startY = startXY[1] + startView.getHeight() / 2f - size / 2f;
        final float endX = endXY[0] - size / 2f;
        final float endY = endXY[1] - size / 2f;

        final ImageView picture = new ImageView(mActivity);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(picture, new FrameLayout.LayoutParams(size, size));
        picture.setX(startX);
        picture.setY(startY);
        Glide.with(mActivity).load(mGoodsPicUrl).into(picture);

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                picture.setX(startX + (endX - startX) * t);
                // Falls slowly first and faster later, which makes the path an arc.
                picture.setY(startY + (endY - startY) * t * t);
                picture.setScaleX(1f - 0.5f * t);
                picture.setScaleY(1f - 0.5f * t);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                root.removeView(picture);
            }
        });
        animator.start();
    }
}
