/*
 * Downloads a video on the shared thread pool into a ".mp4.part" file, then renames it to
 * fileName.mp4 once the whole body is written. So the final name is created only after a complete
 * copy. Results are posted to ZkGlobal's handler. Any Throwable, including a non-200 status or a
 * failed rename, becomes onFailure with a message; success calls onSuccess with no data.
 */
package com.obvadex.zkad.mix.download;

import com.obvadex.zkad.global.ZkGlobal;
import com.obvadex.zkad.mix.device.ThreadPoolManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 把视频下载到 dir/fileName.mp4（先写临时文件，完成后改名）；结果在主线程回调。
 */
public class VideoDownloader {
    private final String url;
    private final String fileName;
    private final String dir;
    private final DownloadCallback callback;

    public interface DownloadCallback {
        void onSuccess();

        void onFailure(String message);
    }

    public VideoDownloader(String url, String fileName, String dir, DownloadCallback callback) {
        this.url = url;
        this.fileName = fileName;
        this.dir = dir;
        this.callback = callback;
    }

    public void execute() {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    File folder = new File(dir);
                    // The result is not checked; a folder that cannot be made shows up as a
                    // failure when the part file is opened.
                    folder.mkdirs();
                    File part = new File(folder, fileName + ".mp4.part");
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    // Only 200 is accepted and there is no Range request, so each run rewrites the
                    // part file from the start.
                    if (conn.getResponseCode() != 200) {
                        throw new java.io.IOException("HTTP " + conn.getResponseCode());
                    }
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    // renameTo reports failure by returning false, so that result is turned into
                    // an exception to reach onFailure.
                    if (!part.renameTo(new File(folder, fileName + ".mp4"))) {
                        throw new java.io.IOException("cannot move " + part);
                    }
                    post(null);
                } catch (Throwable e) {
                    post("视频下载失败:" + e.getMessage());
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        });
    }

    /**
     * A null error means success and any text means failure; the callback runs on the handler's
     * thread, not the pool thread.
     */
    private void post(final String error) {
        ZkGlobal.getInstance().zkgLobalHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(error);
                }
            }
        });
    }
}
