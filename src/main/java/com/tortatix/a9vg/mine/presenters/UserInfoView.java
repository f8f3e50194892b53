package com.tortatix.a9vg.mine.presenters;

import android.net.Uri;

import com.tortatix.a9vg.common.beans.UserInfoBean;

/**
 * A screen that shows the logged-in user's info and takes a picked picture.
 */
public interface UserInfoView {

    void onUserInfoLoaded(UserInfoBean infoBean);

    void onUriReceived(Uri uri);
}
