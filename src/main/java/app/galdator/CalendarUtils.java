package app.galdator;

import java.util.Calendar;
import java.util.Date;

/**
 * 签到日历工具类
 * 提供获取月份天数、格式化年月字符串、获取月首日参数等功能
 */
public class CalendarUtils {

    /**
     * 获取给定日期所在月份的天数
     *
     * @param date 日期对象
     * @return 该月份的天数
     */
    public static int getDaysInMonth(Date date) {

        // 创建一个日历实例
        Calendar calendar = Calendar.getInstance();

        // 设置日历实例的时间为给定的日期
        calendar.setTime(date);

        // 将日历实例的日期设置为当月的第一天
        calendar.set(Calendar.DATE, 1);

        // 在本月内向前滚动一天，得到本月的最后一天
        calendar.roll(Calendar.DATE, -1);

        // 返回当前日历实例的日期，即该月的天数
        return calendar.get(Calendar.DATE);
    }

    /**
     * 格式化年月字符串，格式为"年×月"
     *
     * @param date 日期对象
     * @return 格式化后的年月字符串
     */
    public static String formatYearMonth(Date date) {

        // 创建一个日历实例
        Calendar calendar = Calendar.getInstance();

        // 设置日历实例的时间为给定的日期
        calendar.setTime(date);

        // 构造并返回年月字符串，格式为"年×月"
        return calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月";
    }

    /**
     * 获取给定日期的月首日的星期参数
     *
     * @param date 日期对象
     * @return 月首日的星期参数，1代表星期日，2代表星期一，3代表星期二，4代表星期三，5代表星期四，6代表星期五，7代表星期六
     */
    public static int getFirstWeekday(Date date) {

        // 创建一个日历实例
        Calendar calendar = Calendar.getInstance();

        // 设置日历实例的时间为给定的日期
        calendar.setTime(date);

        // 将日历实例的日期设置为当月的第一天
        calendar.set(Calendar.DATE, 1);

        // 返回当前日历实例的星期参数
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
}
