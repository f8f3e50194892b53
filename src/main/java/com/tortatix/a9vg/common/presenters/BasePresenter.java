package com.tortatix.a9vg.common.presenters;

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

import java.util.ArrayList;
import java.util.List;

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

    /** Sends the call; on success runs the action while the view is attached, else shows the server's message. */
    protected void send(RequestPacket packet, final Runnable onSuccess) {
        request(packet, new ResponseListener<BaseBean>() {
            @Override
            public void onSuccess(String result, BaseBean entity) {
                if (isViewAttached()) {
                    onSuccess.run();
                }
            }

            @Override
            public void onFailure(int code, String error, String result) {
                ToastUtils.showToast(error);
            }
        });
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

    /** True while the button counts down after a code was sent; a new code waits for it. */
    protected boolean isCountingDown() {
        return codeTimer != null;
    }

    /** Asks the server to send a code to the account (phone or e-mail), then counts the button down. */
    protected void sendCode(String account, String scene, final CodeButton button) {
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
