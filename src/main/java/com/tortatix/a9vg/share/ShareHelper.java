package com.tortatix.a9vg.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.tortatix.a9vg.util.StringUtils;
import com.tortatix.a9vg.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * The older version's share panel behind one screen: the content set once, then shared to Sina
 * Weibo, WeChat friends or moments, QQ (through the Umeng share SDK), or its link copied. A
 * picture share (isImage) sends the picture with the text; otherwise a web page with the picture
 * as its thumbnail. The outcome is shown as a toast.
 */
public class ShareHelper implements UMShareListener {
	private static ShareHelper instance;
	private final Activity activity;
	private String title;
	private String text;
	private String url;
	private UMImage image;
	private String imageUrl;
	private boolean isImage;

	private ShareHelper(Activity activity) {
		this.activity = activity;
	}

	public static synchronized ShareHelper getInstance(Activity activity) {
		if (instance == null || instance.activity != activity) {
			instance = new ShareHelper(activity);
		}
		return instance;
	}

	/** image: a picture already at hand, else the one at imageUrl (may be empty). */
	public void setShareContent(String title, String text, String url, UMImage image, String imageUrl,
			boolean isImage) {
		this.title = title;
		this.text = text;
		this.url = url;
		this.image = image;
		this.imageUrl = imageUrl;
		this.isImage = isImage;
	}

	public void shareToSina() {
		share(SHARE_MEDIA.SINA);
	}

	public void shareToWeixinFriend() {
		share(SHARE_MEDIA.WEIXIN);
	}

	public void shareToWeixinCircle() {
		share(SHARE_MEDIA.WEIXIN_CIRCLE);
	}

	public void shareToQq() {
		share(SHARE_MEDIA.QQ);
	}

	public void share(SHARE_MEDIA platform) {
		UMImage picture = image;
		if (picture == null && !StringUtils.isEmpty(imageUrl)) {
			picture = new UMImage(activity, imageUrl);
		}
		ShareAction action = new ShareAction(activity).setPlatform(platform).setCallback(this);
		if (isImage && picture != null) {
			action.withText(text).withMedia(picture);
		} else {
			UMWeb web = new UMWeb(url);
			web.setTitle(title);
			web.setDescription(text);
			if (picture != null) {
				web.setThumb(picture);
			}
			action.withMedia(web);
		}
		action.share();
	}

	/** Puts the shared link on the clipboard. */
	public void copyLink() {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText(title, url));
		ToastUtil.getInstance(activity).show("链接已复制");
	}

	public String getUrl() {
		return url;
	}

	/** The share SDK's answers come back through the screen's results. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onStart(SHARE_MEDIA platform) {
	}

	@Override
	public void onResult(SHARE_MEDIA platform) {
		ToastUtil.getInstance(activity).show("分享成功");
	}

	@Override
	public void onError(SHARE_MEDIA platform, Throwable t) {
		ToastUtil.getInstance(activity).show("分享失败");
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
		ToastUtil.getInstance(activity).show("分享已取消");
	}
}
