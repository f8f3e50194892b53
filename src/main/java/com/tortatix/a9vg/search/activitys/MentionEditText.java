/*
 * Recolours the whole text after every edit: afterTextChanged strips every ForegroundColorSpan and
 * sets a new one over each match of each registered pattern. getMentionedNames runs the same
 * patterns, in the order they were added, over the plain text. So what is coloured is what it
 * returns.
 */
package com.tortatix.a9vg.search.activitys;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An EditText that colours mentions (text matching its patterns, such as "@name") as they are typed
 * and lists the names mentioned.
 */
public class MentionEditText extends EditText {

    /**
     * Keyed by protocol: setting a pattern for a protocol already present replaces it, and it
     * keeps its place in the order.
     */
    private final Map<String, Pattern> patterns = new LinkedHashMap<>();
    private int mentionTextColor = Color.BLUE;

    public MentionEditText(Context context) {
        this(context, null);
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                colourMentions(s);
            }
        });
    }

    /**
     * The new colour takes effect at the next edit; spans already in the text keep their colour
     * until afterTextChanged runs again.
     */
    public void setMentionTextColor(int color) {
        mentionTextColor = color;
    }

    public void setPattern(String protocol, String regex) {
        patterns.put(protocol, Pattern.compile(regex));
    }

    /** The mentions in the text, without the leading '@' when excludeMentionCharacter is true. */
    public List<String> getMentionedNames(boolean excludeMentionCharacter) {
        List<String> names = new ArrayList<>();
        String text = getText().toString();
        for (Pattern pattern : patterns.values()) {
            Matcher m = pattern.matcher(text);
            while (m.find()) {
                String name = m.group();
                // Only a leading '@' is removed; a match that starts with another character stays
                // whole. With the text "hi @bob" and the pattern @\w+, the result is "bob". A name
                // matched twice, or by two patterns, appears more than once.
                if (excludeMentionCharacter && name.startsWith("@")) {
                    name = name.substring(1);
                }
                names.add(name);
            }
        }
        return names;
    }

    private void colourMentions(Editable s) {
        // Every foreground colour span goes, not only mention spans, so colour set on the text by
        // other code is lost on the next edit.
        for (ForegroundColorSpan span : s.getSpans(0, s.length(), ForegroundColorSpan.class)) {
            s.removeSpan(span);
        }
        for (Pattern pattern : patterns.values()) {
            Matcher m = pattern.matcher(s);
            while (m.find()) {
                s.setSpan(new ForegroundColorSpan(mentionTextColor), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
