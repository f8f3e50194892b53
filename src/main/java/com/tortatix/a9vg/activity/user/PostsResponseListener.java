package com.tortatix.a9vg.activity.user;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.SubjectListBean;

/**
 * The type of MY_POST_LIST's result on a user's home page.
 */
class PostsResponseListener extends TypeToken<SubjectListBean> {
	PostsResponseListener(PersonalActivity activity) {
	}
}
