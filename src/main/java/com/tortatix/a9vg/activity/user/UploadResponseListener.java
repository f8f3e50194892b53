package com.tortatix.a9vg.activity.user;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.ImageUploadBean;

/**
 * The type of an avatar upload's result.
 */
class UploadResponseListener extends TypeToken<ImageUploadBean> {
	UploadResponseListener(UserInfoFragment.ImageUploadTask task) {
	}
}
