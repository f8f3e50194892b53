/*
 * Fills the seven view fields of a news-list row holder from views found by id under the row view,
 * and clears them again in unbind. The constructor stores the holder so unbind can reach the same
 * fields. unbind works only once: it nulls the stored holder first, so a second call throws
 * IllegalStateException.
 */
package com.tortatix.a9vg.game.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class GameDetailsNewsListAdapter$MyHolder_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; unbind checks this to reject a second call.
     */
    private GameDetailsNewsListAdapter.MyHolder holder;

    @UiThread
    public GameDetailsNewsListAdapter$MyHolder_ViewBinding(GameDetailsNewsListAdapter.MyHolder holder, View view) {
        this.holder = holder;
        // The divider is found as a plain View with no type check.
        holder.vItemGameDetailsNewsListLine = Utils
                .findRequiredView(view, R.id.v_item_game_details_news_list_line, "field 'vItemGameDetailsNewsListLine'");
        // Utils throws if the id is missing or the view is not of the given class, and names the
        // quoted field in the message.
        holder.ivItemGameDetailsNewsListImg = Utils
                .findRequiredViewAsType(view, R.id.iv_item_game_details_news_list_img, "field 'ivItemGameDetailsNewsListImg'", ImageView.class);
        holder.tvItemGameDetailsNewsListTitle = Utils
                .findRequiredViewAsType(view, R.id.tv_item_game_details_news_list_title, "field 'tvItemGameDetailsNewsListTitle'", TextView.class);
        holder.tvItemGameDetailsNewsListType = Utils
                .findRequiredViewAsType(view, R.id.tv_item_game_details_news_list_type, "field 'tvItemGameDetailsNewsListType'", TextView.class);
        holder.tvItemGameDetailsNewsListDate = Utils
                .findRequiredViewAsType(view, R.id.tv_item_game_details_news_list_date, "field 'tvItemGameDetailsNewsListDate'", TextView.class);
        holder.tvItemGameDetailsNewsListCommentCount = Utils
                .findRequiredViewAsType(view, R.id.tv_item_game_details_news_list_comment_count, "field 'tvItemGameDetailsNewsListCommentCount'", TextView.class);
        holder.rlItemGameDetailsNewsList = Utils
                .findRequiredViewAsType(view, R.id.rl_item_game_details_news_list, "field 'rlItemGameDetailsNewsList'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Read into a local so the field can be nulled before the holder's views are released.
        GameDetailsNewsListAdapter.MyHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the reference before clearing makes any later unbind fail at the check above.
        this.holder = null;
        holder.vItemGameDetailsNewsListLine = null;
        holder.ivItemGameDetailsNewsListImg = null;
        holder.tvItemGameDetailsNewsListTitle = null;
        holder.tvItemGameDetailsNewsListType = null;
        holder.tvItemGameDetailsNewsListDate = null;
        holder.tvItemGameDetailsNewsListCommentCount = null;
        holder.rlItemGameDetailsNewsList = null;
    }
}
