/*
 * Loads and shows a rewarded video. notifyLoaded checks the returned ad, starts a VideoDownloader
 * into the shared cache directory and reports onAdLoad. showRewardVideo launches
 * ZKRewardVideoActivity with either the cached local file or the remote URL. The base-class flags
 * loadStarted, ready, finished and failed link these two paths: ready records a successful
 * download, and finished or failed stop later download-failure callbacks. The listener is put in
 * ZkRewardVideoCachePool under the adapter's hashCode(), and that same value is sent to the
 * activity as the keyHashCode extra.
 */
package com.obvadex.zkad.mix.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obvadex.zkad.bean.ZKAdRequest;
import com.obvadex.zkad.bean.ZKRewardBean;
import com.obvadex.zkad.global.ZkGlobal;
import com.obvadex.zkad.global.ZkRewardVideoCachePool;
import com.obvadex.zkad.impl.rewardvideo.ZKRewardVideoActivity;
import com.obvadex.zkad.listener.ZkRewardVideoListener;
import com.obvadex.zkad.nomixutils.ZkLogUtils;
import com.obvadex.zkad.mix.device.CacheKeys;
import com.obvadex.zkad.mix.text.StringUtils;
import com.obvadex.zkad.mix.download.VideoDownloader;

import java.io.File;

public class RewardVideoAdapter extends AdAdapterBase {

    public RewardVideoAdapter(Activity activity, ZKAdRequest request, ZkRewardVideoListener rewardVideoListener) {
        this.activity = activity;
        this.request = request;
        this.rewardListener = rewardVideoListener;
        adType = 11;
        adFormat = 2;
        // positionId is combined with the video id to build the cache key, both when downloading
        // and when locating the file to play.
        positionId = request.getPositionId();
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        if (rewardListener != null) { //客户端未传入激励视频监听
            rewardListener.onAdError(errorCode, errorMsg);
        }
    }

    public void showRewardVideo(Activity activity) {
        // finished is set before any check. Once show has been called, a later download failure is
        // never reported, even if this call itself returns early with 10010.
        finished = true;
        // loadStarted becomes true only after notifyLoaded accepts the video info, so calling show
        // earlier reports 10010 and returns.
        if (!loadStarted) {
            if (rewardListener != null) {
                rewardListener.onAdError(10010, "调用激励视频showRewardAd方法应该在onload之后进行");
            }
            return;
        }
        ZKRewardBean rewardVideoBean = adBean.getZkRewardBean();
        try {
            // The adapter's hashCode() keys the listener in the cache pool and is also put on both
            // intents as keyHashCode.
            int keyHashCode = hashCode();
            ZkLogUtils.d(true, "keyHashCode:" + keyHashCode);
            ZkRewardVideoCachePool.ZKRewardVideoListener zkRewardVideoListener = (new ZkRewardVideoCachePool.ZKRewardVideoListener());
            zkRewardVideoListener.rewardVideoAdListener = rewardListener;
            ZkRewardVideoCachePool.getInstance().put(keyHashCode, rewardListener);
            //预加载已经完成
            if (ready) {
                ZkLogUtils.d(true, "预加载已经完成！");
                // This path must be built exactly like the cache key in notifyLoaded, from the
                // same video id and positionId plus ".mp4". Otherwise the activity is pointed at a
                // file that was never written.
                String path = new File(ZkGlobal.getInstance().videCachePath, CacheKeys.buildCacheKey(rewardVideoBean.getVideoInfo().getId() + positionId) + ".mp4").getAbsolutePath();
                Intent intent = new Intent();
                intent.putExtra("playType", "0");
                intent.putExtra("fileUrl", path);
                intent.putExtra("keyHashCode", keyHashCode);

                Bundle bundle = new Bundle();
                bundle.putSerializable("zkAdBean", adBean);
                intent.putExtras(bundle);

                intent.putExtra("width", rewardVideoBean.getVideoInfo().getWidth());
                intent.putExtra("height", rewardVideoBean.getVideoInfo().getHeight());

                intent.setClass(activity, ZKRewardVideoActivity.class);
                activity.startActivity(intent);
            } else {
                // When the download has not succeeded, playType "1" passes the remote URL instead
                // of a local path.
                Intent intent = new Intent();
                intent.putExtra("playType", "1");
                intent.putExtra("fileUrl", rewardVideoBean.getVideoInfo().getUrl());

                Bundle bundle = new Bundle();
                bundle.putSerializable("zkAdBean", adBean);
                intent.putExtras(bundle);

                intent.putExtra("keyHashCode", keyHashCode);

                intent.putExtra("width", rewardVideoBean.getVideoInfo().getWidth());
                intent.putExtra("height", rewardVideoBean.getVideoInfo().getHeight());

                intent.setClass(activity, ZKRewardVideoActivity.class);
                activity.startActivity(intent);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (rewardListener != null) {
                rewardListener.onAdError(10008, "激励视频暂时没有请求到数据或者还未缓存成功请稍后再试！");
            }
        }
    }

    @Override
    public void notifyLoaded() {
        ZKRewardBean rewardVideoBean = adBean.getZkRewardBean();
        // A missing reward bean or video info ends loading with 10002 and leaves loadStarted
        // false, so a later show reports 10010.
        if (rewardVideoBean == null || rewardVideoBean.getVideoInfo() == null) {
            if (rewardListener != null) {
                rewardListener.onAdError(10002, "SDK 服务器返回数据为空");
            }
            return;
        }

        loadStarted = true;
        String url = rewardVideoBean.getVideoInfo().getUrl();
        String cacheKey = CacheKeys.buildCacheKey(rewardVideoBean.getVideoInfo().getId() + positionId);
        ZkLogUtils.d(true, StringUtils.builder("ZKSDK rewardVideo url is：").append(url).toString());
        String videCachePath = ZkGlobal.getInstance().videCachePath;

        // onAdLoad below does not depend on the download's result. The cached file is reported
        // separately through onVideoCached, and only then does show pick the local-file path.
        new VideoDownloader(url, cacheKey, videCachePath, new VideoDownloader.DownloadCallback() {
            @Override
            public void onSuccess() {
                ready = true;//缓存成功
                if (rewardListener != null) {
                    rewardListener.onVideoCached();
                }
            }

            @Override
            public void onFailure(String message) {
                if (finished || failed) { //已调用展示或已回调过失败时不再回调
                    return;
                }
                failed = true;
                if (rewardListener != null) {
                    rewardListener.onAdError(10007, message);
                }
            }
        }).execute(); //开始下载视频
        if (rewardListener != null) {
            rewardListener.onAdLoad();//请求成功
        }
    }

    public void retryShow() {
        // A retry simply reruns the inherited load(); it does not reset the ready, finished or
        // failed flags.
        load();
    }
}
