package com.tortatix.a9vg.mine.presenter;

import android.net.Uri;
import com.tortatix.a9vg.common.beans.UserInfoBean;

/**
 * The user info screen as its presenter sees it: what the presenter calls back.
 */
public interface UserInfoView {

    void onSessionExpired();

    void openAvatarChooser();

    void takePhoto();

    void pickFromGallery();

    void cropAvatar(Uri sourceUri);

    void onAvatarUpdated(UserInfoBean userInfoBean);

    void onCountChanged(int count);
}
