/*
 * Callbacks raised by the calendar: onClear with no data, and onSignSelected with a day's record.
 */
package app.galdator;

import com.calnoto.writing.model.SignListBean;

/**
 * 日历打卡的点击事件
 */
public interface SignListener {

    void onClear();

    /**
     * 用户点击了某一天的打卡记录
     */
    void onSignSelected(SignListBean signListBean);
}
