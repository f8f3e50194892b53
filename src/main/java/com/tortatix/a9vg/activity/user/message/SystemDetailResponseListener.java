/*
 * Carries the List<Message> type for Gson to read the answer into; the activity argument is not
 * stored.
 */
package com.tortatix.a9vg.activity.user.message;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.Message;

import java.util.List;

/**
 * The type of SYSTEM_MSG_DETAIL's result.
 */
class SystemDetailResponseListener extends TypeToken<List<Message>> {
	SystemDetailResponseListener(SystemDetailActivity activity) {
	}
}
