/*
 * Downloads an APK on an AsyncTask worker into the download folder, under the file's MD5 name,
 * resuming from the existing file length with a Range request. doInBackground returns a marker
 * (success, paused or error text), or null when cancelled, and onPostExecute maps it to onSuccess,
 * onPaused or onFailed. A cancelled task gets onCancel instead. pause() sets a flag that the copy
 * loop reads, and release() drops the listener so that no later callback is made. Progress is
 * published at most every 200 ms and also recorded in fileBean.
 */
package com.obvadex.zkad.mix.download;

import android.content.Context;
import android.os.AsyncTask;

import com.obvadex.zkad.bean.ZKFileBean;
import com.obvadex.zkad.global.ZkGlobal;
import com.obvadex.zkad.listener.ZkDownLoadApkListener;
import com.obvadex.zkad.mix.device.DeviceInfo;
import com.obvadex.zkad.nomixutils.ZkLogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 直客 APK 下载：把 fileBean 的 url 下载到 ZkGlobal.downLoadPath/appMd5，已有的部分按 Range 续传。
 * pause() 停在当前位置（onPaused），cancel(true) 停下（onCancel），release() 之后不再回调；
 * 进度与结果在主线程回调。
 */
public class DownloadTask extends AsyncTask<String, Integer, String> {
    private static final String SUCCESS = "success";
    private static final String PAUSED = "paused";
    private static final String NO_NETWORK = "网络没有连接上，所以下载失败";

    private final Context context;
    private final ZKFileBean fileBean;
    private ZkDownLoadApkListener listener;
    /**
     * Volatile because pause() is called on another thread while the copy loop on the worker reads
     * it.
     */
    private volatile boolean paused;
    private int progress;
    private int speed;
    private long downloaded;
    private long total;
    private String path = "";

    public DownloadTask(Context context, ZKFileBean fileBean, ZkDownLoadApkListener listener) {
        this.context = context;
        this.fileBean = fileBean;
        this.listener = listener;
    }

    public void pause() {
        paused = true;
    }

    public void release() {
        listener = null;
    }

    @Override
    protected String doInBackground(String... params) {
        HttpURLConnection conn = null;
        try {
            File dir = new File(ZkGlobal.getInstance().downLoadPath);
            dir.mkdirs();
            File file = new File(dir, fileBean.getAppMd5());
            path = file.getPath();
            // A missing file has length 0, so a fresh download sends no Range header.
            downloaded = file.length();
            conn = (HttpURLConnection) new URL(fileBean.getUrl()).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (downloaded > 0) {
                conn.setRequestProperty("Range", "bytes=" + downloaded + "-");
            }
            int code = conn.getResponseCode();
            // A 200 means the server sent the whole file, so the count restarts and the stream
            // below overwrites; a 206 appends. Any other code fails with text such as "HTTP 416".
            if (code == HttpURLConnection.HTTP_OK) {
                downloaded = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                return "HTTP " + code;
            }
            // Bytes already on disk plus bytes in this response; e.g. 4,000 kept and a 206 with
            // Content-Length 6,000 gives 10,000.
            total = downloaded + conn.getContentLength();
            fileBean.setLength(total);
            long start = System.currentTimeMillis();
            long startSize = downloaded;
            long lastPublish = start;
            // Append mode follows the reset above, since downloaded stays above 0 only for a 206.
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file, downloaded > 0)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    // Checked between reads, so a blocked read delays cancel or pause until it
                    // returns or times out. The chunk just read is not written, so the file length
                    // still equals downloaded and a later resume starts at the right byte.
                    if (isCancelled()) {
                        return null;
                    }
                    if (paused) {
                        return PAUSED;
                    }
                    out.write(buffer, 0, n);
                    downloaded += n;
                    fileBean.setFinish(downloaded);
                    long now = System.currentTimeMillis();
                    // Bytes per millisecond for this session only, e.g. 1,000,000 bytes in 2,000
                    // ms gives 500; the max keeps the divisor at least 1.
                    speed = (int) ((downloaded - startSize) / Math.max(1, now - start));
                    if (now - lastPublish >= 200) {
                        lastPublish = now;
                        // A percentage of total, e.g. 2,500 of 10,000 gives 25; the max avoids
                        // dividing by a zero total.
                        publishProgress((int) (downloaded * 100 / Math.max(1, total)));
                    }
                }
            }
            progress = 100;
            return SUCCESS;
        } catch (IOException e) {
            ZkLogUtils.d(true, "直客 APK 下载出错：" + e);
            // The message depends on connectivity at the moment of failure and is passed to
            // onFailed as the result.
            return DeviceInfo.isNetworkConnected(context) ? "下载失败:" + e.getMessage() : NO_NETWORK;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        progress = values[0];
        if (listener != null) {
            // Runs on the main thread; downloaded is narrowed to int for the listener.
            listener.onUpdate(progress, speed, (int) downloaded, total, path);
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // After release() the result is dropped silently.
        if (listener == null) {
            return;
        }
        if (SUCCESS.equals(result)) {
            listener.onSuccess(total, path);
        } else if (PAUSED.equals(result)) {
            listener.onPaused(progress, speed, (int) downloaded, total, path);
        } else {
            listener.onFailed(progress, speed, (int) downloaded, total, path, result);
        }
    }

    @Override
    protected void onCancelled(String result) {
        if (listener != null) {
            listener.onCancel("下载已取消");
        }
    }
}
