/*
 * Bottom popup of share targets for one item described by title, content, imgUrl and url, all set
 * at construction. A single click handler dispatches on the tapped view's id. The four share icons
 * pass the same four values to ShareHelper along with umShareListener, the copy text puts url on
 * the clipboard, and the cancel text closes the popup. Share results come back only as toasts, and
 * sharing or copying leaves the popup open.
 */
package com.tortatix.a9vg.news.views;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvadex.base.utils.T;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.tortatix.a9vg.R;
import com.tortatix.a9vg.common.activitys.BaseActivity;
import com.tortatix.a9vg.common.utils.ShareHelper;
import com.tortatix.a9vg.common.views.BaseBottomPopupWindow;

public class SharePopupWindow extends BaseBottomPopupWindow {
    @BindView(R.id.iv_weixinpyq)
    ImageView ivWeixinpyq;
    @BindView(R.id.iv_weibo)
    ImageView ivWeibo;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.tv_copy_url)
    TextView tvCopyUrl;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * These are public and mutable, so a caller may change them after construction and the next
     * click shares the new values.
     */
    public String title;
    public String content;
    public String imgUrl;
    public String url;

    public SharePopupWindow(Context context, String title, String content, String imgUrl, String url) {
        super(context);
        this.title = title;
        this.content = content;
        this.imgUrl = imgUrl;
        this.url = url;
    }

    @Override
    protected int getContentViews() {
        return R.layout.pop_share;
    }

    @Override
    protected void initView(View contentView) {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Each share branch casts context to Activity and the cancel branch casts it to BaseActivity,
     * so the window must be built with an activity context.
     */
    @OnClick({R.id.iv_weixinpyq, R.id.iv_weibo, R.id.iv_weixin, R.id.iv_qq, R.id.tv_copy_url, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_weixinpyq:
                ShareHelper.getInstance().shareToWeixinPyq((Activity) context, title, imgUrl, content, url, umShareListener);
                break;
            case R.id.iv_weibo:
                ShareHelper.getInstance().shareToWeibo((Activity) context, title, imgUrl, content, url, umShareListener);
                break;
            case R.id.iv_weixin:
                ShareHelper.getInstance().shareToWeixin((Activity) context, title, imgUrl, content, url, umShareListener);
                break;
            case R.id.iv_qq:
                ShareHelper.getInstance().shareToQq((Activity) context, title, imgUrl, content, url, umShareListener);
                break;
            case R.id.tv_copy_url:
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(url);
                T.show("复制成功");
                break;
            case R.id.tv_cancel:
                // Dimming is cleared here before dismiss because this class does not override
                // dismiss to do it.
                BaseActivity activity = (BaseActivity) context;
                activity.clearDimming();
                this.dismiss();
                break;
        }
    }

    /**
     * One listener is shared by all four share branches, so the feedback is the same whichever
     * target was used.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            T.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // A null throwable gives no toast. Otherwise a message containing that error code text
            // gets its own toast, and any other error shows the generic failure toast.
            if (throwable != null) {
                if (throwable.getMessage().contains("错误码：2008")) {
                    T.show("您没有安装应用");
                } else {
                    T.show("分享失败");
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    @Override
    protected void initData() {

    }
}
