package com.tortatix.a9vg.activity.user.message;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.Dialog;

import java.util.List;

/**
 * The type of SYSTEM_MSG_LIST's result in the system message list.
 */
class PublicDialogResponseListener extends TypeToken<List<Dialog>> {
	PublicDialogResponseListener(PublicDialogFragment fragment) {
	}
}
