/*
 * Connects a GameCommentDetailsActivity to its layout by finding each view by resource id,
 * checking its type and storing it in the matching activity field. Three of those views, the send
 * time, the like count and the comment box, are also wired to the activity's onViewClicked through
 * debouncing click listeners. unbind undoes all of this and works only once per binding, because a
 * second call throws IllegalStateException. The constructor must run on the UI thread after the
 * activity's layout exists, since each required lookup throws when its id is missing from the
 * source view.
 */
package com.tortatix.a9vg.game.activitys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.views.CircleImageView;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;
import com.tortatix.a9vg.game.views.RatingBar;

public class GameCommentDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held so that unbind can null the activity's fields; it becomes null after unbind, which
     * marks the bindings as cleared.
     */
    private GameCommentDetailsActivity target;

    /**
     * The clickable views are kept here as well as in the activity's fields, so unbind can still
     * remove their listeners after those fields have been nulled.
     */
    private View tvSendTimeView;
    private View tvLikeNumView;
    private View etCommentView;

    @UiThread
    public GameCommentDetailsActivity_ViewBinding(GameCommentDetailsActivity target) {
        // Uses the window's decor view as the root, so ids are searched through the activity's
        // whole view hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameCommentDetailsActivity_ViewBinding(final GameCommentDetailsActivity target, View source) {
        this.target = target;

        target.ivUserHeadPic = Utils.findRequiredViewAsType(source, R.id.iv_user_head_pic, "field 'ivUserHeadPic'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.rbProgres = Utils.findRequiredViewAsType(source, R.id.rb_progres, "field 'rbProgres'", RatingBar.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // A single local is reused for each clickable view: it is found untyped first, so the same
        // reference can be cast into the field and then given the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_send_time, "field 'tvSendTime' and method 'onViewClicked'");
        target.tvSendTime = Utils.castView(view, R.id.tv_send_time, "field 'tvSendTime'", TextView.class);
        tvSendTimeView = view;
        // The debouncing listener drops a tap that follows another too closely, so a quick double
        // tap calls onViewClicked once; the activity tells the three views apart by the view
        // passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_like_num, "field 'tvLikeNum' and method 'onViewClicked'");
        target.tvLikeNum = Utils.castView(view, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
        tvLikeNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a plain View, so no type check is made for it.
        target.vDivice = Utils.findRequiredView(source, R.id.v_divice, "field 'vDivice'");
        target.rcvReplyComment = Utils.findRequiredViewAsType(source, R.id.rcv_reply_comment, "field 'rcvReplyComment'", YRecyclerView.class);
        target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
        // The layout id is et_comments while the field is etComment, so the id and the field name
        // differ here.
        view = Utils.findRequiredView(source, R.id.et_comments, "field 'etComment' and method 'onViewClicked'");
        target.etComment = Utils.castView(view, R.id.et_comments, "field 'etComment'", EditText.class);
        etCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llCommentLayout = Utils.findRequiredViewAsType(source, R.id.ll_comment_layout, "field 'llCommentLayout'", LinearLayout.class);
        target.tvCommentDetilasIsplayed = Utils.findRequiredViewAsType(source, R.id.tv_comment_detilas_isplayed, "field 'tvCommentDetilasIsplayed'", TextView.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameCommentDetailsActivity target = this.target;
        // Makes unbind single-use: the target is read into a local and the field is cleared before
        // any view is released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUserHeadPic = null;
        target.tvName = null;
        target.rbProgres = null;
        target.tvContent = null;
        target.tvSendTime = null;
        target.tvLikeNum = null;
        target.vDivice = null;
        target.rcvReplyComment = null;
        target.tvReply = null;
        target.etComment = null;
        target.llCommentLayout = null;
        target.tvCommentDetilasIsplayed = null;
        target.tvCommentNum = null;
        target.tvTime = null;

        // Removing the listeners matters because each anonymous listener captures the activity,
        // and a view that outlives the binding would otherwise keep it reachable.
        tvSendTimeView.setOnClickListener(null);
        tvSendTimeView = null;
        tvLikeNumView.setOnClickListener(null);
        tvLikeNumView = null;
        etCommentView.setOnClickListener(null);
        etCommentView = null;
    }
}
