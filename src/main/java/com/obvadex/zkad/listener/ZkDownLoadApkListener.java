/*
 * Each progress callback repeats the full snapshot, so a listener can redraw from any single call.
 * downloadedSize is an int while totalSize is a long, so the downloaded count cannot exceed
 * 2147483647.
 */
package com.obvadex.zkad.listener;

/**
 * APK 下载进度与结果：progress 为百分比，downloadSpeed 为 KB/s，downloadedSize 为已下载字节数，
 * totalSize 为文件总字节数，path 为本地文件。
 */
public interface ZkDownLoadApkListener {
    void onCancel(String cancelMessage);

    void onFailed(int progress, int downloadSpeed, int downloadedSize, long totalSize, String path, String errorMessage);

    void onPaused(int progress, int downloadSpeed, int downloadedSize, long totalSize, String path);

    void onSuccess(long totalSize, String path);

    void onUpdate(int progress, int downloadSpeed, int downloadedSize, long totalSize, String path);
}
