package com.tortatix.a9vg.forum.presenter;

import com.tortatix.a9vg.forum.beans.ForumCommentBean;
import java.util.List;

/**
 * The new forum screen as its presenter sees it: what the presenter calls back.
 */
public interface NewForumView {

    void onItemSelected(int i);

    void navigateToLogin();

    void showEmojiFragment();

    void showCatFragment();

    void showPenguinFragment();

    void showBirdFragment();

    void showTextFragment();

    void showImageFragment();

    void hideAllFragments();

    String getContentText();

    String getTitleText();

    List<String> getImageList();

    void closeView();

    void onSendSuccess(ForumCommentBean bean);
}
