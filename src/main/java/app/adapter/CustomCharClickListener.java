/*
 * Opens StrokeActivity for a custom entry. The entry text is cut down to its Chinese characters
 * and recorded as the content of the adapter's LearnTrace. It is sent along with its first
 * character, the full filtered list and index 0.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.net.AppUtils;

import com.calnoto.writing.activity.StrokeActivity;
import com.calnoto.writing.model.LearnTrace;

//自定字条选项，每个条目点击
public class CustomCharClickListener implements View.OnClickListener{

    public final CustomCharAdapter host;

    public final String text;

    public CustomCharClickListener(CustomCharAdapter adapter, String text) {
        this.host = adapter;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        // An entry with no Chinese character left after filtering opens nothing.
        String data = AppUtils.keepChinese(text);
        if (data.length() == 0) return;
        char c = data.charAt(0);

        //get trace data
        LearnTrace trace = host.getTrace();
        trace.setContent(data);

        //跳转到查看笔顺等操作
        Intent intent = new Intent();
        intent.putExtra("learn_trace", trace);
        intent.putExtra("char code", c);
        // Started with plain startActivity, so unlike the unit and history listeners no result
        // returns to the host.
        intent.setClass(host.getActivityContext(), StrokeActivity.class);
        intent.putExtra("char list", data);
        intent.putExtra("char index", 0);
        host.getHostContext().startActivity(intent);
    }
}
