/*
 * Builds the whole bar in its constructor: it reads android:text from the layout attributes, adds
 * a back label pinned to the left edge at full height, and a title centred in the bar. Tapping the
 * back label finds the Activity behind the view's context and finishes it.
 */
package com.garmenex.project.myview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A screen's title bar: a back arrow on the left that closes the screen, and the title from the
 * layout's android:text in the middle.
 */
public class CommonTitleView extends RelativeLayout {

    /**
     * Only this constructor is declared, the one used when the view is inflated from a layout.
     */
    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 0 is android.R.attr.text, the only attribute requested; getText returns null when
        // it is absent, leaving the title empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence title = a.getText(0);
        a.recycle();

        // 15 dp in pixels, e.g. 45 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        TextView back = new TextView(context);
        back.setText("<");
        back.setTextSize(20);
        back.setTextColor(Color.parseColor("#333333"));
        back.setGravity(Gravity.CENTER);
        back.setPadding(padding, 0, padding, 0);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A view's context may be a wrapper around the Activity; with no Activity found
                // the tap does nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(back, backParams);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.parseColor("#333333"));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);
    }

    private static Activity findActivity(Context context) {
        // Unwraps base contexts until an Activity appears; the first context that is not a wrapper
        // ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
