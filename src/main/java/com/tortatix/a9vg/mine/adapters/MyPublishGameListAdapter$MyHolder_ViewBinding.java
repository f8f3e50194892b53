/*
 * Fills the eight view fields of MyPublishGameListAdapter.MyHolder from a row's view tree and
 * clears them on unbind. The constructor must run before the holder's bindData touches any field.
 * unbind nulls the holder reference first, so a second call throws instead of clearing twice.
 */
package com.tortatix.a9vg.mine.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;

public class MyPublishGameListAdapter$MyHolder_ViewBinding implements Unbinder {
    /**
     * Set once by the constructor and nulled by unbind; the null check in unbind depends on it.
     */
    private MyPublishGameListAdapter.MyHolder target;

    @UiThread
    public MyPublishGameListAdapter$MyHolder_ViewBinding(MyPublishGameListAdapter.MyHolder target, View source) {
        this.target = target;

        // Each lookup throws if the ID is missing under source, using the quoted field name in its
        // message; the typed lookups also throw when the found view is not the ImageView, TextView
        // or LinearLayout asked for.
        target.vMyPublishGameListLine = Utils.findRequiredView(source, R.id.v_my_publish_game_list_line, "field 'vMyPublishGameListLine'");
        target.ivMyPublishGameListBanner = Utils.findRequiredViewAsType(source, R.id.iv_my_publish_game_list_banner, "field 'ivMyPublishGameListBanner'", ImageView.class);
        target.tvMyPublishGameListTitle = Utils.findRequiredViewAsType(source, R.id.tv_my_publish_game_list_title, "field 'tvMyPublishGameListTitle'", TextView.class);
        target.tvMyPublishGameListGameCount = Utils.findRequiredViewAsType(source, R.id.tv_my_publish_game_list_game_count, "field 'tvMyPublishGameListGameCount'", TextView.class);
        target.tvMyPublishGameListCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_my_publish_game_list_comment_count, "field 'tvMyPublishGameListCommentCount'", TextView.class);
        target.tvMyPublishGameListPublishCount = Utils.findRequiredViewAsType(source, R.id.tv_my_publish_game_list_publish_count, "field 'tvMyPublishGameListPublishCount'", TextView.class);
        target.tvMyPublishGameListAuthor = Utils.findRequiredViewAsType(source, R.id.tv_my_publish_game_list_author, "field 'tvMyPublishGameListAuthor'", TextView.class);
        target.llMyPublishGameList = Utils.findRequiredViewAsType(source, R.id.ll_my_publish_game_list, "field 'llMyPublishGameList'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyPublishGameListAdapter.MyHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these fields by the holder gets a NullPointerException.
        target.vMyPublishGameListLine = null;
        target.ivMyPublishGameListBanner = null;
        target.tvMyPublishGameListTitle = null;
        target.tvMyPublishGameListGameCount = null;
        target.tvMyPublishGameListCommentCount = null;
        target.tvMyPublishGameListPublishCount = null;
        target.tvMyPublishGameListAuthor = null;
        target.llMyPublishGameList = null;
    }
}
