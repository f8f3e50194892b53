/*
 * Checks the feedback text from the view and posts it to the feedback endpoint. Text that is null
 * or only whitespace is stopped locally with a toast. Otherwise the text is sent untrimmed.
 * Success shows a toast and closes the page. Failure shows the server error and, for a
 * login-required code, sends the view to login.
 */
package com.tortatix.a9vg.mine.presenters;

import android.content.Context;
import android.text.TextUtils;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.presenters.BasePresenter;
import com.tortatix.a9vg.common.utils.ToastUtils;

/**
 * Sends the user's feedback.
 */
public class FeedBackPresenter extends BasePresenter<FeedBackView> {

    public FeedBackPresenter(Context context, FeedBackView view, String tag) {
        super(context, view, tag);
    }

    public void submit() {
        String content = view.getContent();
        // Trimming is only for this check: "   " counts as empty, while " hi " is sent as " hi "
        // with its spaces.
        if (TextUtils.isEmpty(content == null ? null : content.trim())) {
            ToastUtils.showToast("请输入反馈内容");
            return;
        }
        RequestPacket packet = packet("/api/feedback");
        packet.addArgument("content", content);
        request(packet, new ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(String result, BaseBean entity) {
                ToastUtils.showToast("提交成功");
                if (isViewAttached()) {
                    view.closePage();
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                ToastUtils.showToast(error);
                if (isViewAttached() && code == CODE_NEED_LOGIN) {
                    view.toLogin();
                }
            }
        });
    }
}
