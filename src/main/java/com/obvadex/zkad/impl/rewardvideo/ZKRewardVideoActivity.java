/*
 * Plays a full-screen reward video ad with a MediaPlayer drawn onto a TextureView, shows a
 * per-second countdown, and reports show, click, exposure, reward, error and close events to a
 * listener fetched from ZkRewardVideoCachePool by the key passed in the intent. Control runs from
 * onCreate through initViews, which binds views and click handlers and installs the surface
 * listener; a ready surface triggers prepareMediaPlayer, and its async prepare callback starts
 * playback, the countdown timer and the delayed banner. Each second a TimerTask sends a message to
 * CountdownHandler, which updates and decrements remainingSeconds on the handler's thread.
 * Completion or error ends in finishAd, while onPause and onResume stop and rebuild the timer. The
 * flags finished, error, completed and firstPlay are shared by all these callbacks and decide
 * which steps still run.
 */
package com.obvadex.zkad.impl.rewardvideo;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.zkad.bean.ZKAdBean;
import com.obvadex.zkad.global.ZkRewardVideoCachePool;
import com.obvadex.zkad.impl.view.ZkAdImageView;
import com.obvadex.zkad.listener.ZkDialogListener;
import com.obvadex.zkad.listener.ZkRewardVideoListener;
import com.obvadex.zkad.mix.dialog.LoadingDialogHelper;
import com.obvadex.zkad.mix.device.AdClickHandler;
import com.obvadex.zkad.mix.device.HttpHelper;
import com.obvadex.zkad.nomixutils.ZkLogUtils;
import com.obvadex.zkad.nomixutils.ZkResUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ZKRewardVideoActivity extends Activity {
    public TextView countdownText;
    /**
     * The only message code CountdownHandler acts on; any other what value is ignored.
     */
    public static final int COUNTDOWN_MESSAGE = 1;
    /**
     * Set only by finishAd; once true, the voice toggle and the pause/resume logic stop touching
     * the player and the timer.
     */
    public boolean finished = false;
    /**
     * Created during construction, so it handles messages on the thread that built the activity,
     * and ticks sent from the Timer thread update the views there.
     */
    public Handler handler = new CountdownHandler(this);
    /**
     * Keeps the reward callbacks and the end-of-video trackers to a single run per activity.
     */
    public boolean completed = false;
    /**
     * Set once by errorListener; it keeps onAdError from firing twice and blocks the reward and
     * the banner exposure afterwards.
     */
    public boolean error = false;
    /**
     * Starts false to match the muted volume that prepareMediaPlayer sets, so the first tap on the
     * voice button unmutes.
     */
    public boolean voiceOn = false;
    /**
     * True until the first onPrepared; the onResume that follows onCreate sees it and leaves
     * starting to the prepared callback.
     */
    public boolean firstPlay = true;
    public String playType = "0";

    /**
     * Latest percentage from the buffering callback.
     */
    public int bufferPercent;
    /**
     * Default of 10 ticks, replaced by the ad bean's duration; each tick shows the value and then
     * decrements it.
     */
    public int remainingSeconds = 10;
    /**
     * Key of this ad's listener in ZkRewardVideoCachePool; the entry is removed in finishAd and
     * onDestroy.
     */
    public int cacheKey;
    public String videoUrl;

    public Activity hostActivity;
    public Timer countdownTimer;
    public TimerTask countdownTask;
    public ZKAdBean adBean;
    public ZkRewardVideoListener rewardVideoListener;
    public ZkAdImageView bgImage;
    public TextureView textureView;
    public Surface surface;
    public RelativeLayout bannerLayout;
    public TextView bannerTitleText;
    public TextView bannerDescText;
    public TextView bannerDestText;
    public ZkAdImageView bannerIcon;
    public LinearLayout closeLayout;
    public LinearLayout voiceLayout;
    public ImageView voiceIcon;
    public MediaPlayer mediaPlayer;
    public TranslateAnimation animation;
    /**
     * The value shown at the most recent tick, so it is one above remainingSeconds after the
     * decrement; onPause uses it to restore the second that was on screen.
     */
    public int pauseTime;
    public int videoWidth;
    public int videoHeight;

    @Override
    public void onCreate(Bundle savedInstanceNDate) {
        super.onCreate(savedInstanceNDate);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(ZkResUtils.getLayout("dn_ad_reward_video", ZKRewardVideoActivity.this));
        // Any failure while reading extras or binding views reports error 10011 and closes the
        // activity; the listener is only told if the failure came after it was fetched from the
        // cache pool.
        try {
            initViews();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            if (rewardVideoListener != null) {
                rewardVideoListener.onAdError(10011, "激励视频资源出现错误");
            }
            ZKRewardVideoActivity.this.finish();
        }
    }


    /**
     * 初始化控件数据信息
     */
    private void initViews() {
        hostActivity = ZKRewardVideoActivity.this;
        //获取到展示类型
        playType = getIntent().getStringExtra("playType");
        //获取到下载到本地的文件地址
        videoUrl = getIntent().getStringExtra("fileUrl");
        //获取到对应视频缓存KeyHash
        cacheKey = getIntent().getIntExtra("keyHashCode", 0);
        //获取到视频的宽高
        videoWidth = getIntent().getIntExtra("width", 0);
        videoHeight = getIntent().getIntExtra("height", 0);

        adBean = (ZKAdBean) getIntent().getSerializableExtra("zkAdBean");

        ZkLogUtils.d(true, "playPath:" + videoUrl);
        ZkLogUtils.d(true, "keyHashCode:" + cacheKey);
        // May be null when the pool has no entry for the key, which is why every callback below
        // checks it first.
        rewardVideoListener = ZkRewardVideoCachePool.getInstance().get(cacheKey);

        // The countdown treats this value as a number of one-second ticks.
        remainingSeconds = adBean.getZkRewardBean().getVideoInfo().getDuration();

        textureView = findViewById(ZkResUtils.getId("zk_rewardvideo_textureview", ZKRewardVideoActivity.this));
        bannerLayout = findViewById(ZkResUtils.getId("zk_rewardvideo_banner_rl", ZKRewardVideoActivity.this));
        closeLayout = findViewById(ZkResUtils.getId("zk_rewardvideo_close_ll", ZKRewardVideoActivity.this));
        bannerIcon = findViewById(ZkResUtils.getId("zk_rewardvideo_bannericon_iv", ZKRewardVideoActivity.this));
        countdownText = findViewById(ZkResUtils.getId("zk_rewardvideo_countdown_tv", ZKRewardVideoActivity.this));
        bannerTitleText = findViewById(ZkResUtils.getId("zk_rewardvideo_bannertitle_tv", ZKRewardVideoActivity.this));
        bannerDescText = findViewById(ZkResUtils.getId("zk_rewardvideo_bannerdes_tv", ZKRewardVideoActivity.this));
        bannerDestText = findViewById(ZkResUtils.getId("zk_rewardvideo_banner_destv", ZKRewardVideoActivity.this));
        bgImage = findViewById(ZkResUtils.getId("zk_rewardvideo_bg_iv", ZKRewardVideoActivity.this));
        voiceIcon = findViewById(ZkResUtils.getId("zk_rewardvide_openvoice_iv", ZKRewardVideoActivity.this));
        voiceLayout = findViewById(ZkResUtils.getId("zk_rewardvide_openvoice_ll", ZKRewardVideoActivity.this));

        // Banner content errors are only logged, so a bad icon, image or text does not stop the
        // video.
        try {
            bannerIcon.setImageURL(adBean.getZkRewardBean().getIcon_url(), true);
            bgImage.setImageURL(adBean.getZkRewardBean().getImage_url(), true);

            bannerTitleText.setText(adBean.getZkRewardBean().getTitle());
            bannerDescText.setText(adBean.getZkRewardBean().getDescription());
            bannerDestText.setText(adBean.getZkRewardBean().getButton_text());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // The close handler releases the player first, then finishes, and only then notifies
        // onAdClose.
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                ZKRewardVideoActivity.this.finish();
                if (rewardVideoListener != null) {
                    rewardVideoListener.onAdClose();
                }
            }
        });

        bannerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notifying the listener, handling the click and reporting click trackers all
                // happen only when AdClickHandler allows the click.
                if (AdClickHandler.isClickAllowed()) {
                    if (rewardVideoListener != null) {
                        rewardVideoListener.onAdClicked();
                    }
                    AdClickHandler.handleAdClick(ZKRewardVideoActivity.this, adBean, new ZkDialogListener() {
                        @Override
                        public void cancel() {
                            ZkLogUtils.d(true, "激励视频下载类广告点击了取消");
                        }

                        @Override
                        public void sure() {
                            ZkLogUtils.d(true, "激励视频下载类广告点击了确定");
                        }
                    });

                    // Click trackers are reported with type "2"; the cast needs getClick_trackers
                    // to return an ArrayList at runtime.
                    HttpHelper.reportTrackers("2", "RewardVideoClick", (ArrayList<String>) adBean.getClick_trackers());

                }
            }
        });

        voiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored after the ad has finished or while no player exists, so the
                // icon and the volume cannot get out of step.
                if (!finished && mediaPlayer != null) {
                    if (!voiceOn) {
                        voiceIcon.setBackgroundResource(ZkResUtils.getDrawable("dn_rewardvideo_voice_iv", hostActivity));
                        mediaPlayer.setVolume(1, 1);

                    } else {
                        voiceIcon.setBackgroundResource(ZkResUtils.getDrawable("dn_rewardvideo_novoice_iv", hostActivity));
                        mediaPlayer.setVolume(0, 0);
                    }
                    voiceOn = !voiceOn;
                }
            }
        });

        // For play type "1" a loading dialog covers the wait; onPrepared or onError dismisses it.
        if (playType.equals("1")) {
            LoadingDialogHelper.show(hostActivity);
        }
        // Nothing plays until the TextureView reports its surface; that callback builds and
        // prepares the player.
        textureView.setSurfaceTextureListener(surfaceTextureListener);
        // The animation must exist before showBannerDelayed can start it on the banner.
        initAnimation();
        // onAdShow fires once setup is done, before the video is prepared.
        if (rewardVideoListener != null) {
            rewardVideoListener.onAdShow();
        }
    }

    /**
     * MediaPlayer监听类
     */
    public MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            //隐藏底图延迟显示banner
            ZkLogUtils.d(true, "激励视频广告 OnPreparedListener方法 开始执行");
            // The player may already have been released by close, error or surface loss before
            // this callback arrives.
            if (mediaPlayer != null) {
                ZkLogUtils.d(true, "激励视频广告 MediaPlay不为NULL 开始播放激励视频");
                mediaPlayer.start();
            }
            if (playType.equals("1")) {
                ZkLogUtils.d(true, "激励视频广告 在线播放激励视频 弹出缓存等待进度框");
                LoadingDialogHelper.dismiss(hostActivity);
            }
            bgImage.setVisibility(View.GONE);
            countdownText.setVisibility(View.VISIBLE);
            voiceLayout.setVisibility(View.VISIBLE);
            // Replaces any old timer and task, because a TimerTask cannot be scheduled again once
            // it has been scheduled or cancelled.
            initCountdown();
            if (countdownTimer != null && countdownTask != null) {
                ZkLogUtils.d(true, "激励视频广告 MediaPlay方法中 开启定时器");
                // A zero delay makes the first tick show the full duration at once.
                countdownTimer.schedule(countdownTask, 0, 1000);
            }
            ZkLogUtils.d(true, "激励视频广告  是否是第一次播放isFirst：" + firstPlay);
            // From here on, onResume restarts playback and the countdown after each pause.
            firstPlay = false;
            ZkLogUtils.d(true, "激励视频广告 第一次播放后 isFirst置为：" + firstPlay);
            // The banner appears 3 seconds after every prepare, not only the first.
            showBannerDelayed();
        }
    };

    public MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            ZkLogUtils.d(true, "激励视频广告 视频播放错误,错误原因what=" + what + "extra=" + extra);
            if (playType.equals("1")) {
                LoadingDialogHelper.dismiss(hostActivity);
            }
            // Error 10011 reaches the listener at most once, even if onError runs again or is
            // called from prepareMediaPlayer's catch.
            if (!error) {
                error = true;
                if (rewardVideoListener != null) {
                    rewardVideoListener.onAdError(10011, "激励视频资源出现错误");
                }
            }

            finishAd();
            // Returning true marks the error as handled, so MediaPlayer does not go on to call
            // onCompletion.
            return true;
        }
    };

    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            ZkLogUtils.d(true, "激励视频广告 视频播放完成:onCompletion");
            // The reward is granted when playback completes, not when the countdown reaches zero,
            // and never after an error.
            if (!error && !completed) {
                completed = true;
                if (rewardVideoListener != null) {
                    rewardVideoListener.onRewardVerify(true);
                    rewardVideoListener.onVideoComplete();
                }
                try {
                    // End-of-video trackers are reported with type "4"; a failure here is logged
                    // so finishAd still runs.
                    HttpHelper.reportTrackers("4", "VIDEOEND", (ArrayList<String>) adBean.getVideo_end_trackers());
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            // finishAd runs whether or not the reward was granted.
            finishAd();
        }
    };

    public MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            ZkLogUtils.d(true, "激励视频广告 缓存百分比:" + percent);
            bufferPercent = percent;
        }
    };

    /**
     * 初始化倒计时的Timer和并设置给Task
     */
    private void initCountdown() {
        ZkLogUtils.d(true, "激励视频广告 初始化倒计时");
        try {
            // The old task and timer are cancelled and cleared before new ones are built, so two
            // timers never tick the same countdown.
            if (countdownTask != null) {
                ZkLogUtils.d(true, "激励视频广告 task不等于null且调用task cancel方法");
                countdownTask.cancel();
                countdownTask = null;
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        try {
            if (countdownTimer != null) {
                ZkLogUtils.d(true, "激励视频广告 timer不等于null且调用timer cancel方法");
                countdownTimer.cancel();
                countdownTimer = null;
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        countdownTimer = new Timer();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                ZkLogUtils.d(true, "激励视频广告 开始计时器 发送倒计时的message:" + COUNTDOWN_MESSAGE);
                // This runs on the Timer's background thread; the message moves the view update to
                // the handler's thread.
                handler.sendEmptyMessage(COUNTDOWN_MESSAGE);
            }
        };
    }

    /**
     * 监听TextureView的Surface状态变化
     */
    public TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            ZkLogUtils.d(true, "激励视频广告 onSurfaceTextureAvailable");
            // The parameter hides the field of the same name, hence the qualified this; the
            // Surface wraps the texture for the player.
            ZKRewardVideoActivity.this.surface = new Surface(surface);
            // Each time the surface becomes available, a new player is built from the stored video
            // URL.
            prepareMediaPlayer(videoUrl);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            ZkLogUtils.d(true, "激励视频广告 onSurfaceTextureSizeChanged");
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            ZkLogUtils.d(true, "激励视频广告 onSurfaceTextureDestroyed");
            // Releasing the player before the Surface keeps it from drawing into a released
            // surface; returning true lets the TextureView release the texture.
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            if (ZKRewardVideoActivity.this.surface != null) {
                ZKRewardVideoActivity.this.surface.release();
                ZKRewardVideoActivity.this.surface = null;
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    /**
     * 为播放器设定监听类和Surface并进行准备工作 开始播放
     *
     * @param url 视频的播放地址
     */
    private void prepareMediaPlayer(String url) {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setSurface(surface);
            // Scales the video to fill the view, cropping whatever does not fit.
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mediaPlayer.setLooping(false);
            // 设置视频缓冲监听
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            // 设置视频播放完成监听
            mediaPlayer.setOnCompletionListener(completionListener);
            // 设置视频播放出错监听
            mediaPlayer.setOnErrorListener(errorListener);
            // 设置视频播放准备的监听
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setScreenOnWhilePlaying(true);
            // Playback starts muted, which matches voiceOn starting false.
            mediaPlayer.setVolume(0, 0);
            // Preparing is asynchronous; preparedListener continues the flow once the data source
            // is ready.
            mediaPlayer.prepareAsync();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // A setup failure goes through the same error path as a playback error, so the
            // listener is told and finishAd runs.
            errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * 发送倒计时信息给Handler时的持有Handler
     */
    public static class CountdownHandler extends Handler {
        /**
         * A weak reference keeps queued messages from holding the activity alive; once it is
         * collected, messages are dropped.
         */
        public WeakReference<ZKRewardVideoActivity> activityRef;

        public CountdownHandler(ZKRewardVideoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef != null) {
                ZKRewardVideoActivity activity = activityRef.get();
                if (activity == null) {
                    return;
                }
                if (msg.what == COUNTDOWN_MESSAGE) {
                    // The value is shown before the zero check, so the last tick displays 0. With
                    // a duration of 3, the ticks show 3, 2, 1 and 0, and at 0 the timer stops, the
                    // countdown and voice button hide, and remainingSeconds ends at -1.
                    activity.countdownText.setText(String.valueOf(activity.remainingSeconds));
                    if (activity.remainingSeconds <= 0) {
                        if (activity.countdownTimer != null) {
                            activity.countdownTimer.cancel();
                        }
                        activity.countdownText.setVisibility(View.GONE);
                        activity.voiceLayout.setVisibility(View.GONE);
                    }
                    // Saving the shown value lets onPause give back the second that was just
                    // shown: showing 7 leaves pauseTime 7 and remainingSeconds 6.
                    activity.pauseTime = activity.remainingSeconds;
                    activity.remainingSeconds--;
                    ZkLogUtils.d(true, "激励视频广告 倒计时时间的pauseTime:" + activity.pauseTime);
                }
            }
        }
    }

    /**
     * 启动了Handler延时3S执行显示BannerRunnable中的内容
     */
    private void showBannerDelayed() {
        // Posted to the looper of the current thread, which is the one delivering the prepared
        // callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only an error cancels the exposure; if the video finished cleanly within the 3
                // seconds, the banner and the exposure trackers (type "1") still fire.
                if (!error) {
                    bannerLayout.startAnimation(animation);
                    bannerLayout.setVisibility(View.VISIBLE);
                    if (rewardVideoListener != null) {
                        rewardVideoListener.onAdExposed();
                    }
                    HttpHelper.reportTrackers("1", "RewardVideoExposure", (ArrayList<String>) adBean.getImp_trackers());
                }

            }
        }, 3000);
    }

    /**
     * 初始化动画
     */
    private void initAnimation() {
        // The banner slides up from one own-height below its place into position.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setRepeatMode(Animation.REVERSE);
        // Each slide lasts 1000 ms.
        animation.setDuration(1000);
    }

    /**
     * 收尾工作
     */
    private void finishAd() {
        ZkLogUtils.d(true, "激励视频广告 广告结束！");
        // Setting finished and zeroing the countdown stops the voice toggle and keeps onPause and
        // onResume from restarting anything.
        finished = true;
        remainingSeconds = 0;
        // The close button is shown here, so the ad can be closed only after it has completed or
        // failed.
        closeLayout.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.GONE);
        voiceLayout.setVisibility(View.GONE);
        bgImage.setVisibility(View.VISIBLE);
        bannerLayout.setVisibility(View.VISIBLE);
        // Only the pool entry is removed; the rewardVideoListener field still holds the listener,
        // so the close button can still report onAdClose.
        ZkRewardVideoCachePool.getInstance().removeCache(cacheKey);
        // The timers stop before the player is released, so no tick arrives after the ad has
        // ended.
        cancelTimers();
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 关闭Timer和Task
     */
    private void cancelTimers() {
        ZkLogUtils.d(true, "激励视频广告 取消倒计时");
        // Each field is nulled after cancelling, so a second call does nothing and initCountdown
        // starts from fresh objects.
        if (countdownTimer != null) {
            ZkLogUtils.d(true, "激励视频广告 task不等于null且调用cancel 取消倒计时");
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            ZkLogUtils.d(true, "激励视频广告 task不等于null且调用cancel 取消倒计时");
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    @Override
    public void onDestroy() {
        // Repeats the release and pool removal for the case where the activity is destroyed before
        // finishAd has run.
        super.onDestroy();
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        ZkRewardVideoCachePool.getInstance().removeCache(cacheKey);
        cancelTimers();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed, so the ad can only be left with the close button.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ZkLogUtils.d(true, "激励视频广告 onPause");
        if (!finished && !error) {
            // Restores the second last shown: with pauseTime 7 and remainingSeconds 6, it goes
            // back to 7, and after resume the zero-delay tick shows 7 again.
            remainingSeconds = Math.max(pauseTime, remainingSeconds);
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
            // The timer is cancelled rather than paused; onResume builds a new one.
            cancelTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ZkLogUtils.d(true, "激励视频广告  onResume");
        // Skipped on the resume right after onCreate, because the player is not prepared yet and
        // onPrepared starts both playback and the countdown.
        if (!firstPlay && !finished && !error) {
            ZkLogUtils.d(true, "激励视频广告 没有播放完成且没有错误 激励视频继续播放");
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
            initCountdown();
            if (countdownTimer != null) {
                ZkLogUtils.d(true, "激励视频广告 timer不为null 倒计时计时器启动");
                countdownTimer.schedule(countdownTask, 0, 1000);
            }
        }
    }
}
