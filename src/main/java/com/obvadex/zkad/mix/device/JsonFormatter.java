/*
 * Prepares ad-server replies for logging. clearTrackers blanks the extra_info and tracker fields
 * of each entry in "data", and format then pretty-prints the JSON text. format works on raw
 * characters rather than parsing. It adds a line break after each comma, after each opening
 * bracket and before each closing bracket, while copying string literals unchanged; isEscaped
 * tells format whether a quote ends a string.
 */
package com.obvadex.zkad.mix.device;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFormatter {

    /**
     * One unit per nesting level, so indent(2) returns eight spaces.
     */
    public static final String INDENT = "    ";

    public static String indent(int number) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < number; i++) {
            result.append(INDENT);
        }
        return result.toString();
    }

    public static String clearTrackers(String jsonStr) {
        // Each field is set to "" rather than removed, so the log still shows which keys were
        // present. Input that is not JSON, or a "data" element that is not an object, throws
        // JSONException, and then the method returns "".
        try {
            JSONObject json = new JSONObject(jsonStr);
            JSONArray jsonData = json.optJSONArray("data");
            if (jsonData != null) {
                for (int i = 0; i < jsonData.length(); i++) {
                    JSONObject jsonObject = jsonData.getJSONObject(i);
                    jsonObject.put("extra_info", "");
                    jsonObject.put("imp_trackers", "");
                    jsonObject.put("click_trackers", "");
                    jsonObject.put("download_start_trackers", "");
                    jsonObject.put("download_end_trackers", "");
                    jsonObject.put("video_start_trackers", "");
                    jsonObject.put("video_pause_trackers", "");
                    jsonObject.put("video_end_trackers", "");
                    jsonObject.put("video_tick_trackers", "");
                    jsonObject.put("video_continue_playing_trackers", "");
                    jsonObject.put("video_full_screen_trackers", "");
                    jsonObject.put("video_replay_trackers", "");
                }
            }
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    // 向前统计连续的反斜杠，个数为偶数（即后面的引号未被转义）时返回true
    public static boolean isEscaped(char[] jsonChars, int i) {
        // The count starts at index i itself, which is why format passes the position just before
        // the quote. In a\" there is one backslash, which is odd, so the quote is escaped. In a\\"
        // there are two, which is even, so the quote ends the string.
        int backslashCount = 0;
        for (int index = i; index > -1; index--) {
            if (jsonChars[index] == '\\') {
                backslashCount++;
            } else {
                return (backslashCount % 2) == 0;
            }
        }

        // Reached when every char from i back to index 0 is a backslash, or when i is -1 and the
        // loop never runs.
        return (backslashCount % 2) == 0;
    }

    public static String format(String jsonString) {
        try {
            // Commas and brackets inside string values are copied without line breaks, and
            // whitespace already in the input is kept. The output is therefore tidy only for
            // compact input such as JSONObject.toString. If closing brackets outnumber opening
            // ones, indent goes negative and indent() appends nothing. Any exception returns the
            // input unchanged.
            char[] jsonChars = jsonString.toCharArray();
            StringBuilder result = new StringBuilder();
            int indent = 0;
            for (int i = 0; i < jsonChars.length; i += 1) {
                if (jsonChars[i] == '"') {
                    result.append(jsonChars[i]);
                    i++;
                    // Copies characters until a quote with an even run of backslashes before it.
                    // For {"a":1,"b":[2]} the output has six lines: {, "a":1, and "b":[ at four
                    // spaces, 2 at eight spaces, ] at four spaces, and }.
                    while (i < jsonChars.length && !((jsonChars[i] == '"') && isEscaped(jsonChars, i - 1))) {
                        result.append(jsonChars[i]);
                        i++;
                    }
                    // An unterminated string stops the scan, and the text built so far is returned
                    // without the closing quote.
                    if (i >= jsonChars.length) {
                        break;
                    }
                    result.append(jsonChars[i]);
                } else if (jsonChars[i] == ',') {
                    result.append(',');
                    result.append('\n');
                    result.append(indent(indent));
                } else if (jsonChars[i] == '{' || jsonChars[i] == '[') {
                    indent++;
                    result.append(jsonChars[i]);
                    result.append('\n');
                    result.append(indent(indent));
                } else if (jsonChars[i] == '}' || jsonChars[i] == ']') {
                    indent--;
                    result.append('\n');
                    result.append(indent(indent));
                    result.append(jsonChars[i]);
                } else {
                    result.append(jsonChars[i]);
                }
            }
            return result.toString();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return jsonString;
        }
    }

}
