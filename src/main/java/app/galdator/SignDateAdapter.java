/*
 * Builds the month grid for a sign-in calendar and renders each cell. items holds zero-day blanks
 * followed by one CalendarDay per day of the month; the constructor rebuilds it from date, and
 * updateData fills it from a list the caller supplies. getView hides blanks and shows the day
 * number. A day with a sign record gets red text and the status icon, and today gets a border when
 * date falls in the current month. Each cell's text is wired to SignItemClickListener.
 */
package app.galdator;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.net.IconFontManager;
import app.net.TimeUtil;

import com.blankj.utilcode.util.SizeUtils;
import com.calnoto.writing.R;
import com.calnoto.writing.model.SignListBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 签到日历适配器，用于展示日期，根据日期是否打卡决定是否显示打卡图标
 */
public class SignDateAdapter extends BaseAdapter {
    public Context context;
    public List<CalendarDay> items = new ArrayList<>();
    /**
     * The month being shown; getView compares only its year and month with today's.
     */
    public Date date;
    /**
     * Null until setListener is called.
     */
    public SignListener listener;
    /**
     * Used as the day-text padding in dp, not as a column count: 4 in portrait, 2 in landscape.
     */
    public int columns = 4;

    /**
     * 构造方法，初始化数据
     */
    public SignDateAdapter(Context context, Date date) {
        this.context = context;
        this.date = date;
        // Order matters: addLeadingBlanks clears items first, then addDays appends the month's
        // days after the blanks.
        addLeadingBlanks(date);
        addDays(date);
        // Orientation is read only once, here, so a rotation that keeps this adapter also keeps
        // the old padding.
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            columns = 2;
        }
    }

    /**
     * 获取条目数量
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * 获取指定位置的条目对象
     */
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * 获取指定位置的条目ID
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 获取指定位置的视图，用于展示每个日期条目
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SignDateHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the root layout params of item_sign_date are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sign_date, null);
            holder = new SignDateHolder();
            convertView.setTag(holder);
        } else {
            holder = (SignDateHolder) convertView.getTag();
        }
        // Views are looked up again on every call, even when the holder is reused.
        holder.weekText = convertView.findViewById(R.id.tvWeek);
        holder.itemLayout = convertView.findViewById(R.id.rlItem);
        holder.statusView = convertView.findViewById(R.id.ivStatus);

        // The padding is four or two dp converted to pixels, so 4 dp gives 12 px on a screen of
        // density 3.
        int padding = SizeUtils.dp2px(columns);
        holder.weekText.setPadding(padding, padding, padding, padding);

        int smallPadding = SizeUtils.dp2px(2);
        convertView.setPadding(smallPadding, smallPadding, smallPadding, smallPadding);

        // 获取日期数值
        int day = items.get(position).getDay();
        // Null means the day has no sign record, so the cell is left unmarked.
        SignListBean listBean = items.get(position).getSign();

        // 如果是占位日期，隐藏布局
        holder.itemLayout.setVisibility(day == 0 ? View.GONE : View.VISIBLE);

        // 获取今天是本月的第几天
        int currentMonth = TimeUtil.getDayOfMonth();

        // 判断是否为今天的日期
        boolean isThisMonth = false;
        // Both sides use the deprecated Date year and month getters in the default time zone, so
        // they compare like for like.
        Date today = new Date();
        if (today.getYear() == date.getYear() && today.getMonth() == date.getMonth()) {
            isThisMonth = true;
        }

        // 设置默认背景为白色
        convertView.setBackgroundColor(Color.WHITE);
        // The background, icon and text colour are reset on every call because a recycled view can
        // still carry another day's sign marking or today border.
        holder.statusView.setVisibility(View.GONE);
        holder.weekText.setText(String.valueOf(day));
        holder.weekText.setTextColor(Color.parseColor("#666666"));

        // 如果已经打卡，显示打卡图标并设置文字颜色
        if (listBean != null) {
            IconFontManager.getInstance().applyTypeface(holder.statusView);
            // 确保打卡图标显示
            holder.statusView.setVisibility(View.VISIBLE);
            holder.weekText.setTextColor(Color.parseColor("#FD0000"));
        }

        // 如果是当前月份且是今天的日期，设置特殊背景
        if (day == currentMonth && isThisMonth) {
            // Blanks have day 0 while today's day of the month is at least 1, so a blank cell
            // never gets this border.
            convertView.setBackgroundResource(R.drawable.shape_rect_border);
        }

        // 设置点击事件监听器
        holder.weekText.setEnabled(true);
        // A new listener is built on each bind and carries this cell's sign record, which may be
        // null, along with its holder.
        holder.weekText.setOnClickListener(new SignItemClickListener(this, listBean, holder));

        return convertView;
    }

    /**
     * 更新日期数据
     */
    public void updateData(Date date, List<CalendarDay> dayList) {
        this.date = date;
        // addLeadingBlanks clears items, so dayList replaces the old days entirely; it is appended
        // as given, not rebuilt from date.
        addLeadingBlanks(date);
        items.addAll(dayList);
        notifyDataSetChanged();
    }

    /**
     * 添加本月所有日期
     */
    private void addDays(Date date) {
        int daysInMonth = CalendarUtils.getDaysInMonth(date);
        for (int i = 0; i < daysInMonth; ) {
            // Pre-increment yields days 1 to daysInMonth; 0 is reserved for blank cells.
            items.add(new CalendarDay(++i));
        }
    }

    /**
     * 添加本月第一天前的空白日期占位
     */
    private void addLeadingBlanks(Date date) {
        items.clear();
        // Blanks equal the 1st's weekday index minus one, so a Sunday start gets none; a Wednesday
        // start (4) gets 3, lining up under the Sunday-first header.
        int leadingBlanks = CalendarUtils.getFirstWeekday(date) - 1;
        for (int i = 0; i < leadingBlanks; i++) {
            items.add(new CalendarDay(0));
        }
    }

    /**
     * 设置监听器
     */
    public void setListener(SignListener listener) {
        this.listener = listener;
    }

    // UI持有者类，缓存UI组件
    class SignDateHolder {
        public TextView weekText;
        public RelativeLayout itemLayout;
        public TextView statusView;
    }
}
