// Replacement for the com.androidplus toolkit's string helper (not served).
package com.androidplus.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    /** The first match of the pattern in the text, or null (also for a null text). */
    public static String findString(String regex, String text) {
        if (text == null) {
            return null;
        }
        Matcher matcher = Pattern.compile(regex).matcher(text);
        return matcher.find() ? matcher.group() : null;
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
