package com.tortatix.a9vg.mine.mvp;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.obvadex.base.utils.DateUtils;
import com.obvadex.base.utils.ListUtils;
import com.obvadex.base.utils.UiUtils;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.views.recyclerviews.view.YRecyclerView;
import com.tortatix.a9vg.login.activitys.LoginActivity;
import com.tortatix.a9vg.mine.adapters.ChatListAdapter;
import com.tortatix.a9vg.mine.beans.ChatListBeans;

public interface ChatView {

    void onLoginRequired();

    void onLayoutStatus(int type);

    void showChatList(final ChatListBeans.DataBean data);

    String getInputText();

    void appendMessage(String data);
}
