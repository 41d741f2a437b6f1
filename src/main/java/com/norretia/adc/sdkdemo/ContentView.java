/*
 * Initializes JPushInterface, then replaces the activity's content with a layout built in code: a
 * full-screen image decoded from an asset, and a bottom-centered row holding a status TextView
 * and, if its class can be loaded, a 140x140 view created by reflection.
 */
package com.norretia.adc.sdkdemo;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;

public class ContentView {

    public static void setContentView(Activity activity) {
		JPushInterface.init(activity);
		
        RelativeLayout mContentView = new RelativeLayout(activity);
        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mContentView.setLayoutParams(mLayoutParams);
        ImageView mImageView = new ImageView(activity);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The ids come from library attribute constants, which gives the image, the status text
        // and the loading view distinct ids for findViewById.
        mImageView.setId(android.support.v7.appcompat.R.attr.actionButtonStyle);

        Bitmap mSplash = getSplash(activity, "splash.jpg");
        mImageView.setImageBitmap(mSplash);

        mContentView.addView(mImageView, mLayoutParams);
        LinearLayout mLayout = new LinearLayout(activity);
        mLayout.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams mLParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        mLParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mLParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The margin is in raw pixels, not dp, so on denser screens the gap is physically smaller.
        mLParams.bottomMargin = 40;
        mContentView.addView(mLayout, mLParams);

        TextView mTvState = new TextView(activity);
        mTvState.setId(android.support.v7.appcompat.R.attr.actionDropDownStyle);
        mLayout.addView(mTvState);

        try {
            // The class must be loadable by name and have a Context constructor that newInstance
            // can call. Otherwise the exception is printed and the row holds only the text.
            Class mClass = Class.forName("co.bxvip.wedgit.BxToolIconView");
            Constructor mCon = mClass.getDeclaredConstructor(Context.class);
            View myMergeView = (View) mCon.newInstance(activity);
            myMergeView.setId(android.support.v7.appcompat.R.attr.actionBarWidgetTheme);
            // 140 by 140 raw pixels, also not scaled by density.
            ViewGroup.LayoutParams loadingLp = new ViewGroup.LayoutParams(140, 140);
            mLayout.addView(myMergeView,loadingLp);
        } catch (Exception e) {
            e.printStackTrace(); 
        }

        // Replaces any content view set earlier, such as the splash layout from ActivitySplash.
        activity.setContentView(mContentView);
    }

    /**
     * Same asset rules as in ActivitySplash: returns null for a missing or undecodable image.
     */
    private static Bitmap getSplash(Activity activity, String imgName) {
        AssetManager am = activity.getAssets();
        Bitmap bitmap = null;
        try {
            InputStream is = am.open(imgName);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
