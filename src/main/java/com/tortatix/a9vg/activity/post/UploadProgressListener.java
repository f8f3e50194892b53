package com.tortatix.a9vg.activity.post;

import com.google.gson.reflect.TypeToken;

/**
 * The type of UPLOAD_IMAGE's result: the uploaded picture's attachment id.
 */
class UploadProgressListener extends TypeToken<String> {
	UploadProgressListener(PostActivity.UploadTask task) {
	}
}
