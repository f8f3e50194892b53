package com.tortatix.a9vg.activity.subject;

import com.google.gson.reflect.TypeToken;

/**
 * The type of POST_EDIT's result, which the screen does not read.
 */
class EditCallback extends TypeToken<Object> {
	EditCallback(SubjectDetailActivity activity) {
	}
}
