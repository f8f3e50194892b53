/*
 * Binds eleven views from one comment row into the fields of a NewsBannerHolder, and unbind clears
 * those same fields. The constructor finds each view by id under the given row view. unbind can
 * succeed only once, because it nulls the stored holder before clearing and throws
 * IllegalStateException when called again.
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
import com.tortatix.a9vg.game.views.RatingBar;

public class GameCommentApdater$NewsBannerHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null is how a repeated unbind is detected.
     */
    private GameCommentApdater.NewsBannerHolder holder;

    @UiThread
    public GameCommentApdater$NewsBannerHolder_ViewBinding(GameCommentApdater.NewsBannerHolder holder, View view) {
        // The holder is stored first so unbind can later reach the same fields it fills here.
        this.holder = holder;
        // A missing id or a view of another class makes Utils throw, with the quoted field name in
        // the message.
        holder.ivHeadPortraitIcon = Utils
                .findRequiredViewAsType(view, R.id.iv_head_portrait_icon, "field 'ivHeadPortraitIcon'", ImageView.class);
        holder.tvNames = Utils.findRequiredViewAsType(view, R.id.tv_names, "field 'tvNames'", TextView.class);
        holder.tvConmmentDetils = Utils
                .findRequiredViewAsType(view, R.id.tv_conmment_detils, "field 'tvConmmentDetils'", TextView.class);
        holder.tvSource = Utils.findRequiredViewAsType(view, R.id.tv_source, "field 'tvSource'", TextView.class);
        holder.tvLikeNum = Utils.findRequiredViewAsType(view, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
        holder.rlItemLayout = Utils
                .findRequiredViewAsType(view, R.id.rl_item_layout, "field 'rlItemLayout'", RelativeLayout.class);
        holder.rbProgres = Utils
                .findRequiredViewAsType(view, R.id.rb_progres, "field 'rbProgres'", RatingBar.class);
        holder.tvPublishDate = Utils
                .findRequiredViewAsType(view, R.id.tv_publish_date, "field 'tvPublishDate'", TextView.class);
        holder.tvCommentNum = Utils
                .findRequiredViewAsType(view, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
        holder.tvIsPlayed = Utils
                .findRequiredViewAsType(view, R.id.tv_isplayed, "field 'tvIsPlayed'", TextView.class);
        // vDevice is looked up as a plain View with no type check, since any view class fits the
        // field.
        holder.vDevice = Utils.findRequiredView(view, R.id.v_device, "field 'vDevice'");
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the holder's view fields are
        // nulled.
        GameCommentApdater.NewsBannerHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first makes any later unbind throw instead of nulling the fields
        // a second time.
        this.holder = null;
        holder.ivHeadPortraitIcon = null;
        holder.tvNames = null;
        holder.tvConmmentDetils = null;
        holder.tvSource = null;
        holder.tvLikeNum = null;
        holder.rlItemLayout = null;
        holder.rbProgres = null;
        holder.tvPublishDate = null;
        holder.tvCommentNum = null;
        holder.tvIsPlayed = null;
        holder.vDevice = null;
    }
}
