package app.galdator;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.calnoto.writing.R;

/**
 * 日历头部星期标题的适配器
 */
public class WeekHeaderAdapter extends BaseAdapter {

    // 存储星期几的文本数组
    public String[] weekDays = {"日", "一", "二", "三", "四", "五", "六"};

    // 上下文对象
    public Context context;

    // 标题文字的内边距(dp)，根据屏幕方向调整
    public int columns = 10;

    /**
     * 构造函数
     *
     * @param context 上下文对象
     */
    public WeekHeaderAdapter(Context context) {
        this.context = context;
        // 获取当前屏幕方向
        int orientation = context.getResources().getConfiguration().orientation;
        // 如果是横屏模式，减小内边距
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape pads each weekday label by 6 dp instead of 10.
            columns = 6;
        }
    }

    /**
     * 获取项目数量
     *
     * @return 返回星期数组的长度
     */
    @Override
    public int getCount() {
        // Always 7, Sunday first, matching the leading-blank count used by SignDateAdapter.
        return weekDays.length;
    }

    /**
     * 获取指定位置的项目
     *
     * @param position 项目位置
     * @return 返回对应位置的星期文本
     */
    @Override
    public Object getItem(int position) {
        return weekDays[position];
    }

    /**
     * 获取项目ID
     *
     * @param position 项目位置
     * @return 返回位置作为ID
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 获取指定位置的视图
     *
     * @param position    项目位置
     * @param convertView 可复用的视图
     * @param parent      父视图
     * @return 返回初始化后的视图
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WeekLabelHolder holder;

        // 如果convertView为空，则创建新的视图和Holder，否则复用已有的视图和Holder
        if (convertView == null) {
            // 加载布局文件
            convertView = LayoutInflater.from(context).inflate(R.layout.item_calendar_week, null);

            // 初始化Holder对象
            holder = new WeekLabelHolder();
            // 将Holder对象设置给视图的Tag
            convertView.setTag(holder);
        } else {
            // 复用已有的Holder对象
            holder = (WeekLabelHolder) convertView.getTag();
        }

        // 初始化Holder中的控件
        holder.label = convertView.findViewById(R.id.tvWeek);

        // 设置padding以调整文字显示
        int padding = SizeUtils.dp2px(columns);
        // columns is a padding in dp, not a column count; dp2px converts it for the screen
        // density.
        holder.label.setPadding(padding, padding, padding, padding);

        // 设置星期几的文本
        holder.label.setText(weekDays[position]);

        return convertView;
    }

    /**
     * 星期标题的ViewHolder
     */
    class WeekLabelHolder {
        public TextView label;  // 文本控件
    }
}
