package com.tortatix.a9vg.activity.subject;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.VideoTransferBean;

/**
 * The type of VIDEO_TRANSFER's result: where the video plays.
 */
class VideoTransferCallback extends TypeToken<VideoTransferBean> {
	VideoTransferCallback(CustomWebViewActivity activity) {
	}
}
