/*
 * Lays out every text emotion of category 4 as tappable labels that wrap into rows by screen
 * width. onActivityCreated loads the list and calls layoutEmotions, which builds rows with
 * createRow and labels with createEmotionView and EmotionTextPadding. It uses measureWidth to
 * decide when a label no longer fits on the current row. Each label is tagged with its index in
 * emotions.
 */
package com.tortatix.a9vg.activity.post;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.util.DisplayUtils;
import com.tortatix.a9vg.util.EmojiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmotionTextPageFragment extends Fragment {

    private static final int SPACE_0 = 0;
    private static final int SPACE_5 = 5;
    private static final int SPACE_10 = 10;
    private static final int SPACE_15 = 15;
    private static final int SPACE_20 = 20;
    private static final String TAG = "EmotionPageFragment";

    /**
     * Holds the whole category list; it is not sliced by page.
     */
    List<String> emotions;

    private LinearLayout textEmotionLayout;

    private int pageIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_emotion_page, container, false);
        textEmotionLayout = (LinearLayout) view.findViewById(R.id.text_emotion_layout);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageIndex = getArguments().getInt("page", 0) + 1;
        emotions = new ArrayList<String>(EmojiUtils.getEmotions(4));
        layoutEmotions();
    }

    // Fills rows with text emotions, starting a new row when the screen width is exceeded.
    private void layoutEmotions() {

        // Removes earlier rows, so calling this again does not duplicate labels.
        if (textEmotionLayout.getChildCount() != 0) {
            textEmotionLayout.removeAllViews();
        }

        int size = emotions.size();
        int currentIndex = 0;
        // Running pixel width of the current row; each new row starts with the same 10dp that
        // createRow gives as right padding.
        int currentWidth = 0;
        int emotionWidth = 0;
        int screenWidth = DisplayUtils.getDisplayMetrics(getActivity()).widthPixels;
        EmotionTextPadding padding;
        // Rows are keyed by index; a row is created and attached the first time an emotion is
        // placed on it.
        Map<Integer, LinearLayout> linearLayoutMap = new HashMap<Integer, LinearLayout>();
        for (int i = 0; i < size; i++) {
            if (linearLayoutMap.get(currentIndex) == null) {
                linearLayoutMap.put(currentIndex, createRow(currentIndex));
                currentWidth += DisplayUtils.dp2px(getActivity(), SPACE_10);
                textEmotionLayout.addView(linearLayoutMap.get(currentIndex));
            }

            LinearLayout rowLayout = linearLayoutMap.get(currentIndex);
            TextView tv;
            // The first label of the first row is measured with a 10dp margin, and every other
            // label with 20dp. The first two labels of row 0 and all the others each get a
            // different click listener class.
            if (currentIndex == 0 && rowLayout.getChildCount() == 0) {
                padding = new EmotionTextPadding(getActivity(), SPACE_10, SPACE_5, SPACE_10, SPACE_5);
                tv = createEmotionView(EmojiUtils.toDisplayText(emotions.get(i)), padding);
                emotionWidth = measureWidth(tv, 10);
                currentWidth += emotionWidth;
                tv.setTag(i);
                tv.setOnClickListener(new EmotionTextClickListener(this));
            } else if (currentIndex == 0 && rowLayout.getChildCount() == 1) {
                padding = new EmotionTextPadding(getActivity(), SPACE_10, SPACE_5, SPACE_10, SPACE_5);
                tv = createEmotionView(EmojiUtils.toDisplayText(emotions.get(i)), padding);
                emotionWidth = measureWidth(tv, 20);
                currentWidth += emotionWidth;
                tv.setTag(i);
                tv.setOnClickListener(new EmotionTextLongClickListener(this));
            } else {
                padding = new EmotionTextPadding(getActivity(), SPACE_10, SPACE_5, SPACE_10, SPACE_5);
                tv = createEmotionView(EmojiUtils.toDisplayText(emotions.get(i)), padding);
                tv.setTag(i);
                tv.setOnClickListener(new EmotionTextTouchListener(this));
                emotionWidth = measureWidth(tv, 20);
                currentWidth += emotionWidth;
            }

            // A label that would pass the screen width is not added. Instead the row index
            // advances, the width resets and i steps back, so the same emotion is retried on a new
            // row. For example, with a 1080px screen, 10dp equal to 30px and labels measuring
            // 120px, a row reaches 30 + 8 × 120 = 990; a ninth label would make 1110, so it moves
            // to the next row.
            if (currentWidth > screenWidth) {
                currentIndex += 1;
                currentWidth = 0;
                i -= 1;
            } else {
                rowLayout.addView(tv);
            }
        }
    }

    private LinearLayout createRow(int position) {
        LinearLayout layout = new LinearLayout(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Every row after the first gets 5dp of top padding, and every row gets 10dp of right
        // padding.
        layout.setPadding(0, position == 0 ? 0 : DisplayUtils.dp2px(getActivity(), 5), DisplayUtils.dp2px(getActivity(), 10), 0);
        layout.setLayoutParams(layoutParams);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        return layout;
    }

    private TextView createEmotionView(String text, EmotionTextPadding padding) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.weight = 1;
        TextView tv = new TextView(getActivity());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setPadding(padding.paddingLeft, padding.paddingTop, padding.paddingRight, padding.paddingBottom);
        tv.setLayoutParams(params);
        tv.setTextColor(getResources().getColor(R.color.black));
        tv.setMaxLines(1);
        tv.setBackgroundResource(R.drawable.emotion_text_bg_selector);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private int measureWidth(TextView tv, int multiple) {
        // The width is the text measured at the label's 12sp size, rounded up, plus the given dp
        // margin; the label's own left and right padding are not measured separately.
        float textWidth = tv.getPaint().measureText(tv.getText().toString());
        return (int) Math.ceil(textWidth) + DisplayUtils.dp2px(getActivity(), multiple);
    }

    class EmotionTextPadding {
        int paddingLeft, paddingTop, paddingRight, paddingBottom;

        /**
         * Converts the four dp values to pixels once, so callers pass dp and the views receive
         * pixels.
         */
        private EmotionTextPadding(Context context, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
            this.paddingLeft = DisplayUtils.dp2px(context, paddingLeft);
            this.paddingTop = DisplayUtils.dp2px(context, paddingTop);
            this.paddingRight = DisplayUtils.dp2px(context, paddingRight);
            this.paddingBottom = DisplayUtils.dp2px(context, paddingBottom);
        }
    }
}
