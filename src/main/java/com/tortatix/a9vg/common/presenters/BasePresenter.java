package com.tortatix.a9vg.common.presenters;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.obvadex.base.net.OkHttpUtils;
import com.obvadex.base.net.RequestPacket;
import com.obvadex.base.net.ResponseListener;
import com.tortatix.a9vg.common.beans.BaseBean;
import com.tortatix.a9vg.common.config.ApiHost;
import com.tortatix.a9vg.common.managers.UserManager;
import com.tortatix.a9vg.common.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base of the screens' presenters: holds the view until detachView and sends the API calls through
 * OkHttpUtils. Every call asks for the inner success key, so the server's rspcode other than 1000
 * comes back through onFailure with its errormsg.
 */
public abstract class BasePresenter<V> {

    /** rspcode of an answer that needs a logged-in user. */
    public static final int CODE_NEED_LOGIN = 1006;

    protected Context context;
    protected V view;
    protected String tag;
    private final List<String> urls = new ArrayList<>();

    public BasePresenter(Context context, V view, String tag) {
        this.context = context;
        this.view = view;
        this.tag = tag;
    }

    protected boolean isViewAttached() {
        return view != null;
    }

    /** Pairs of a value and the hint it shows when empty: true, after the first such hint, when one is. */
    protected static boolean anyEmpty(String... valuesAndHints) {
        for (int i = 0; i < valuesAndHints.length; i += 2) {
            if (TextUtils.isEmpty(valuesAndHints[i])) {
                ToastUtils.showToast(valuesAndHints[i + 1]);
                return true;
            }
        }
        return false;
    }

    /** A POST to the API path, carrying the user's token when there is one. */
    protected RequestPacket packet(String path) {
        RequestPacket packet = new RequestPacket();
        packet.url = ApiHost.getBaseUrl() + path;
        packet.setNeedInsideSuccessKey(true);
        String token = UserManager.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            packet.addArgument("_token", token);
        }
        return packet;
    }

    protected void request(RequestPacket packet, ResponseListener<?> listener) {
        urls.add(packet.url + tag);
        OkHttpUtils.instance().request(tag, packet, listener);
    }

    /** The /api/action call: action 1 marks the target (type: like, favourite, follow, report), 2 takes it off. */
    protected RequestPacket action(String targetId, int type, int action) {
        RequestPacket packet = packet("/api/action");
        packet.addArgument("target_id", targetId);
        packet.addArgument("type", type);
        packet.addArgument("action", action);
        return packet;
    }

    /** Likes a comment, or takes the like back. */
    protected RequestPacket commentLike(String commentId, boolean like) {
        RequestPacket packet = packet("/api/comment/like");
        packet.addArgument("comment_id", commentId);
        packet.addArgument("action", like ? 1 : 2);
        return packet;
    }

    protected RequestPacket commentReport(String commentId, String reason) {
        RequestPacket packet = packet("/api/comment/report");
        packet.addArgument("comment_id", commentId);
        packet.addArgument("reason", reason);
        return packet;
    }

    /** Sends the call; on success runs the action while the view is attached, else shows the server's message. */
    protected void send(RequestPacket packet, Runnable onSuccess) {
        request(packet, listener(onSuccess, null));
    }

    /** As send; an answer that needs a logged-in user then runs onNeedLogin while the view is attached. */
    protected void send(RequestPacket packet, Runnable onSuccess, Runnable onNeedLogin) {
        request(packet, listener(onSuccess, onNeedLogin));
    }

    /** The listener of send, for a call that goes out another way; onNeedLogin may be null. */
    protected ResponseListener<BaseBean> listener(final Runnable onSuccess, final Runnable onNeedLogin) {
        return new ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(String result, BaseBean entity) {
                if (isViewAttached()) {
                    onSuccess.run();
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                ToastUtils.showToast(error);
                if (onNeedLogin != null && isViewAttached() && code == CODE_NEED_LOGIN) {
                    onNeedLogin.run();
                }
            }
        };
    }

    /** The server's answer to an upload: where the picture is kept. */
    public static class Uploaded extends BaseBean {
        public UploadedData data;

        public static class UploadedData {
            public String path;
        }
    }

    /**
     * Uploads the pictures one after the other through /api/upload (one whose address starts with
     * http is on the server already and left out), then hands done the paths that the server keeps
     * them under, comma-separated, as its result; a failed upload goes to done's onFailure.
     */
    protected void uploadPictures(List<String> photos, ResponseListener<String> done) {
        uploadPictures(photos, 0, new ArrayList<String>(), done);
    }

    private void uploadPictures(final List<String> photos, final int index, final List<String> paths,
                                final ResponseListener<String> done) {
        if (photos == null || index >= photos.size()) {
            done.onSuccess(TextUtils.join(",", paths), null);
            return;
        }
        if (photos.get(index) == null || photos.get(index).startsWith("http")) {
            uploadPictures(photos, index + 1, paths, done);
            return;
        }
        OkHttpUtils.instance().uploadImage(tag, photos.get(index), "file", packet("/api/upload"), new ResponseListener<Uploaded>() {
            @Override
            public void onSuccess(String result, Uploaded entity) {
                if (entity != null && entity.data != null) {
                    paths.add(entity.data.path);
                }
                if (isViewAttached()) {
                    uploadPictures(photos, index + 1, paths, done);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                done.onFailure(code, error, result);
            }
        });
    }

    /** The "get code" button of a screen that asks for an SMS or e-mail code. */
    public interface CodeButton {
        void setGetCodeButton(boolean enabled, String label);
    }

    private CountDownTimer codeTimer;

    /**
     * Asks the server to send a code to the account (phone or e-mail), then counts the button down.
     * While the button counts down a new code waits for it; an empty account shows the hint.
     */
    protected void sendCode(String account, String emptyHint, String scene, final CodeButton button) {
        if (codeTimer != null) {
            return;
        }
        if (anyEmpty(account, emptyHint)) {
            return;
        }
        RequestPacket packet = packet("/api/user/send_code");
        packet.addArgument("account", account);
        packet.addArgument("scene", scene);
        request(packet, new ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(String result, BaseBean entity) {
                ToastUtils.showToast("验证码已发送");
                if (isViewAttached()) {
                    startCountDown(button);
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                ToastUtils.showToast(error);
            }
        });
    }

    /** Counts the button down from 60 s, then offers a new code. */
    protected void startCountDown(final CodeButton button) {
        button.setGetCodeButton(false, "60s");
        codeTimer = new CountDownTimer(60_000, 1_000) {
            @Override
            public void onTick(long left) {
                button.setGetCodeButton(false, (left + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                codeTimer = null;
                button.setGetCodeButton(true, "重新获取");
            }
        }.start();
    }

    /** Signs in on the platform through the share SDK, then posts that account (platform, id, token). */
    protected void thirdPlatform(Activity activity, SHARE_MEDIA media, final String path,
                                 final ResponseListener<?> listener) {
        UMShareAPI.get(activity).getPlatformInfo(activity, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                RequestPacket packet = packet(path);
                packet.addArgument("platform", media.name().toLowerCase());
                packet.addArgument("id", data.get("uid"));
                packet.addArgument("access_token", data.get("accessToken"));
                request(packet, listener);
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                ToastUtils.showToast("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                ToastUtils.showToast("授权取消");
            }
        });
    }

    public void detachView() {
        view = null;
        if (codeTimer != null) {
            codeTimer.cancel();
            codeTimer = null;
        }
        OkHttpUtils.instance().cancelCallByTag(urls.toArray(new String[0]));
        urls.clear();
    }
}
