/*
 * Closes the guide screen by finishing GuideLibActivity when the attached view is clicked.
 */
package app.writing.ui;

import android.view.View;

import com.calnoto.writing.activity.GuideLibActivity;

/**
 * 导航窗口关闭
 */
public class GuideCloseClickListener implements View.OnClickListener {
    public final GuideLibActivity activity;

    public GuideCloseClickListener(GuideLibActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
