/*
 * Builds the face lists a post editor offers and turns picture-face codes in post text into inline
 * pictures. The four picture sets share one builder that makes 24 faces per set, each with a
 * literal-match pattern for its code and the same placeholder picture. The text faces get patterns
 * but no picture. parseFaceText uses its own pattern rather than the per-face ones, and every
 * getter builds a fresh list on each call.
 */
package com.tortatix.a9vg.forum.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.forum.beans.FaceBeans;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The forum's faces: four sets of picture faces, written in a post as codes such as "[f1_3]" and
 * shown as pictures, and a set of text faces.
 */
public class FaceManager {

    private static final int PER_SET = 24;
    private static final String[] TEXT_FACES = {"(^_^)", "(>_<)", "(T_T)", "(=_=)", "(o_O)", "(*^▽^*)",
            "(╯°□°)╯", "(¬‿¬)", "(´・ω・`)", "ヽ(✿ﾟ▽ﾟ)ノ"};

    /**
     * Codes run from 1 to PER_SET, so type 2 yields "[f2_1]" through "[f2_24]". Pattern.quote
     * makes the brackets match literally instead of as a character class.
     */
    private static List<FaceBeans> pictureSet(int type) {
        List<FaceBeans> list = new ArrayList<>();
        for (int i = 1; i <= PER_SET; i++) {
            FaceBeans face = new FaceBeans();
            face.smile = "[f" + type + "_" + i + "]";
            face.pattern = Pattern.compile(Pattern.quote(face.smile));
            face.faceSrc = R.drawable.icon_face_placeholder;
            list.add(face);
        }
        return list;
    }

    public static List<FaceBeans> getType1Faces() {
        return pictureSet(1);
    }

    public static List<FaceBeans> getType2Faces() {
        return pictureSet(2);
    }

    public static List<FaceBeans> getType3Faces() {
        return pictureSet(3);
    }

    public static List<FaceBeans> getType4Faces() {
        return pictureSet(4);
    }

    public static List<FaceBeans> getTextFaces() {
        List<FaceBeans> list = new ArrayList<>();
        for (String text : TEXT_FACES) {
            // faceSrc is left unset for text faces; only the text and its literal pattern are
            // filled in.
            FaceBeans face = new FaceBeans();
            face.smile = text;
            face.pattern = Pattern.compile(Pattern.quote(text));
            list.add(face);
        }
        return list;
    }

    /**
     * Matches f1 to f4 followed by any run of digits, so "[f2_99]" is also turned into a picture,
     * although each set holds only 24 codes.
     */
    private static final Pattern CODE = Pattern.compile("\\[f[1-4]_\\d+\\]");

    /** The text with each picture-face code shown as its picture. */
    public static CharSequence parseFaceText(Context context, CharSequence text) {
        SpannableString span = new SpannableString(text);
        Matcher m = CODE.matcher(text);
        // 20 density-independent pixels in screen pixels, truncated by the cast: a density of 1.5
        // gives 30 and 2.0 gives 40.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        while (m.find()) {
            Drawable d = context.getResources().getDrawable(R.drawable.icon_face_placeholder);
            d.setBounds(0, 0, size, size);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed right before or after a code out of the
            // picture span.
            span.setSpan(new ImageSpan(d), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
