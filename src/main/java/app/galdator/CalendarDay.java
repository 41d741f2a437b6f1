/*
 * Holds one calendar cell: the day-of-month number and that day's sign-in record, which stays null
 * until setSign assigns one.
 */
package app.galdator;

import com.calnoto.writing.model.SignListBean;

/**
 * 日历的每一天的数据
 */

public class CalendarDay {

   public CalendarDay(int day) {
     this.day = day;
   }

  /**
   * 日期
   */
  public int day;
  /**
   * 该日期的打卡记录
   */
  public SignListBean sign;

  public void setDay(int day) {
    this.day = day;
  }

  public int getDay() {
    return day;
  }

  public SignListBean getSign() {
    return sign;
  }

  public void setSign(SignListBean sign) {
    this.sign = sign;
  }
}
