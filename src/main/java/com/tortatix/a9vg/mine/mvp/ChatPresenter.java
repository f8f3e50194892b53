package com.tortatix.a9vg.mine.mvp;

import android.content.Context;

import com.tortatix.a9vg.common.presenters.BasePresenter;

public class ChatPresenter extends BasePresenter<ChatView> {

    public ChatPresenter(Context context, ChatView view, String tag) {
        super(context, view, tag);
    }
}
