/*
 * Builds a full-screen splash layout in code for a given activity: an asset image stretched over
 * the screen, plus a text counter and a spinner at the bottom. A Handler posts a message to itself
 * every two seconds, moving the counter kept in the TextView's tag from 1 to 26. jump2Activity
 * separately opens the activity named by the mainAct meta-data, falling back to MainActivity, and
 * finishes the current one.
 */
package com.norretia.adc.sdkdemo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class ActivitySplash {
    /**
     * Each message carries the TextView in obj, and the counter lives only in the view's tag.
     * Trace: 2 s after onCreate the text shows "1/26", each later tick adds one, and at tag 26 it
     * shows "26/26" and stops posting, 52 s after the start.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                TextView tv = (TextView) msg.obj;
                // Unboxes the Integer tag seeded in onCreate; a tag of another type would fail at
                // this cast.
                int pro = (int) tv.getTag();
                tv.setText("" + pro + "/" + 26);

                if (pro > 25) {

                    return;
                }
                // A new Message is built for each tick because the looper recycles the one being
                // handled once handleMessage returns.
                tv.setTag(pro + 1);
                Message message = new Message();
                message.what = 0;
                message.obj = tv;
                handler.sendMessageDelayed(message, 2000);
            }
        }
    };


    public void onCreate(Activity activity) {

        Display display = activity.getWindowManager().getDefaultDisplay();

        int screenHeight = display.getHeight();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        float density = dm.density;

        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        //实例化启动页Logo
        final Bitmap splash = getSplash(activity, "sdkupdate.jpg");
        imageView.setImageBitmap(splash);
        imageView.setBackgroundColor(Color.parseColor(""));

        RelativeLayout rootLayout = new RelativeLayout(activity);
        rootLayout.setBackgroundColor(Color.parseColor(""));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(layoutParams);

        rootLayout.addView(imageView, layoutParams);

        final LinearLayout status = new LinearLayout(activity);
        final TextView statusTxt;
        ProgressBar pb;

        status.setOrientation(LinearLayout.HORIZONTAL);
        status.setGravity(Gravity.CENTER);

        statusTxt = new TextView(activity);
        statusTxt.setText("");
        pb = new ProgressBar(activity);

        status.addView(statusTxt);
        status.addView(pb);

        // Seeds the counter that the handler reads. It must be an Integer for the cast in
        // handleMessage to work.
        statusTxt.setTag(1);

        //绘制进度条字体样式
        statusTxt.setTextColor(Color.parseColor(""));

        //定时改变进度条显示
        Message msg = new Message();
        msg.what = 0;
        msg.obj = statusTxt;
        // The first tick comes after 2 s; the handler posts every later one itself.
        handler.sendMessageDelayed(msg, 2000);

        RelativeLayout.LayoutParams statusParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        statusParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        statusParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootLayout.addView(status, statusParams);

        activity.setContentView(rootLayout);
    }

    /**
     * Returns null if the asset cannot be opened, and decodeStream also returns null for data it
     * cannot decode; setImageBitmap(null) then shows no image.
     */
    private Bitmap getSplash(Activity activity, String imgName) {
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


    /**
     * GET_META_DATA is needed for the metaData bundle to be filled in. A missing bundle or mainAct
     * key falls back to MainActivity.
     */
    public void jump2Activity(Activity activity) {
        Intent intent = null;
        try {
            ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            String mainAct = applicationInfo.metaData == null ? null : applicationInfo.metaData.getString("mainAct");
            String activityName = MainActivity.class.getName();
            if (mainAct != null) {
                activityName = mainAct;
            }
            // The name must be a fully qualified class visible to this app's loader. Any failure
            // is caught and printed, and the current activity stays open.
            Class<?> aimActivityClass = Class.forName(activityName);
            intent = new Intent(activity, aimActivityClass);
            activity.startActivity(intent);
            // Finishing only after startActivity takes the splash off the back stack once the next
            // screen has been launched.
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
