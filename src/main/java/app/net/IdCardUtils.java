/*
 * Validates resident ID numbers of 15 or 18 characters and 8-digit birth-date strings.
 * isValidIdCard checks the characters, looks up the two-digit region prefix in PROVINCE_NAMES and
 * range-checks the birth year, month and day. For 18-character numbers it also compares the last
 * character with the weighted check code built from WEIGHT_FACTOR and CHECK_CODES.
 * isValidBirthDate applies the same date ranges to a yyyyMMdd string.
 */
package app.net;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 身份证号码验证工具类
 */
public class IdCardUtils {

    /**
     * 身份证行政区划编码
     */
    public static final Map<Integer, String> PROVINCE_NAMES = new HashMap<>();

    /**
     * 身份证号校验位集合
     */
    public static final int[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 加权因子
     */
    public static final int[] WEIGHT_FACTOR = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    static {
        PROVINCE_NAMES.put(11, "北京");
        PROVINCE_NAMES.put(12, "天津");
        PROVINCE_NAMES.put(13, "河北");
        PROVINCE_NAMES.put(14, "山西");
        PROVINCE_NAMES.put(15, "内蒙古");
        PROVINCE_NAMES.put(21, "辽宁");
        PROVINCE_NAMES.put(22, "吉林");
        PROVINCE_NAMES.put(23, "黑龙江");
        PROVINCE_NAMES.put(31, "上海");
        PROVINCE_NAMES.put(32, "江苏");
        PROVINCE_NAMES.put(33, "浙江");
        PROVINCE_NAMES.put(34, "安徽");
        PROVINCE_NAMES.put(35, "福建");
        PROVINCE_NAMES.put(36, "江西");
        PROVINCE_NAMES.put(37, "山东");
        PROVINCE_NAMES.put(41, "河南");
        PROVINCE_NAMES.put(42, "湖北");
        PROVINCE_NAMES.put(43, "湖南");
        PROVINCE_NAMES.put(44, "广东");
        PROVINCE_NAMES.put(45, "广西");
        PROVINCE_NAMES.put(46, "海南");
        PROVINCE_NAMES.put(50, "重庆");
        PROVINCE_NAMES.put(51, "四川");
        PROVINCE_NAMES.put(52, "贵州");
        PROVINCE_NAMES.put(53, "云南");
        PROVINCE_NAMES.put(54, "西藏");
        PROVINCE_NAMES.put(61, "陕西");
        PROVINCE_NAMES.put(62, "甘肃");
        PROVINCE_NAMES.put(63, "青海");
        PROVINCE_NAMES.put(64, "新疆");
        PROVINCE_NAMES.put(71, "台湾");
        PROVINCE_NAMES.put(81, "香港");
        PROVINCE_NAMES.put(82, "澳门");
        PROVINCE_NAMES.put(91, "外国");
    }

    /**
     * 获取当前年份的最后两位
     *
     * @return 当前年份的最后两位
     */
    public static int getYearSuffix() {
        GregorianCalendar calendar = new GregorianCalendar();
        int currentYear = calendar.get(Calendar.YEAR);
        // Drops the first two digits of the year, so a year ending in 05 returns 5.
        return Integer.parseInt(String.valueOf(currentYear).substring(2));
    }

    /**
     * 验证15位或18位身份证号码是否符合规范
     */
    public static boolean isValidIdCard(String idCard) {
        if (idCard == null || (idCard.length() != 15 && idCard.length() != 18)) {
            return false;
        }

        // Upper-casing lets a lowercase 'x' in the last position count as 'X'.
        idCard = idCard.toUpperCase();
        char[] chars = idCard.toCharArray();

        // 基本校验
        int sum = 0;
        for (int i = 0; i < chars.length; i++) {
            // The last character may be 'X' for either length and is excluded from the digit test.
            if (i == chars.length - 1 && chars[i] == 'X') {
                continue;
            }
            if (chars[i] < '0' || chars[i] > '9') {
                return false;
            }
            // Only positions before the last are weighted: 17 factors for 18 characters, and 14
            // for 15 characters, whose sum is never checked.
            if (i < chars.length - 1) {
                sum += (chars[i] - '0') * WEIGHT_FACTOR[i];
            }
        }

        // The first two chars are known digits at this point, so valueOf cannot throw.
        if (!PROVINCE_NAMES.containsKey(Integer.valueOf(idCard.substring(0, 2)))) {
            return false;
        }

        // 15-digit numbers hold a two-digit 19xx year at 6–8, prefixed here with "19";
        // 18-digit ones hold four digits at 6–10.
        String birthDateString = idCard.length() == 15 ? ("19" + idCard.substring(6, 8)) : idCard.substring(6, 10);

        // A 15-character number always yields a year from 1900 to 1999 and passes. An 18-character
        // one must not be later than the current year.
        int year = Integer.parseInt(birthDateString);
        if (year < 1900 || year > Calendar.getInstance().get(Calendar.YEAR)) {
            return false;
        }

        int month = Integer.parseInt(idCard.length() == 15 ? idCard.substring(8, 10) : idCard.substring(10, 12));
        if (month < 1 || month > 12) {
            return false;
        }

        int day = Integer.parseInt(idCard.length() == 15 ? idCard.substring(10, 12) : idCard.substring(12, 14));
        // The day is checked only against 1 to 31, not against the length of its month.
        if (day < 1 || day > 31) {
            return false;
        }

        // Fifteen-character numbers carry no check code, so they pass once the date fields are in
        // range.
        if (idCard.length() == 15) {
            return true;
        }

        // 检验码验证
        return chars[chars.length - 1] == CHECK_CODES[sum % 11];
    }

    /**
     * 验证8位生日字符串（yyyyMMdd）是否合法
     */
    public static boolean isValidBirthDate(String idCard) {
        // A null argument throws here, and non-digit text throws NumberFormatException from
        // parseInt instead of returning false.
        if (idCard.length() != 8) {
            return false;
        }

        int year = Integer.parseInt(idCard.substring(0, 4));
        if (year < 1900 || year > Calendar.getInstance().get(Calendar.YEAR)) {
            return false;
        }

        int month = Integer.parseInt(idCard.substring(4, 6));
        if (month < 1 || month > 12) {
            return false;
        }

        int day = Integer.parseInt(idCard.substring(6, 8));
        return day >= 1 && day <= 31;
    }

    /**
     * 测试方法
     */
    public static void main(String[] args) {
        // Trace: prefix 11 is listed and the date fields give year 2000, month 01 and day 01. The
        // weighted sum is 1×7+1×9+2×2+1×9+1×5=34, and 34%11=1 selects '0', which matches the last
        // char, so this prints true.
        String idCard = "110000200001010000";
        boolean isValid = isValidIdCard(idCard);
        System.out.println(isValid);
    }

}
