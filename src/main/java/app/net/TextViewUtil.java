/*
 * Small TextView helpers: an emptiness test, a null-tolerant text read and a password rule check.
 */
package app.net;

import android.view.View;
import android.widget.TextView;

import com.ab.util.AbStrUtil;

import java.util.regex.Pattern;

public class TextViewUtil {
    /**
     * 判断View是否为内容为空的TextView
     */
    public static boolean isEmptyTextView(View view) {
        // A view that is not a TextView counts as not empty; null text, or text that
        // AbStrUtil.isEmpty accepts, counts as empty.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence cs = textView.getText();
            if (cs == null || AbStrUtil.isEmpty(cs.toString())) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 获取TextView的内容
     *
     * @param textView
     * @return
     */
    public static String getTextString(TextView textView) {
        CharSequence cs = textView.getText();
        return cs == null ? null : cs.toString();
    }

    /**
     * The password must be 6 to 16 characters long.
     * It must contain both a digit and a non-digit, or both a letter and a non-letter.
     * @param text password candidate
     * @return true if text satisfies the above two conditions.
     */
    public static boolean isValidPassword(String text) {
        boolean matched = false;
        try {
            // The lookaheads run at the start of the whole string, then ^.{6,16}$ limits the
            // length. Examples: abc123 passes, abcdef and 123456 fail, and a null text throws
            // inside the try and gives false.
            matched = Pattern.compile("((?=.*\\d)(?=.*\\D)|(?=.*[a-zA-Z])(?=.*[^a-zA-Z]))^.{6,16}$").matcher(text).matches();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return matched;
    }
}
