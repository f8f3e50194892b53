package com.tortatix.a9vg.mine.presenters;

import com.tortatix.a9vg.mine.beans.MyMessagePrivateLetterBeans;
import java.util.List;

/**
 * The my message screen as its presenter sees it: what the presenter calls back.
 */
public interface MyMessageView {

    void showStatus(int status);

    void gotoLogin();

    void showMessages(List<MyMessagePrivateLetterBeans.DataBean> items);

    void onLoadFailed();
}
