/*
 * Holds one download record: where a file comes from, what it is called, the package and ad or app
 * id it belongs to, the URLs kept for when the download ends, its MD5, and progress counters
 * (total length, bytes finished, state, repeat count). It is Serializable, so a record can be
 * stored or passed along whole. Apart from downloadstate, which starts at 0, every field begins at
 * its Java default until it is set.
 */
package com.obvadex.zkad.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ZKFileBean implements Serializable {
    //文件对应的uri
    public String url;
    //文件的名字
    public String fileName;
    //文件对应的包名
    public String packageName;
    //应用/广告id
    public int fileId;
    //下载结束时的链接列表
    public ArrayList<String> downLoadEndUrl;
    //下载的总长度
    public long length;
    //已下载的长度
    public long finish;
    //下载的状态
    public int downloadstate = 0;
    //重复下载次数
    public int repeatDown;
    //文件的md5值
    public String appMd5;

    /**
     * Leaves every field at its default (null, 0), so callers fill it in through the setters or
     * the public fields.
     */
    public ZKFileBean() {
    }

    /**
     * Sets only the identity fields; length, finish and repeatDown stay 0 and downloadstate stays
     * 0 until progress is recorded.
     */
    public ZKFileBean(String url, String fileName, String packageName, int fileId, ArrayList<String> downLoadEndUrl, String appMd5) {
        this.url = url;
        this.fileName = fileName;
        this.packageName = packageName;
        this.fileId = fileId;
        // Keeps the caller's list reference rather than a copy, so later changes to that list show
        // up in this record.
        this.downLoadEndUrl = downLoadEndUrl;
        this.appMd5 = appMd5;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this record.
     */
    public ArrayList<String> getDownLoadEndUrl() {
        return downLoadEndUrl;
    }

    public int getFileId() {
        return fileId;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setDownLoadEndUrl(ArrayList<String> downLoadEndUrl) {
        this.downLoadEndUrl = downLoadEndUrl;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getUrl() {
        return url;
    }

    public long getLength() {
        return length;
    }

    public long getFinish() {
        return finish;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setFinish(long finish) {
        this.finish = finish;
    }

    public int getDownloadstate() {
        return downloadstate;
    }

    public void setDownloadstate(int downloadstate) {
        this.downloadstate = downloadstate;
    }

    public int getRepeatDown() {
        return repeatDown;
    }

    public void setRepeatDown(int repeatDown) {
        this.repeatDown = repeatDown;
    }

    public String getAppMd5() {
        return appMd5;
    }

    public void setAppMd5(String appMd5) {
        this.appMd5 = appMd5;
    }
}
