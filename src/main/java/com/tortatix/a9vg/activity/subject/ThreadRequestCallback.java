package com.tortatix.a9vg.activity.subject;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.ThreadDetailDataBean;

/**
 * The type of THREAD_DETAIL's result: a page of the thread.
 */
class ThreadRequestCallback extends TypeToken<ThreadDetailDataBean> {
	ThreadRequestCallback(SubjectDetailActivity activity) {
	}
}
