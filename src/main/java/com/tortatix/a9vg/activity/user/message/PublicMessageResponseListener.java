package com.tortatix.a9vg.activity.user.message;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.Message;

import java.util.ArrayList;

/**
 * The type of SYSTEM_MSG_LIST's result read as plain messages.
 */
class PublicMessageResponseListener extends TypeToken<ArrayList<Message>> {
	PublicMessageResponseListener(PublicMessageFragment fragment) {
	}
}
