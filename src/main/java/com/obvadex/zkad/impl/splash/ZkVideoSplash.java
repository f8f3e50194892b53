/*
 * Shows a full-screen splash video ad inside a container the caller supplies. loadVideo() must run
 * first: it takes the video entry from the ad, sets the countdown from the video's duration, and
 * finds a local file, either cached or downloaded, before reporting onAdLoad. show() then inflates
 * the layout, scales the TextureView to cover the container, and wires up the click, slide and
 * skip controls. Once the surface exists, a muted player prepares, and its onPrepared starts
 * playback and the exposure timers. A main-looper handler reveals the guides and runs a one-second
 * countdown, while countdown, adClicked, awaitingDownload and dismissed decide when onAdDismissed
 * fires.
 */
package com.obvadex.zkad.impl.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.zkad.bean.ZKAdBean;
import com.obvadex.zkad.bean.ZKAdRequest;
import com.obvadex.zkad.bean.ZKSplashVideoBean;
import com.obvadex.zkad.global.ZkGlobal;
import com.obvadex.zkad.impl.view.ZkSlideView;
import com.obvadex.zkad.listener.ZkDialogListener;
import com.obvadex.zkad.listener.ZkSelfDefinedViewListener;
import com.obvadex.zkad.listener.ZkSplashListener;
import com.obvadex.zkad.mix.text.StringUtils;
import com.obvadex.zkad.mix.download.VideoDownloader;
import com.obvadex.zkad.mix.device.AdClickHandler;
import com.obvadex.zkad.mix.device.FileUtils;
import com.obvadex.zkad.mix.device.HttpHelper;
import com.obvadex.zkad.nomixutils.ZkLogUtils;
import com.obvadex.zkad.nomixutils.ZkResUtils;

import java.io.File;
import java.util.ArrayList;

public class ZkVideoSplash extends RelativeLayout {

    /**
     * Set once a dismissal has been reported after a click, so the end of the countdown and the
     * dialog callbacks cannot both call onAdDismissed.
     */
    public boolean dismissed = false;

    /**
     * 视频下载相关字段
     */
    public boolean videoCached = false;
    /**
     * Filled by loadVideo() from the cache or from the download callback; the surface callback
     * hands it to the player, so it must be set before the TextureView's texture becomes
     * available.
     */
    public String videoPath = "";
    public VideoDownloader downloadTask;

    public Context context;
    /**
     * Wraps the TextureView's SurfaceTexture; it is created when the texture becomes available and
     * is released and cleared when the texture is destroyed.
     */
    public Surface surface;

    public MediaPlayer mediaPlayer;
    public ZKAdBean adBean;

    public TextView skipText, clickText;

    /**
     * Comes from the request; when it is non-null it replaces the built-in skip text, and the
     * remaining seconds are then never shown.
     */
    public View customSkipView;

    /**
     * Set by triggerClick(); decides which branch countDown() takes when the countdown runs out.
     */
    public boolean adClicked = false;
    public int action;
    public int downloadTip;
    /**
     * True while the dialog for action 2 with download_tip 1 is open; the built-in skip, message
     * 101 and countDown() then hold back dismissal and leave it to the dialog callbacks.
     */
    public boolean awaitingDownload = false;


    public RelativeLayout videoLayout;
    public TextureView textureView;

    /**
     * 视频开屏实体类
     */
    public ZKSplashVideoBean videoBean;

    /**
     * Seconds left before automatic dismissal; loadVideo() replaces the default 5 with the video
     * duration, and each tick shows the value on the skip text and then decrements it.
     */
    public int countdown = 5;

    public ZkSplashListener splashListener;

    /**
     * 点击模式
     */
    public int interactionMode;
    /**
     * Used in click mode (interaction mode 0); an empty value or the literal string "null" means
     * no click text is set up.
     */
    public String clickGuideText;

    /**
     * 滑动模式
     */
    public ImageView animView;
    public AnimationDrawable animDrawable;
    public ZkSlideView slideView;
    public LinearLayout slideLayout;
    public TextView guideTextView, warningTextView;
    public String guideText, warningText;
    /**
     * Read only in slide mode; a non-zero value shows the guide and warning texts with the
     * animation. It stays 0 in click mode, so message 102 skips the slide layout there.
     */
    public int guideMode;
    /**
     * 开屏logo
     */
    public ImageView logoView;


