package com.tortatix.a9vg.activity.subject;

import com.google.gson.reflect.TypeToken;

/**
 * The type of POST_NEW's result, which the screen does not read.
 */
class NewPostCallback extends TypeToken<Object> {
	NewPostCallback(SubjectActivity activity) {
	}
}
