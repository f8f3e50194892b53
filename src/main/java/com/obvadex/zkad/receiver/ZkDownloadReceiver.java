/*
 * Turns the notification's download-button broadcasts into listener callbacks. onReceive reads the
 * intent action, a "state" string extra and a ZKFileBean extra, maps them to one of three status
 * codes and hands the code and bean to the listener given at construction. Without a listener, the
 * pause branch does nothing and the cancel branch only logs.
 */
package com.obvadex.zkad.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obvadex.zkad.bean.ZKFileBean;
import com.obvadex.zkad.nomixutils.ZkLogUtils;

/**
 * 功能：下载管理通知栏按钮的广播接收
 * 接收暂停/继续、取消下载的广播，并通过回调通知监听者
 */

public class ZkDownloadReceiver extends BroadcastReceiver {
//广播的action

    public static final String DOWNLOADPAUSE = "Obvadex.Download.Notification.PauseButton";
    public static final String DOWNLOADCANCEL = "Obvadex.Download.Notification.CancelButton";
    //用于判断下载状态的标志
    public final static int DOWNLOAD_CONTINUE = 0;
    /**
     * These codes reach the listener as its downloadstate argument.
     */
    public final static int DOWNLOAD_PAUSED = 1;
    public final static int DOWNLOAD_CANCEL = 2;
    //通过接口回调来实现广播调取该对象中的方法
    public NotificationDownLoadListener mDownLoadListener;

    /**
     * This constructor leaves mDownLoadListener null, so every callback below is skipped.
     */
    public ZkDownloadReceiver() {
    }

    public ZkDownloadReceiver(NotificationDownLoadListener downLoadListener) {
        mDownLoadListener = downLoadListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //获取下载的状态和文件信息
        String state = intent.getStringExtra("state");
        ZKFileBean fileBean = (ZKFileBean) intent.getSerializableExtra("ZKFileBean");

        String action = intent.getAction();
        // The action must equal one of the two constants exactly; any other action matches no case
        // and has no effect.
        switch (action) {
            case DOWNLOADPAUSE:  //根据状态改变暂停/继续状态，同时回调暂停/继续的方法
                if (mDownLoadListener != null) {
                    // "continue" maps to DOWNLOAD_CONTINUE and "paused" to DOWNLOAD_PAUSED. "fail"
                    // also maps to DOWNLOAD_CONTINUE, so the listener sees a failed download as a
                    // resume. Any other state string produces no callback.
                    if (state.equals("continue")) {
                        mDownLoadListener.onReceive(DOWNLOAD_CONTINUE, fileBean);
                        ZkLogUtils.d(true,"DownloadReceiver广播监听 继续下载：文件名称：" + fileBean.getFileName());
                    } else if (state.equals("paused")) {
                        mDownLoadListener.onReceive(DOWNLOAD_PAUSED, fileBean);
                        ZkLogUtils.d(true,"DownloadReceiver广播监听 暂停下载：文件名称：" + fileBean.getFileName());

                    } else if (state.equals("fail")) {
                        ZkLogUtils.d(true,"DownloadReceiver广播监听 下载失败：文件名称：" + fileBean.getFileName());
                        mDownLoadListener.onReceive(DOWNLOAD_CONTINUE, fileBean);

                    }
                }
                break;

            // Cancel ignores the state extra entirely.
            case DOWNLOADCANCEL:    //取消下载

                ZkLogUtils.d(true,"DownloadReceiver广播监听 取消下载：文件名称：" + fileBean.getFileName());
                if (mDownLoadListener != null) {
                    mDownLoadListener.onReceive(DOWNLOAD_CANCEL, fileBean);
                }
                break;
        }

    }

    /*------------------------用于暂停/继续，取消下载的回调方法-----------------*/
    public interface NotificationDownLoadListener {
        /**
         * The object is the ZKFileBean taken from the intent, typed as Object, so implementations
         * must cast it back.
         */
        void onReceive( int downloadstate, Object object);
    }
}
