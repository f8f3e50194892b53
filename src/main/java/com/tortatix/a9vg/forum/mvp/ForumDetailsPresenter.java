package com.tortatix.a9vg.forum.mvp;

import android.content.Context;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.forum.beans.ForumDetailsBean;

/**
 * One forum thread with its posts, and keeping it in the favourites.
 */
public class ForumDetailsPresenter extends BasePresenter<ForumDetailsView> {

    public ForumDetailsPresenter(Context context, ForumDetailsView view, String tag) {
        super(context, view, tag);
    }

    /** Action type of a forum thread kept in the favourites. */
    public static final int TYPE_THREAD = 9;

    /** The thread with one page of its posts. */
    public void loadDetails(String threadId, int page) {
        RequestPacket packet = packet("/api/forum/details");
        packet.addArgument("tid", threadId);
        packet.addArgument("page", page);
        request(packet, new ResponseListener<ForumDetailsBean>() {
            @Override
            public void onSuccess(String result, ForumDetailsBean entity) {
                if (isViewAttached()) {
                    view.showLoadStatus(1);
                    view.showForumDetails(entity == null ? null : entity.data);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                if (isViewAttached()) {
                    if (code == CODE_NEED_LOGIN) {
                        view.onNeedLogin();
                    } else {
                        view.showLoadStatus(3);
                    }
                }
            }
        });
    }

    /** isFavorite is the thread's current state: 1 takes it out of the favourites, else adds it. */
    public void toggleFavorite(String threadId, int isFavorite) {
        final boolean add = isFavorite != 1;
        RequestPacket packet = action(threadId, TYPE_THREAD, add ? 1 : 2);
        send(packet, () -> view.onFavoriteResult(add), () -> view.onNeedLogin());
    }
}
