/*
 * Stand-in for andbase's AbTitleBar (see com.ab.activity.AbActivity): back logo, title and a row
 * of right-side views. Tapping the logo finishes the activity.
 */
package com.ab.view.titlebar;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AbTitleBar extends LinearLayout {
    private final ImageView logoView;
    private final ImageView logoLineView;
    private final TextView titleTextView;
    private final LinearLayout rightLayout;

    public AbTitleBar(final Activity activity) {
        super(activity);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        logoView = new ImageView(activity);
        logoView.setVisibility(GONE);
        logoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        logoLineView = new ImageView(activity);
        logoLineView.setVisibility(GONE);
        titleTextView = new TextView(activity);
        titleTextView.setTextSize(20);
        rightLayout = new LinearLayout(activity);
        addView(logoView);
        addView(logoLineView);
        addView(titleTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightLayout);
    }

    public void setTitleText(String text) {
        titleTextView.setText(text);
    }

    public void setLogo(int resId) {
        logoView.setImageResource(resId);
        logoView.setVisibility(VISIBLE);
    }

    public void setLogoLine(int resId) {
        logoLineView.setImageResource(resId);
        logoLineView.setVisibility(VISIBLE);
    }

    public void setTitleBarBackground(int resId) {
        setBackgroundResource(resId);
    }

    public void setTitleTextMargin(int left, int top, int right, int bottom) {
        LayoutParams params = (LayoutParams) titleTextView.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        titleTextView.setLayoutParams(params);
    }

    public void addRightView(View view) {
        rightLayout.addView(view);
    }

    public void clearRightView() {
        rightLayout.removeAllViews();
    }
}
