/*
 * Feeds a news list RecyclerView whose rows come in six layouts. getItemViewType maps each
 * DataBeanX's _display and _type to a view type, onCreateViewHolder inflates the matching row into
 * one of the inner holders, and onBindViewHolder hands the item to that holder's bind. The banner
 * holder and the adapter share the pager, page count and current position that drive a
 * Handler-based auto-scroll loop, which startAutoScroll arms and stopAutoScroll cancels. Every
 * holder except the ad holder turns clicks into onNewsIdClick or onUrlClick on the listener set
 * through setOnNewsItemClickListener, choosing by the item's _skip value.
 */
package com.tortatix.a9vg.news.adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnPageChange;
import butterknife.OnTouch;

import com.obvadex.b.InforMationInfos;
import com.obvadex.base.glide.ImageLoaderOptions;
import com.obvadex.base.managers.ImageLoaderManager;
import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.StringUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.utils.TimeFormatter;
import com.tortatix.a9vg.news.beans.NewListBean;

import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The only message code the scroll handler acts on; stopAutoScroll removes exactly these
     * messages.
     */
    private static final int MSG_AUTO_SCROLL = 1;

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; the two
     * methods must agree on them.
     */
    private final int TYPE_BANNER = 100;
    private final int TYPE_HORIZONTAL = 101;
    private final int TYPE_EDITOR = 102;
    private final int TYPE_TEXT = 103;
    private final int TYPE_IMAGE = 104;
    private final int TYPE_AD = 105;

    /**
     * Milliseconds between automatic banner steps, used for the first step after startAutoScroll
     * and for every rescheduled step.
     */
    private int scrollDelay = 3000;
    /**
     * Pager of the most recently bound banner row. The scroll handler and restoreBannerPosition
     * act on it, so if the list has more than one banner row, only the last one bound
     * auto-scrolls.
     */
    private ViewPager bannerPager;

    /**
     * Page count of the bound banner, taken from data.data.size() in bind; both the wrap test and
     * the progress percentage depend on it.
     */
    private int bannerCount = 0;
    /**
     * Last page reported by onPageSelected; the handler steps forward from it and
     * restoreBannerPosition returns to it.
     */
    private int currentBannerPosition = 0;

    /**
     * Backing list, replaced by setItems and appended to by addItems; the holders read the
     * previous entry from it to decide on divider lines.
     */
    public List<NewListBean.DataBeanX> items;
    private Context context;
    private OnNewsItemClickListener itemClickListener;

    // Advances the banner by one page (wrapping to the first) and schedules the next step.
    private Handler scrollHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Other message codes, and messages that arrive before any banner has been bound, fall
            // through without rescheduling, which ends the loop.
            if (msg.what == MSG_AUTO_SCROLL && bannerPager != null) {
                int next;
                // Wrap check: with bannerCount 4, position 3 goes to 0, while position 1 goes to
                // 2.
                if (currentBannerPosition == bannerCount - 1) {
                    next = 0;
                } else {
                    next = currentBannerPosition + 1;
                }
                // The jump is not animated. The pager's page-change listener then calls
                // onPageSelected, and that is what updates currentBannerPosition for the next
                // step.
                bannerPager.setCurrentItem(next, false);

                // Once release has nulled scrollHandler, this step no longer re-posts, so the loop
                // ends.
                if (scrollHandler != null) {
                    scrollHandler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, scrollDelay);
                }
            }

            // Returning false lets Handler's own handleMessage run as well; on a plain Handler it
            // does nothing.
            return false;
        }
    });

    public NewsListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_BANNER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_news_fragment_banners, parent, false);
            return new NewsBannerHolder(view);
        } else if (viewType == TYPE_HORIZONTAL) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_news_fragment_horizontal_list, parent, false);
            return new NewsHorizontalHolder(view);
        } else if (viewType == TYPE_EDITOR) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_news_fragment_editor_recommend_list, parent, false);
            return new EditorRecommendHolder(view);
        } else if (viewType == TYPE_TEXT) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_news_fragment_news_text, parent, false);
            return new NewsTextHolder(view);
        } else if (viewType == TYPE_IMAGE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_news_fragment_news_img, parent, false);
            return new NewsImageHolder(view);
        } else if (viewType == TYPE_AD) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_news_fragment_ad, parent, false);
            return new NewsAdHolder(view);
        } else {
            // Unknown view types fall back to the text row, the same as TYPE_TEXT.
            View view = LayoutInflater.from(context).inflate(R.layout.item_news_fragment_news_text, parent, false);
            return new NewsTextHolder(view);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // _display == 1 always uses the large image layout; otherwise the layout follows _type
        if (items.get(position)._display == 1) {
            return TYPE_IMAGE;
        }

        // Example: _display 0 with _type 2 gives the horizontal strip; _type 7, or any other value
        // not listed, gives the text row.
        switch (items.get(position)._type) {
            case 1:
                return TYPE_BANNER;
            case 2:
                return TYPE_HORIZONTAL;
            case 3:
                return TYPE_EDITOR;
            case 4:
                return TYPE_AD;
            default:
                return TYPE_TEXT;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's runtime class, not the item, picks the bind call; the two agree because
        // both came from getItemViewType for this position.
        NewListBean.DataBeanX item = items.get(position);
        // Text and image holders also receive the position so they can compare this item's _type
        // with the previous item's.
        if (holder instanceof NewsBannerHolder) {
            ((NewsBannerHolder) holder).bind(item);
        } else if (holder instanceof NewsHorizontalHolder) {
            ((NewsHorizontalHolder) holder).bind(item);
        } else if (holder instanceof EditorRecommendHolder) {
            ((EditorRecommendHolder) holder).bind(item);
        } else if (holder instanceof NewsTextHolder) {
            ((NewsTextHolder) holder).bind(position, item);
        } else if (holder instanceof NewsImageHolder) {
            ((NewsImageHolder) holder).bind(position, item);
        } else if (holder instanceof NewsAdHolder) {
            ((NewsAdHolder) holder).bind(item);
        }
    }

    @Override
    public int getItemCount() {

        // Reports 0 when ListUtils considers the list empty, so the list shows no rows.
        return ListUtils.isEmpty(items) ? 0 : items.size();
    }

    /**
     * Appends to the current list and redraws every row; an empty argument changes nothing and
     * triggers no redraw.
     */
    public void addItems(List<NewListBean.DataBeanX> items) {
        if (!ListUtils.isEmpty(items)) {
            // This is the very list passed to setItems, not a copy, so the caller's list grows
            // too.
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void setItems(List<NewListBean.DataBeanX> items) {
        // Stores the reference as given; later changes the caller makes to the list appear once
        // the adapter is notified.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Drops the handler and context references; after this, startAutoScroll and the handler's own
     * rescheduling do nothing.
     */
    public void release() {
        if (scrollHandler != null) {
            scrollHandler = null;
        }


        context = null;
    }

    public void startAutoScroll() {
        // Clearing first keeps at most one step pending, so repeated calls from each banner bind
        // and each touch release don't speed up the rotation.
        stopAutoScroll();

        if (scrollHandler != null) {
            scrollHandler.sendEmptyMessageDelayed(MSG_AUTO_SCROLL, scrollDelay);
        }
    }

    public void stopAutoScroll() {
        if (scrollHandler != null) {
            scrollHandler.removeMessages(MSG_AUTO_SCROLL);
        }
    }

    /**
     * Jumps the bound pager back to currentBannerPosition without animation; it does nothing
     * before a banner has been bound.
     */
    public void restoreBannerPosition() {
        if (bannerPager != null) {
            bannerPager.setCurrentItem(currentBannerPosition, false);
        }
    }

    public void setOnNewsItemClickListener(OnNewsItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Row showing a paged banner plus a progress bar. It shares the pager, page count and position
     * with the adapter so the adapter's scroll handler can drive it.
     */
    class NewsBannerHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vp_item_news_fragment_banner)
        ViewPager vpItemNewsFragmentBanner;
        @BindView(R.id.pb_item_news_fragment_banner_bottom)
        ProgressBar pbItemNewsFragmentBannerBottom;

        /**
         * Kept so onPageSelected can look up the entry for the page that was selected.
         */
        private NewListBean.DataBeanX bannerData;

        NewsBannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A new pager adapter is created on every bind, so a recycled row always shows the new
         * item's banners.
         */
        void bind(NewListBean.DataBeanX data) {
            bannerData = data;

            final NewsBannerPagerAdapter bannerPagerAdapter;

            bannerPager = vpItemNewsFragmentBanner;
            bannerPager.setFocusable(false);
            bannerPager.setEnabled(false);
            // Overwritten on each banner bind along with bannerPager, so the adapter-level state
            // always describes the banner bound last.
            bannerCount = data.data.size();

            bannerPagerAdapter = new NewsBannerPagerAdapter(context);
            bannerPager.setAdapter(bannerPagerAdapter);

            bannerPagerAdapter.setBanners(data.data);

            // Restarts the delay from now and cancels any step still queued for a banner bound
            // earlier.
            startAutoScroll();

            // _skip 0 opens the entry by news_id and _skip 1 by url; any other value, or a missing
            // listener, makes the click do nothing.
            bannerPagerAdapter.setOnBannerClickListener(item -> {
                if (itemClickListener != null) {
                    if (item._skip == 0) {
                        itemClickListener.onNewsIdClick(item.news_id);
                    } else if (item._skip == 1) {
                        itemClickListener.onUrlClick(item.url);
                    }
                }
            });
        }

        @OnPageChange(R.id.vp_item_news_fragment_banner)
        void onPageSelected(int position) {
            // Recording the page here keeps the handler's next step relative to where a swipe or
            // setCurrentItem actually landed.
            currentBannerPosition = position;
            // Percentage of pages reached, in integer arithmetic: position 1 of 4 sets (2*100)/4 =
            // 50, and the last page always gives 100.
            pbItemNewsFragmentBannerBottom.setProgress((position + 1) * 100 / bannerCount);
            // The range check keeps the lookup inside the banner list, and showUplaod is called
            // only for entries that carry an infoMationInfo, as each one comes into view.
            if (position >= 0 && position <= bannerData.data.size() - 1
                    && bannerData.data.get(position).infoMationInfo != null) {
                ((InforMationInfos) bannerData.data.get(position).infoMationInfo).showUplaod();
            }
        }

        @OnTouch(R.id.vp_item_news_fragment_banner)
        boolean onTouch(MotionEvent event) {
            // A press or drag pauses the rotation so the page doesn't move under the finger;
            // lifting the finger restarts it with a full delay.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    stopAutoScroll();
                    break;
                case MotionEvent.ACTION_UP:
                    startAutoScroll();
                    break;
            }
            // Returning false leaves the event unconsumed, so the pager still handles the swipe.
            return false;
        }
    }

    /**
     * Row holding a horizontally scrolling list of the item's sub-entries.
     */
    class NewsHorizontalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rcv_item_news_fragment_horizontal_list)
        RecyclerView rcvItemNewsFragmentHorizontalList;

        /**
         * The listener added on the previous bind, kept so it can be removed before a new one is
         * added.
         */
        private RecyclerView.OnScrollListener scrollListener;

        NewsHorizontalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(NewListBean.DataBeanX data) {
            NewsHorizontalListAdapter newsHorizontalListAdapter;

            rcvItemNewsFragmentHorizontalList.setFocusable(false);
            rcvItemNewsFragmentHorizontalList.setEnabled(false);
            rcvItemNewsFragmentHorizontalList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            rcvItemNewsFragmentHorizontalList.setHasFixedSize(true);
            // A new inner adapter on every bind means the strip's contents always come from the
            // current item.
            newsHorizontalListAdapter = new NewsHorizontalListAdapter(context);
            newsHorizontalListAdapter.setItems(data.data);
            rcvItemNewsFragmentHorizontalList.setAdapter(newsHorizontalListAdapter);
            newsHorizontalListAdapter.setClickListener(item -> {
                if (itemClickListener != null) {
                    if (item._skip == 0) {
                        itemClickListener.onNewsIdClick(item.news_id);
                    } else if (item._skip == 1) {
                        itemClickListener.onUrlClick(item.url);
                    }
                }
            });
            // Without this removal, a recycled row would collect one listener per bind, each still
            // pointing at an older item's data.
            if (scrollListener != null) {
                rcvItemNewsFragmentHorizontalList.removeOnScrollListener(scrollListener);
            }
            rcvItemNewsFragmentHorizontalList.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Checked only when scrolling stops, so a fling reports where it finally rests
                    // rather than every frame along the way.
                    if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int lastCompletelyVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        // Fires when the strip's last item is fully on screen: with 6 entries,
                        // findLastCompletelyVisibleItemPosition must return 5.
                        if (lastCompletelyVisiblePosition == layoutManager.getItemCount() - 1) {
                            // Indexes the data captured by this bind, bounded by its size, and
                            // calls showUplaod only for entries that have an infoMationInfo.
                            if (lastCompletelyVisiblePosition < data.data.size() && data.data.get(lastCompletelyVisiblePosition).infoMationInfo != null) {
                                ((InforMationInfos) data.data.get(lastCompletelyVisiblePosition).infoMationInfo).showUplaod();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Row for the editor-recommended strip; it is built like the horizontal row but has no
     * end-of-list scroll check.
     */
    class EditorRecommendHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rcv_item_news_fragment_editor_recommend_list)
        RecyclerView rcvItemNewsFragmentEditorRecommendList;

        EditorRecommendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each bind installs a new layout manager and adapter, so a recycled row carries nothing
         * over from its previous item.
         */
        void bind(NewListBean.DataBeanX data) {
            NewsEditorRecommendListAdapter editorRecommendListAdapter;

            rcvItemNewsFragmentEditorRecommendList.setFocusable(false);
            rcvItemNewsFragmentEditorRecommendList.setEnabled(false);
            rcvItemNewsFragmentEditorRecommendList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            rcvItemNewsFragmentEditorRecommendList.setHasFixedSize(true);
            editorRecommendListAdapter = new NewsEditorRecommendListAdapter(context);
            editorRecommendListAdapter.setItems(data.data);
            rcvItemNewsFragmentEditorRecommendList.setAdapter(editorRecommendListAdapter);
            editorRecommendListAdapter.setClickListener(item -> {
                if (itemClickListener != null) {
                    if (item._skip == 0) {
                        itemClickListener.onNewsIdClick(item.news_id);
                    } else if (item._skip == 1) {
                        itemClickListener.onUrlClick(item.url);
                    }
                }
            });
        }
    }

    /**
     * Compact row with thumbnail, title, type label, date and comment count, and a divider shown
     * between consecutive items of the same _type.
     */
    class NewsTextHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_item_news_fragment_news_text_line)
        View vItemNewsFragmentNewsTextLine;
        @BindView(R.id.iv_item_news_fragment_news_text_img)
        ImageView ivItemNewsFragmentNewsTextImg;
        @BindView(R.id.tv_item_news_fragment_news_text_title)
        TextView tvItemNewsFragmentNewsTextTitle;
        @BindView(R.id.tv_item_news_fragment_news_text_type)
        TextView tvItemNewsFragmentNewsTextType;
        @BindView(R.id.tv_item_news_fragment_news_text_date)
        TextView tvItemNewsFragmentNewsTextDate;
        @BindView(R.id.tv_item_news_fragment_news_text_comment_count)
        TextView tvItemNewsFragmentNewsTextCommentCount;
        @BindView(R.id.rl_item_news_fragment_news_text)
        ConstraintLayout rlItemNewsFragmentNewsText;

        NewsTextHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(int position, NewListBean.DataBeanX data) {
            // A null item returns before anything is reset, so the recycled row keeps whatever the
            // previous bind showed.
            if (data == null) return;
            vItemNewsFragmentNewsTextLine.setVisibility(View.GONE);
            // The divider shows when the previous row has the same _type: if positions 3 and 4
            // both have _type 5, row 4 gets a line. Row 0 never gets one.
            if (position != 0 && items.get(position - 1)._type == data._type) {
                vItemNewsFragmentNewsTextLine.setVisibility(View.VISIBLE);
            }
            // An image path is built only when pic, img_host and img_path are all present, as
            // img_host + "/img_16-9_small" + img_path; otherwise it stays empty.
            String path = data.pic == null || TextUtils.isEmpty(data.pic.img_path) || TextUtils.isEmpty(data.pic.img_host) ? "" :
                    data.pic.img_host + "/img_16-9_small" + data.pic.img_path;
            // The same default drawable is shown while loading and on failure, and the load is
            // sized to 145 by 82.
            ImageLoaderOptions options = new ImageLoaderOptions
                    .Builder(ivItemNewsFragmentNewsTextImg, path)
                    .error(R.drawable.bg_default_290_164)
                    .placeholder(R.drawable.bg_default_290_164)
                    .override(145, 82)
                    .build();
            ImageLoaderManager.instance().showImage(context, options);
            tvItemNewsFragmentNewsTextTitle.setText(StringUtils.instance().formartEmptyString(data.title));
            tvItemNewsFragmentNewsTextType.setText(StringUtils.instance().formartEmptyString(data.type));
            tvItemNewsFragmentNewsTextDate.setText(TimeFormatter.getInstance().formatTime(data.date));
            tvItemNewsFragmentNewsTextCommentCount.setText(String.valueOf(data.comment));

            // The click listener is replaced on every bind and captures this item, so a recycled
            // row opens the entry it currently shows.
            rlItemNewsFragmentNewsText.setOnClickListener((view) -> {
                if (itemClickListener != null) {
                    if (data._skip == 0) {
                        itemClickListener.onNewsIdClick(data.news_id);
                    } else if (data._skip == 1) {
                        itemClickListener.onUrlClick(data.url);
                    }
                }
            });
        }
    }

    /**
     * Large-image row; it has the same fields as the text row but loads the large image variant.
     */
    class NewsImageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_item_news_fragment_news_img_comment_line)
        View vItemNewsFragmentNewsImgCommentLine;
        @BindView(R.id.iv_item_news_fragment_news_img_comment_img)
        ImageView ivItemNewsFragmentNewsImgCommentImg;
        @BindView(R.id.tv_item_news_fragment_news_img_comment_type)
        TextView tvItemNewsFragmentNewsImgCommentType;
        @BindView(R.id.tv_item_news_fragment_news_img_comment_title)
        TextView tvItemNewsFragmentNewsImgCommentTitle;
        @BindView(R.id.tv_item_news_fragment_news_img_comment_date)
        TextView tvItemNewsFragmentNewsImgCommentDate;
        @BindView(R.id.tv_item_news_fragment_news_img_comment_count)
        TextView tvItemNewsFragmentNewsImgCommentCount;
        @BindView(R.id.rl_item_news_fragment_news_img)
        ConstraintLayout rlItemNewsFragmentNewsImg;

        NewsImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(int position, NewListBean.DataBeanX data) {
            // Hidden before the null check, so, unlike in the text row, a null item still leaves
            // the divider hidden.
            vItemNewsFragmentNewsImgCommentLine.setVisibility(View.GONE);
            if (data == null) return;

            if (position != 0 && items.get(position - 1)._type == data._type) {
                vItemNewsFragmentNewsImgCommentLine.setVisibility(View.VISIBLE);
            }
            // Same rule as the text row, with "/img_16-9_large" in place of the small variant.
            String path = data.pic == null || TextUtils.isEmpty(data.pic.img_path) || TextUtils.isEmpty(data.pic.img_host) ? "" :
                    data.pic.img_host + "/img_16-9_large" + data.pic.img_path;
            // Loads at 375 by 211, with the larger default drawable shown while loading and on
            // errors.
            ImageLoaderOptions options = new ImageLoaderOptions
                    .Builder(ivItemNewsFragmentNewsImgCommentImg, path)
                    .error(R.drawable.bg_default_690_388)
                    .placeholder(R.drawable.bg_default_690_388)
                    .override(375, 211)
                    .build();
            ImageLoaderManager.instance().showImage(context, options);

            tvItemNewsFragmentNewsImgCommentTitle.setText(StringUtils.instance().formartEmptyString(data.title));
            tvItemNewsFragmentNewsImgCommentType.setText(StringUtils.instance().formartEmptyString(data.type));
            tvItemNewsFragmentNewsImgCommentDate.setText(TimeFormatter.getInstance().formatTime(data.date));
            tvItemNewsFragmentNewsImgCommentCount.setText(String.valueOf(data.comment));

            // Routes by _skip: 0 opens news_id, 1 opens url, and any other value is ignored.
            rlItemNewsFragmentNewsImg.setOnClickListener((view) -> {
                if (itemClickListener != null) {
                    if (data._skip == 0) {
                        itemClickListener.onNewsIdClick(data.news_id);
                    } else if (data._skip == 1) {
                        itemClickListener.onUrlClick(data.url);
                    }
                }
            });
        }
    }

    /**
     * Row that hosts a view supplied by the item's flowInfo.
     */
    class NewsAdHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item_news_fragment_ad)
        RelativeLayout newsAd;

        @BindView(R.id.under_ad_view)
        View adView;

        NewsAdHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(NewListBean.DataBeanX data) {
            // Made visible on every bind; nothing in this class hides it.
            adView.setVisibility(View.VISIBLE);

            // Clearing first stops a recycled row from stacking the previous item's view next to
            // the new one.
            newsAd.removeAllViews();

            // data.flowInfo must be an InforMationInfos, or the cast throws ClassCastException.
            View view = ((InforMationInfos) data.flowInfo).showView();

            // When showView returns null, the container stays empty.
            if (view != null) {
                newsAd.addView(view);
            }
        }
    }

    /**
     * Receives every routed row click: onNewsIdClick for _skip 0 and onUrlClick for _skip 1.
     */
    public interface OnNewsItemClickListener {
        void onNewsIdClick(String newsId);

        void onUrlClick(String url);
    }
}