    /**
     * Only stores references; the activity doubles as the context and is later cast back to
     * Activity for click handling.
     */
    public ZkVideoSplash(Activity activity, ZKAdBean adBean, ZKAdRequest adRequest,
                         ZkSplashListener splashListener) {
        super(activity);
        this.context = activity;
        this.adBean = adBean;
        this.splashListener = splashListener;
        this.customSkipView = adRequest.getSkipView();
    }

    /**
     * Expects loadVideo() to have set videoBean first; otherwise the first access to videoBean
     * throws and, like any other failure in the try block, is only printed, so onAdShow is never
     * reported.
     */
    public void show(ViewGroup splashContainer) {
        if (splashContainer != null) {
            splashContainer.removeAllViews();
        } else {
            splashListener.onAdLoadFail("开屏传入的View容器为null");
            return;
        }
        if (adBean == null) {
            if (splashListener != null) {
                splashListener.onAdLoadFail("服务器返回的开屏对象为null");
            }
            return;
        }

        action = adBean.getAction();
        downloadTip = adBean.getDownload_tip();

        try {
            videoLayout = (RelativeLayout) LayoutInflater.from(context)
                    .inflate(ZkResUtils.getLayout("dn_ad_splash_video", context), null);
            textureView = videoLayout.findViewById(ZkResUtils.getId("dn_splash_ad_textureView", context));

            ZkLogUtils.d(true, "splashVideo height:" + splashContainer.getMeasuredHeight() + " splashVideo width:" + splashContainer.getMeasuredWidth());

            // If the container has not been laid out, both sizes read 0, which gives a scale of 0
            // and a 0x0 TextureView.
            int videoAdContainerWidth = splashContainer.getMeasuredWidth();
            int videoAdContainerHeight = splashContainer.getMeasuredHeight();

            //后台没有传视频宽高 默认如下,保证最差情况视频正常播放
            int videoWidth = videoBean.getVideo().getWidth() == 0 ? 720 : videoBean.getVideo().getWidth();
            // A zero width or height falls back to 720x1280, so the ratios below never divide by
            // zero.
            int videoHeight = videoBean.getVideo().getHeight() == 0 ? 1280 : videoBean.getVideo().getHeight();

            //计算视频宽度缩放比例
            float withdPercent = videoAdContainerWidth / (float) videoWidth;
            ZkLogUtils.d(true, "withdPercent:" + withdPercent);
            //计算视频高度缩放比例
            float heightPercent = videoAdContainerHeight / (float) videoHeight;
            ZkLogUtils.d(true, "heightPercent:" + heightPercent);
            //设置缩放比例为宽高中缩放比例最大的值
            float adPercent = withdPercent > heightPercent ? withdPercent : heightPercent;
            ZkLogUtils.d(true, "adPercent:" + adPercent);
            //按照缩放比例缩放视频的宽高
            videoWidth = (int) (adPercent * videoWidth);
            // The int cast truncates; 1.828125 * 720 = 1316.25 becomes 1316.
            videoHeight = (int) (adPercent * videoHeight);
            ZkLogUtils.d(true, "videoWidth:" + videoWidth);
            ZkLogUtils.d(true, "videoHeight:" + videoHeight);
            //根据视频宽高设置视频的样式

            //1.动态设置TextureView尺寸
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(videoWidth, videoHeight);
            // The four branches center the view: an overflowing side gets equal negative margins
            // that push it past both edges, and a shorter side gets equal positive margins.
            // Halving an odd difference drops the remainder.
            if (videoHeight > videoAdContainerHeight) {
                ZkLogUtils.d(true, "videoHeight大于videoAdContainerHeight");
                //如果缩小后的高度仍大于Activity中视频容器的高度可以计算出外围高度和视频缩放后高度的差值,并将这个差值居中
                if (videoWidth > videoAdContainerWidth) {
                    //这里假设videoWidth大于Activity中视频容器的宽度,且外围宽度横向比缩放后的宽高还大,居中这两个宽和高的差值
                    ZkLogUtils.d(true, "videoWidth 大于 videoAdContainerWidth");
                    int marginTB = (videoHeight - videoAdContainerHeight) / 2;
                    ZkLogUtils.d(true, "marginTB：" + marginTB);
                    int marginLR = (videoWidth - videoAdContainerWidth) / 2;
                    ZkLogUtils.d(true, "marginLR：" + marginLR);
                    layoutParams1.setMargins(-marginLR, -marginTB, -marginLR, -marginTB);

                } else {
                    //这里假设videoWidth小于Activity中视频容器的宽度,且外围宽度横向比缩放后的宽高多出一部分,居中这两个宽度和高的差值
                    ZkLogUtils.d(true, "videoWidth 小于或等于 videoAdContainerWidth");
                    int marginTB = (videoHeight - videoAdContainerHeight) / 2;
                    ZkLogUtils.d(true, "marginTB：" + marginTB);
                    int marginLR = (videoAdContainerWidth - videoWidth) / 2;
                    ZkLogUtils.d(true, "marginLR：" + marginLR);
                    layoutParams1.setMargins(marginLR, -marginTB, marginLR, -marginTB);
                }
            } else {
                ZkLogUtils.d(true, "videoHeight小于于videoAdContainerHeight");
                // In the 1316x2340 example the height equals the container's, so this path runs
                // with marginTB 0 and marginLR (1316 - 1080) / 2 = 118, applied as -118 on both
                // sides.
                if (videoWidth > videoAdContainerWidth) {
                    //这里假设videoWidth大于Activity中视频容器的宽度,且外围宽度横向比缩放后的宽高还大,居中这两个宽和高的差值
                    ZkLogUtils.d(true, "videoWidth 大于 videoAdContainerWidth");
                    int marginTB = (videoAdContainerHeight - videoHeight) / 2;
                    ZkLogUtils.d(true, "marginTB：" + marginTB);
                    int marginLR = (videoWidth - videoAdContainerWidth) / 2;
                    ZkLogUtils.d(true, "marginLR：" + marginLR);
                    layoutParams1.setMargins(-marginLR, marginTB, -marginLR, marginTB);

                } else {
                    //这里假设videoWidth小于Activity中视频容器的宽度,且外围宽度横向比缩放后的宽高多出一部分,居中这两个宽度和高的差值
                    ZkLogUtils.d(true, "videoWidth 小于等于 videoAdContainerWidth");
                    int marginTB = (videoAdContainerHeight - videoHeight) / 2;
                    ZkLogUtils.d(true, "marginTB：" + marginTB);
                    int marginLR = (videoAdContainerWidth - videoWidth) / 2;
                    ZkLogUtils.d(true, "marginLR：" + marginLR);
                    layoutParams1.setMargins(marginLR, marginTB, marginLR, marginTB);
                }

            }

            // Playback can start only from this listener's onSurfaceTextureAvailable, once the
            // view is attached and its texture exists.
            textureView.setSurfaceTextureListener(surfaceListener);
            textureView.setLayoutParams(layoutParams1);

            interactionMode = videoBean.getInteraction_mode();

            // Mode 0 uses a tappable guide text; any other value uses the slide view, optionally
            // with guide texts and an animation.
            if (interactionMode == 0) {
                clickGuideText = videoBean.getOpen_screen_guide_text();
                ZkLogUtils.d(true, "mClickGuideText: " + clickGuideText);
                if (!TextUtils.isEmpty(clickGuideText) && !clickGuideText.equals("null")) {
                    clickText = videoLayout.findViewById(ZkResUtils.getId("dn_splash_ad_click_tv", context));
                    clickText.setText(clickGuideText);

                    clickText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // AdClickHandler.isClickAllowed() gates both the tap path and the
                            // slide path.
                            if (AdClickHandler.isClickAllowed()) {
                                triggerClick();
                            }
                        }
                    });
                }
            } else {
                guideMode = videoBean.getGuide_mode(); //获取引导模式
                if (guideMode != 0) {
                    slideLayout = videoLayout.findViewById(ZkResUtils.getId("dn_splash_ad_slide_rl", context));
                    guideTextView = videoLayout.findViewById(ZkResUtils.getId("dn_splash_ad_guide_tv", context));
                    warningTextView = videoLayout.findViewById(ZkResUtils.getId("dn_splash_ad_waring_tv", context));
                    guideText = videoBean.getOpen_screen_guide_text();
                    warningText = videoBean.getWarning_text();
                    guideTextView.setText(guideText);
                    warningTextView.setText(warningText);
                    animView = videoLayout.findViewById(ZkResUtils.getId("dn_splash_ad_anim_iv", context));
                    animDrawable = (AnimationDrawable) animView.getBackground();
                    if (!animDrawable.isRunning()) {
                        animDrawable.start();
                    }
                }
                // Falls back to black when the trail color is missing or cannot be parsed; the
                // exception from Color.parseColor is swallowed here, so the slide view still gets
                // a color.
                int color = Color.BLACK;
                try {
                    color = Color.parseColor(videoBean.getTrail_color());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ZkLogUtils.d("ZKSDK Splash paint color:" + color);

                int strokeWidth = videoBean.getTrail_weight();

                slideView = videoLayout.findViewById(ZkResUtils.getId("dn_splash_slide_view", context));
                slideView.setParams(color, strokeWidth, new ZkSelfDefinedViewListener() {
                    @Override
                    public void onMoveUp() {
                        // A slide counts as a click only while countdown is above 0, so slides are
                        // ignored once the last tick has run; taps on the click text have no such
                        // check.
                        if (countdown > 0 && AdClickHandler.isClickAllowed()) {
                            triggerClick();
                        }
                    }
                });

            }

            if (customSkipView == null) {
                skipText = (TextView) videoLayout.findViewById(ZkResUtils.getId("dn_splash_ad_skip_tv", context));

                skipText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (splashListener != null) {
                            // While a download dialog is pending, this tap does not dismiss the
                            // ad, but release() still clears the handler, so no further ticks run
                            // and the dialog callbacks dismiss only if countdown had already gone
                            // below 0.
                            if (!awaitingDownload) {
                                if (mediaPlayer != null) {
                                    mediaPlayer.release();
                                }
                                splashListener.onAdDismissed();
                            }
                            release();
                        }
                    }
                });
            } else {
                customSkipView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the built-in skip, this path reports dismissal regardless of
                        // awaitingDownload and does not touch the player.
                        splashListener.onAdDismissed();
                        release();
                    }
                });
            }

            logoView = videoLayout.findViewById(ZkResUtils.getId("dn_splash_ad_logo", context));

            //将布局作为一个整体,进行布局参数的设置
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                    .MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // onAdShow fires as soon as the layout is attached, before the video has prepared;
            // exposure is reported later from onPrepared.
            splashContainer.addView(videoLayout, layoutParams);
            if (splashListener != null) {
                splashListener.onAdShow();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            ZkLogUtils.d(true, " splash onSurfaceTextureAvailable");
            // Each new texture gets a fresh Surface and a fresh player, so a recreated texture
            // replays videoPath from the start and runs reportExposure again once prepared.
            ZkVideoSplash.this.surface = new Surface(surface);
            preparePlayer(videoPath);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            ZkLogUtils.d(true, "splash onSurfaceTextureSizeChanged");
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            ZkLogUtils.d(true, "onSurfaceTextureDestroyed");
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            if (ZkVideoSplash.this.surface != null) {
                ZkVideoSplash.this.surface.release();
                ZkVideoSplash.this.surface = null;
            }
            // Returning true lets the TextureView release the SurfaceTexture itself, after the
            // player and the wrapping Surface have let go of it.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    public MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {

        @Override
        public void onPrepared(MediaPlayer mp) {
            ZkLogUtils.d(true, "MediaPlayer.OnPreparedListener onPrepared start playVideo");
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
            reportExposure();
        }
    };

    public MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            ZkLogUtils.d(true, "Splash onError");
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            splashListener.onAdError(100001, "视频播放错误");
            return true;
        }
    };

    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            // Completion only logs; the countdown, not the end of the video, closes the splash.
            ZkLogUtils.d(true, "Splash onCompletion");
        }
    };

    public MediaPlayer.OnBufferingUpdateListener bufferingListener = new MediaPlayer.OnBufferingUpdateListener() {

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) { // 回调当前视频缓存到百分之多少
            ZkLogUtils.d(true, "percent:" + percent);
        }
    };

    /**
     * A cache hit reports onAdLoad synchronously, while a miss reports it from the download
     * callback, so show() belongs after onAdLoad. Any throwable, such as a null video inside the
     * entry, ends in onAdLoadFail.
     */
    public void loadVideo() {
        try {
            if (adBean.getOpen_screen_video() != null) {
                videoBean = adBean.getOpen_screen_video();
                ZkLogUtils.d(true, "开屏视频的url链接地址：" + videoBean.getVideo().getUrl());
                // The splash lasts about this many seconds after the 300 ms delay that follows
                // onPrepared; with 5 it closes at about 5.3 s.
                countdown = videoBean.getVideo().getDuration();
                videoCached = FileUtils
                        .containsVideoFile(videoBean.getVideo().getId() + ".mp4");
                if (videoCached) {
                    ZkLogUtils.d(true, "开屏视频 video文件存在,预加载资源成功！");
                    videoPath = new File(ZkGlobal.getInstance().videCachePath,
                            videoBean.getVideo().getId() + ".mp4").getAbsolutePath();
                    splashListener.onAdLoad();
                } else {
                    ZkLogUtils.d(true, "开屏视频 Video文件不存在");
                    final String cacheDir = ZkGlobal.getInstance().videCachePath;
                    final String videoId = videoBean.getVideo().getId();
                    String videoUrl = videoBean.getVideo().getUrl();
                    // 创建并执行下载任务
                    downloadTask =
                            new VideoDownloader(videoUrl, videoId, cacheDir, new VideoDownloader.DownloadCallback() {
                                @Override
                                public void onSuccess() {
                                    // Downloads go directly under videCachePath, where a cached
                                    // hit is also resolved. Both use <video
                                    // id>.mp4.
                                    videoPath = new File(cacheDir, videoId + ".mp4").getAbsolutePath();
                                    ZkLogUtils.d(true, "预加载资源成功，资源地址为:" + videoPath);
                                    splashListener.onAdLoad();
                                }

                                @Override
                                public void onFailure(String error) {
                                    ZkLogUtils.d(true, "预加载资源失败，资源地址为:" + error);
                                    splashListener.onAdLoadFail("开屏广告的视频资源获取出现错误");
                                }
                            });
                    downloadTask.execute();
                }
            } else {
                ZkLogUtils.d(true, "open_screen video is  null");
                splashListener.onAdLoadFail("开屏广告Open_screen_video对象获取为null");
            }
        } catch (Throwable throwable) {
            splashListener.onAdLoadFail("开屏广告Open_screen_video对象获取为null");
        }
    }

    /**
     * Schedules the controls on this view's handler (guides and logo at 100 ms, skip text and the
     * first tick at 300 ms), and the exposure callback with impression trackers on the global
     * handler after one second. release() does not cancel the global post; because it clears
     * adBean, the trackers are skipped if it ran first, while onAdExposed still fires.
     */
    public void reportExposure() {
        // handler is null once release() has run, so no controls or countdown are scheduled after
        // that.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(102, 100);
            handler.sendEmptyMessageDelayed(100, 300);
        }
        ZkGlobal.getInstance().zkgLobalHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (splashListener != null) {
                    splashListener.onAdExposed();
                }
                if (adBean != null) {
                    HttpHelper.reportTrackers("1", "SplashExposure", (ArrayList<String>) adBean.getImp_trackers());
                }
            }
        }, 1000);
    }

    // 准备MediaPlayer
    private void preparePlayer(String videoPath) {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setSurface(surface);
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener); // 设置缓冲监听
            mediaPlayer.setOnCompletionListener(completionListener); // 设置播放完成监听
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setScreenOnWhilePlaying(true);
            // Volume 0 on both channels keeps the splash silent; prepareAsync() returns at once,
            // and playback begins in preparedListener.
            mediaPlayer.setVolume(0, 0);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // Setup failures, such as an unreadable path, go through errorListener, so the caller
            // sees the same onAdError as for a playback error.
            errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * Main-looper handler keyed by message code: 102 reveals the guides, slide view and logo; 100
     * refreshes the skip text and runs one countdown tick; 101 dismisses unless a download dialog
     * is pending. release() empties its queue and sets the field to null.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 102:
                    if (interactionMode == 0) {
                        if (!TextUtils.isEmpty(clickGuideText) && !clickGuideText.equals("null")) {
                            clickText.setVisibility(View.VISIBLE);
                            clickText.setClickable(true);
                        }
                    } else {
                        // In slide mode the slide view appears regardless of guideMode; the guide
                        // layout below needs a non-zero guideMode.
                        slideView.setVisibility(View.VISIBLE);
                    }

                    if (guideMode != 0) {
                        slideLayout.setVisibility(View.VISIBLE);
                    }
                    logoView.setVisibility(View.VISIBLE);
                    break;
                case 100:
                    if (customSkipView == null) {
                        skipText.setClickable(true);
                        // The text shows the value before the decrement, so a countdown of 5 reads
                        // 5, 4, 3, 2, 1, 0 across six ticks.
                        skipText.setText(StringUtils.builder("跳过 ").append(countdown).toString());  // set初始值
                        skipText.setVisibility(View.VISIBLE); // 显示跳过按钮
                    }
                    countDown(); // 进行一次倒计时的跳转判断
                    break;
                case 101:
                    if (splashListener != null) {
                        if (!awaitingDownload) {
                            if (mediaPlayer != null) {
                                mediaPlayer.release();
                            }
                            splashListener.onAdDismissed();
                        }
                        // Clearing every message stops any pending countdown tick once this
                        // dismissal has run.
                        handler.removeCallbacksAndMessages(null);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    // 倒计时减一秒, 结束时关闭开屏
    private void countDown() {
        // Trace with countdown 5: the ticks at 0.3 s, 1.3 s and so on lower it to 4, 3, 2, 1 and
        // 0, and the tick at 5.3 s lowers it to -1 and ends the splash.
        countdown--; // 计时数自动减一秒
        // 如果当前时间大于指定的“跳转”时间, 则进行跳转
        if (countdown < 0) {
            // Without a click, the splash is dismissed straight away. After a click, it is
            // dismissed here only if no download dialog is pending and nothing has dismissed it
            // yet; otherwise the dialog's cancel or sure callback does it, since countdown is now
            // below 0.
            if (!adClicked) {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                splashListener.onAdDismissed();
            } else if (!awaitingDownload && !dismissed) {
                dismissed = true;
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                splashListener.onAdDismissed(); // 跳转
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
        // 否则, 快马加鞭调用自己, 进行下一次的判断
        else if (handler != null) {
            // Re-posts message 100, so the next tick both refreshes the skip text and calls
            // countDown() again.
            handler.sendEmptyMessageDelayed(100, 1000);
        }
    }

    /**
     * Reports the click, marks adClicked and, for action 2 with download_tip 1, sets
     * awaitingDownload so dismissal waits for the dialog. Repeated clicks repeat the callback and
     * the trackers unless isClickAllowed() refuses them.
     */
    private void triggerClick() {
        splashListener.onAdClicked();
        adClicked = true;
        awaitingDownload = action == 2 && downloadTip == 1;
        /// 点击事件处理
        AdClickHandler.handleAdClick((Activity) context, adBean, new ZkDialogListener() {
            @Override
            public void cancel() {
                awaitingDownload = false;
                // Dismisses only if the countdown ended while the dialog was open; if it is still
                // running, the first tick that goes below 0 dismisses through the adClicked
                // branch, because awaitingDownload is now false.
                if (splashListener != null && countdown < 0) {
                    dismissed = true;
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    splashListener.onAdDismissed();
                }
            }

            @Override
            public void sure() {
                // Same rule as cancel(): either answer ends the wait in the same way.
                awaitingDownload = false;
                if (splashListener != null && countdown < 0) {
                    dismissed = true;
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    splashListener.onAdDismissed();
                }
            }
        });
        if (adBean != null) {
            HttpHelper.reportTrackers("2", "SplashClick", (ArrayList<String>) adBean.getClick_trackers());
        }
    }

    /**
     * Stops the handler and the animation and drops the references to the ad, the video entry and
     * the context; the player and surface are released by the dismissal paths and the surface
     * callback.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // animDrawable is cleared only if it was running, so a stopped animation keeps its
        // reference.
        if (animDrawable != null && animDrawable.isRunning()) {
            animDrawable.stop();
            animDrawable = null;
        }
        if (adBean != null) {
            adBean = null;
        }
        if (videoBean != null) {
            videoBean = null;
        }
        if (context != null) {
            context = null;
        }
    }
}
