/*
 * Converts Chinese characters to pinyin with pinyin4j, and converts pinyin between numeric tones,
 * where v stands for ü (hao3, lv4), and tone marks (hǎo, lǜ). The mark strings are indexed by tone
 * minus one, and the umlaut string also holds plain ü as a fifth entry. toPinyin builds its result
 * in a static buffer that charToPinyin also clears.
 */
package app.net;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class PinyinUtil {
    /**
     * Ordered by tone 1 to 4, so charAt(tone - 1) picks the mark.
     */
    public static final String toneVariantsA = "āáǎà";
    public static final String toneVariantsO = "ōóǒò";
    public static final String toneVariantsE = "ēéěè";
    public static final String toneVariantsI = "īíǐì";
    public static final String toneVariantsU = "ūúǔù";
    /**
     * Index 4 is plain ü, used when a v carries no tone mark.
     */
    public static final String toneVariantsUmlaut = "ǖǘǚǜü";

    public static StringBuffer buffer = new StringBuffer();

    /**
     * Returns the 1-based position of the first variant found in str, which is the tone number;
     * e.g. hǎo with the a variants finds ǎ at i = 2 and returns 3. Variants are tried in tone
     * order, not by position in str; -1 when none occurs.
     */
    public static int findFirstCharIndex(String str, String toneVariants) {
        for (int i = 0; i < toneVariants.length(); i++) {
            int charAt = str.indexOf(toneVariants.charAt(i));
            if (charAt != -1) {
                return i + 1;
            }
        }
        return -1;
    }

    public static String applyToneMark(String pinyinNumericTone) {
        String pinyinWithoutToneMark = pinyinNumericTone;
        // The last character is read as the tone digit; an empty string throws.
        char tone = pinyinNumericTone.charAt(pinyinNumericTone.length() - 1);
        boolean success = true;
        if (tone >= '1' && tone <= '4') {
            tone -= '1';
            // The mark goes on a, else o, else e, else the i of ui, the u of iu, then i, u, v;
            // replace changes every occurrence of that letter. Examples: gui4 gives guì, liu2
            // gives liú, and lve4 takes the e branch, which also turns v into ü: lüè.
            if (pinyinNumericTone.indexOf("a") != -1) {
                pinyinWithoutToneMark = pinyinNumericTone.replace('a', toneVariantsA.charAt(tone));
            } else if (pinyinNumericTone.indexOf("o") != -1) {
                pinyinWithoutToneMark = pinyinNumericTone.replace('o', toneVariantsO.charAt(tone));
            } else if (pinyinNumericTone.indexOf("e") != -1) {
                pinyinWithoutToneMark = pinyinNumericTone.replace('e', toneVariantsE.charAt(tone)).replace('v', toneVariantsUmlaut.charAt(4));
            } else if (pinyinNumericTone.indexOf("ui") != -1) {
                pinyinWithoutToneMark = pinyinNumericTone.replace('i', toneVariantsI.charAt(tone));
            } else if (pinyinNumericTone.indexOf("iu") != -1) {
                pinyinWithoutToneMark = pinyinNumericTone.replace('u', toneVariantsU.charAt(tone));
            } else if (pinyinNumericTone.indexOf("i") != -1) {
                pinyinWithoutToneMark = pinyinNumericTone.replace('i', toneVariantsI.charAt(tone));
            } else if (pinyinNumericTone.indexOf("u") != -1) {
                pinyinWithoutToneMark = pinyinNumericTone.replace('u', toneVariantsU.charAt(tone));
            } else if (pinyinNumericTone.indexOf("v") != -1) {
                pinyinWithoutToneMark = pinyinNumericTone.replace('v', toneVariantsUmlaut.charAt(tone));
            }
        } else if (tone == '5') {
            // Neutral tone: only v becomes ü, and the digit is dropped below.
            pinyinWithoutToneMark = pinyinNumericTone.replace('v', toneVariantsUmlaut.charAt(4));
        } else {
            pinyinWithoutToneMark = pinyinNumericTone.replace('v', toneVariantsUmlaut.charAt(4));
            // No tone digit: v becomes ü and the whole string is kept.
            success = false;
        }
        if (success) {
            // Cutting at the original length works because every replace keeps the length
            // unchanged.
            return pinyinWithoutToneMark.substring(0, pinyinNumericTone.length() - 1); // remove tone
        } else {
            return pinyinWithoutToneMark.substring(0, pinyinNumericTone.length());
        }
    }

    /**
     * Finds the tone by checking the vowel groups a, o, e, i, u, ü in that order, strips all
     * marks, then appends the digit. Example: nǚ matches ǚ at i = 2 in the ü group, so tone 3
     * gives nv3. Plain ü gives 5, which is not appended: lü gives lv.
     */
    public static String toNumericTone(String pinyin) {
        String[] toneVariantsArray = {toneVariantsA, toneVariantsO, toneVariantsE, toneVariantsI, toneVariantsU, toneVariantsUmlaut};
        int tone = -1;
        for (String toneVariants: toneVariantsArray) {
            tone = findFirstCharIndex(pinyin, toneVariants);
            if (tone != -1) break;
        }
        String pinyinNumericTone = pinyin;
        for (char toneVariant: toneVariantsA.toCharArray()) {
            pinyinNumericTone = pinyinNumericTone.replace(toneVariant, 'a');
        }
        for (char toneVariant: toneVariantsO.toCharArray()) {
            pinyinNumericTone = pinyinNumericTone.replace(toneVariant, 'o');
        }
        for (char toneVariant: toneVariantsE.toCharArray()) {
            pinyinNumericTone = pinyinNumericTone.replace(toneVariant, 'e');
        }
        for (char toneVariant: toneVariantsI.toCharArray()) {
            pinyinNumericTone = pinyinNumericTone.replace(toneVariant, 'i');
        }
        for (char toneVariant: toneVariantsU.toCharArray()) {
            pinyinNumericTone = pinyinNumericTone.replace(toneVariant, 'u');
        }
        for (char toneVariant: toneVariantsUmlaut.toCharArray()) {
            pinyinNumericTone = pinyinNumericTone.replace(toneVariant, 'v');
        }

        if (tone != -1 && tone != 5) {
            pinyinNumericTone += Integer.toString(tone);
        }

        return pinyinNumericTone;
    }

    /**
     * Same mark stripping as toNumericTone, but no digit is added and digits already present stay.
     * Example: hǎo gives hao.
     */
    public static String stripToneMarks(String pinyinWithNumericTone) {
        String pinyinWithoutToneMarks = pinyinWithNumericTone;
        for (char toneVariant: toneVariantsA.toCharArray()) {
            pinyinWithoutToneMarks = pinyinWithoutToneMarks.replace(toneVariant, 'a');
        }
        for (char toneVariant: toneVariantsO.toCharArray()) {
            pinyinWithoutToneMarks = pinyinWithoutToneMarks.replace(toneVariant, 'o');
        }
        for (char toneVariant: toneVariantsE.toCharArray()) {
            pinyinWithoutToneMarks = pinyinWithoutToneMarks.replace(toneVariant, 'e');
        }
        for (char toneVariant: toneVariantsI.toCharArray()) {
            pinyinWithoutToneMarks = pinyinWithoutToneMarks.replace(toneVariant, 'i');
        }
        for (char toneVariant: toneVariantsU.toCharArray()) {
            pinyinWithoutToneMarks = pinyinWithoutToneMarks.replace(toneVariant, 'u');
        }
        for (char toneVariant: toneVariantsUmlaut.toCharArray()) {
            pinyinWithoutToneMarks = pinyinWithoutToneMarks.replace(toneVariant, 'v');
        }

        return pinyinWithoutToneMarks;
    }

    /**
     * Characters above 128 become their first lowercase toneless reading, and others are copied; a
     * character whose lookup throws is logged and left out. Char 128 itself is copied here, unlike
     * in charToPinyin.
     */
    public static String toPinyin(String hanziOrMixed) {
        buffer.setLength(0);
        char[] chars = hanziOrMixed.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i=0; i<chars.length; i++) {
            if (chars[i] > 128) {
                try {
                    buffer.append(PinyinHelper.toHanyuPinyinStringArray(chars[i], defaultFormat)[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                buffer.append(chars[i]);
            }
        }

        return buffer.toString();
    }

    public static String charToPinyin(char ch) {
        buffer.setLength(0);
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        if (ch >= 128) {
            try {
                // The default-format overload returns a tone digit and ü as u:, which is rewritten
                // to v and then marked, e.g. lu:3 gives lv3, then lǚ.
                String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(ch);
                if (null != pinyin && pinyin.length > 0) {
                    return  PinyinUtil.applyToneMark(pinyin[0].replace("u:", "v"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return String.valueOf(ch);
        }
        // null when there is no reading or the lookup fails; ASCII characters return unchanged.
        return null;
    }
}
