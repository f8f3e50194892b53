package com.tortatix.a9vg.activity.user.message;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.Message;

import java.util.ArrayList;

/**
 * The type of PRIVATE_MSG_LIST's result read as plain messages.
 */
class PrivateMessageResponseListener extends TypeToken<ArrayList<Message>> {
	PrivateMessageResponseListener(PrivateMessageFragment fragment) {
	}
}
