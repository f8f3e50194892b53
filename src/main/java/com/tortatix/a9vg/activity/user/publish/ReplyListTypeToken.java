/*
 * Carries ReplyListBean as the type to parse into; the fragment passed in is not stored.
 */
package com.tortatix.a9vg.activity.user.publish;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.ReplyListBean;

/**
 * The type of MY_REPLY_POST_LIST's result.
 */
class ReplyListTypeToken extends TypeToken<ReplyListBean> {
	ReplyListTypeToken(MyPublishReplyFragment fragment) {
	}
}
