/*
 * Shows one page of up to twelve emotions from a single category in a grid. onActivityCreated
 * reads the page and category arguments, cuts that page out of the category's full list and hands
 * it to EmotionGridAdapter. The adapter draws each cell either as text or as an image decoded from
 * the app's assets, and taps go to EmotionItemClickListener.
 */
package com.tortatix.a9vg.activity.post;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidplus.util.LayoutUtil;
import com.androidplus.util.LogUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.util.EmojiUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class EmotionPageFragment extends Fragment {

    private static final String TAG = "EmotionPageFragment";

    GridView gridView;

    List<String> emotions;

    EmotionGridAdapter adapter;

    int pageIndex;

    int category;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gridView = (GridView) inflater.inflate(R.layout.fragment_emotion_page, container, false);
        return gridView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The page argument is zero-based and pageIndex is one-based. For example, page 1 gives
        // pageIndex 2, so the slice covers items 12 to 23, clamped to the list size. The page must
        // start inside the list, because subList throws when its start passes the size.
        pageIndex = getArguments().getInt("page", 0) + 1;
        category = getArguments().getInt("category", 5);
        LogUtils.e("EmotionPageFragment", "mCategory:" + category);
        // The slice is a view of this private copy rather than of the list EmojiUtils returns.
        List<String> allEmotions = new ArrayList<String>(EmojiUtils.getEmotions(category));
        emotions = allEmotions.subList((pageIndex - 1) * 12, Math.min((pageIndex) * 12, allEmotions.size()));
        adapter = new EmotionGridAdapter(category);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new EmotionItemClickListener(this));
    }

    /**
     * Reads the fragment's emotions slice, so it must be created after that slice is set.
     */
    class EmotionGridAdapter extends BaseAdapter {
        /**
         * Fixed for the adapter's lifetime, so every recycled convertView is of the kind the cast
         * in getView expects.
         */
        private final int category;

        @Override
        public Object getItem(int position) {
            // Returns the emotion's text code, not a view.
            return getEmotionText(position);
        }

        public EmotionGridAdapter(int category) {
            this.category = category;
        }

        @Override
        public int getCount() {
            return emotions.size();
        }

        public String getEmotionText(int position) {
            return emotions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            // Category 4 holds text emotions, the others are image assets.
            if (category == 4) {
                view = convertView == null ? new TextView(parent.getContext()) : convertView;
                // Every cell is a fixed 50dp square, whether it holds text or an image.
                view.setLayoutParams(new AbsListView.LayoutParams(LayoutUtil.GetPixelByDIP(view.getContext(), 50), LayoutUtil.GetPixelByDIP(view.getContext(), 50)));
                ((TextView) view).setText(EmojiUtils.toDisplayText(emotions.get(position)));
            } else {
                view = convertView == null ? new ImageView(parent.getContext()) : convertView;
                try {

                    view.setLayoutParams(new AbsListView.LayoutParams(LayoutUtil.GetPixelByDIP(view.getContext(), 50), LayoutUtil.GetPixelByDIP(view.getContext(), 50)));
                    // Each bind opens the asset and decodes a new bitmap. An IOException is only
                    // printed, which leaves a reused view showing whatever it showed before.
                    InputStream inputStream = getActivity().getAssets().open(EmojiUtils.getAssetPath(emotions.get(position)));
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    ((ImageView) view).setImageBitmap(bitmap);
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return view;
        }

    }
}
