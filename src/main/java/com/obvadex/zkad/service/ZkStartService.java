/*
 * Starts the download service by class name, with the file bean as the DownLoadFileBean extra, and
 * logs an error when the system finds no such service.
 */
package com.obvadex.zkad.service;

import android.content.Context;
import android.content.Intent;

import com.obvadex.zkad.bean.ZKFileBean;
import com.obvadex.zkad.nomixutils.ZkLogUtils;

/**
 * 启动 APK 下载服务 ZkDownLoadService（按类名；清单里没有它时 startService 找不到它，只记日志）。
 */
public class ZkStartService {
    public static void startService(Context context, ZKFileBean fileBean) {
        Intent intent = new Intent().setClassName(context, "com.obvadex.zkad.service.ZkDownLoadService");
        intent.putExtra("DownLoadFileBean", fileBean);
        // startService returns null when no matching service is found.
        if (context.startService(intent) == null) {
            ZkLogUtils.e("ZkDownLoadService is not declared: " + fileBean.fileName + " is not downloaded");
        }
    }
}
