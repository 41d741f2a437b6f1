/* Stand-in for blankj AndroidUtilCode's RegexUtils (see com.blankj.utilcode.util.Utils). */
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public class RegexUtils {
    /** True when the whole input matches. */
    public static boolean isMatch(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
