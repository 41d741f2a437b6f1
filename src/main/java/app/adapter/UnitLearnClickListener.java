/*
 * Click handler for a UnitChildAdapter row. It filters the easy text held in the row's tag down to
 * Chinese characters. It records both the unit and that text in the adapter's LearnTrace. It then
 * starts StrokeActivity for a result at index 0 of the list.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.net.AppUtils;

import com.calnoto.writing.activity.StrokeActivity;
import com.calnoto.writing.model.JiaoCaiUnit;
import com.calnoto.writing.model.LearnTrace;

/**
 *  绘本单元定字条选项，每个条目点击监听器
 *
 * */
public class UnitLearnClickListener implements View.OnClickListener{

    public final UnitChildAdapter host;

    public final JiaoCaiUnit unit;

    public UnitLearnClickListener(UnitChildAdapter adapter, JiaoCaiUnit unit) {
        this.host = adapter;
        this.unit = unit;
    }

    @Override
    public void onClick(View v) {
        String data = (String) v.getTag();
        data = AppUtils.keepChinese(data);

        //get trace data
        LearnTrace trace = host.getTrace();
        // Unlike the other click listeners in this package, this one also sets the unit on the
        // trace, so the trace names the unit it came from.
        trace.setUnit(unit);
        trace.setContent(data);

        //跳转到查看笔顺等操作
        Intent intent = new Intent();
        intent.putExtra("learn_trace", trace);
        // The starting character is the first one of the filtered text, which matches char index
        // 0.
        intent.putExtra("char code", data.charAt(0));
        intent.setClass(host.getActivityContext(), StrokeActivity.class);
        intent.putExtra("char list", data);
        intent.putExtra("char index", 0);
        // get data back
        // 跳转到笔画演示页面 StrokeActivity
        ((Activity) host.getHostContext()).startActivityForResult(intent, 100);
    }
}
