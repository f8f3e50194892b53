/*
 * Gives Gson the generic type MyPostListBean, so an answer can be parsed into that bean.
 */
package com.tortatix.a9vg.activity.user.publish;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.MyPostListBean;

/**
 * The type of MY_POST_LIST's result.
 */
class SubjectListTypeToken extends TypeToken<MyPostListBean> {
	SubjectListTypeToken(MyPublishSubjectFragment fragment) {
	}
}
