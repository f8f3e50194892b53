package com.tortatix.a9vg.activity.user.message;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.DialogList;

/**
 * The type of PRIVATE_MSG_LIST's result in the conversation list.
 */
class PrivateDialogResponseListener extends TypeToken<DialogList> {
	PrivateDialogResponseListener(PrivateDialogFragment fragment) {
	}
}
