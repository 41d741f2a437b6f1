/*
 * Opens StrokeActivity for a textbook unit's child row. It takes the row's tag set by UnitAdapter
 * and keeps only its Chinese characters. It stores those as the LearnTrace content and starts the
 * activity for a result with request code 100, opening at the first character.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.net.AppUtils;

import com.calnoto.writing.activity.StrokeActivity;
import com.calnoto.writing.model.LearnTrace;

//户绘本定字条选项，每个条目点击监听器
public class UnitCharClickListener implements View.OnClickListener{

    public final UnitAdapter host;

    public UnitCharClickListener(UnitAdapter adapter) {
        this.host = adapter;
    }

    @Override
    public void onClick(View v) {
        String data = (String) v.getTag();

        // The filtered string serves as both the trace content and the character list, so the
        // starting character and the list come from the same text.
        data = AppUtils.keepChinese(data);

        char c = data.charAt(0);

        //get trace data
        LearnTrace trace = host.getTrace();
        trace.setContent(data);

        //跳转到查看笔顺等操作
        Intent intent = new Intent();
        intent.putExtra("learn_trace", trace);
        intent.putExtra("char code", c);
        intent.setClass(host.getActivityContext(), StrokeActivity.class);
        intent.putExtra("char list", data);
        intent.putExtra("char index", 0);
        // get data back
        // 跳转到笔画演示页面 StrokeActivity
        ((Activity) host.getHostContext()).startActivityForResult(intent, 100);
    }
}
