/*
 * Downloads queued APK files one at a time in a started service, shows each download's progress in
 * a custom notification, and opens the system installer when a file finishes. onStartCommand
 * records each requested file in three static collections keyed by package name and calls
 * callDownLoadTask only when no task is active. DnloadCallBack receives the task's update, pause,
 * failure and success events, redrawing or clearing the notification that getRemoteViews builds.
 * The notification buttons send package-local broadcasts that come back through ZkDownloadReceiver
 * to mDownLoadRefreshListener. When a download succeeds, fails or is cancelled, its entry is
 * dropped and the service is started again with the first remaining package, so the queue drains
 * through repeated start commands.
 */
package com.obvadex.zkad.service;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.obvadex.zkad.bean.ZKFileBean;
import com.obvadex.zkad.global.ZkGlobal;
import com.obvadex.zkad.listener.ZkDownLoadApkListener;
import com.obvadex.zkad.mix.download.DownloadTask;
import com.obvadex.zkad.mix.device.FileUtils;
import com.obvadex.zkad.mix.device.HttpHelper;
import com.obvadex.zkad.mix.device.DeviceInfo;
import com.obvadex.zkad.nomixutils.ZkLogUtils;
import com.obvadex.zkad.nomixutils.ZkResUtils;
import com.obvadex.zkad.receiver.ZkDownloadReceiver;
import com.obvadex.zkad.receiver.ZkInstallReceiver;
import com.obvadex.zkad.receiver.ZkNetWorkStateReceiver;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receivers are registered in onCreate and unregistered in onDestroy. The static collections are
 * not cleared in onDestroy, so the queue outlives a single service instance for as long as the
 * process lives.
 */
public class ZkDownLoadService extends Service {

  /**
   * Assigned only in onStartCommand. The listener and the callbacks read it, so they depend on a
   * start command having run first.
   */
  public Context mContext;
  public NotificationManager mNotificationManager;
  /**
   * The single active task. callDownLoadTask replaces it, and it is set back to null on pause,
   * failure, success and cancel.
   */
  public DownloadTask mDownloadTask = null;
  public ZkDownloadReceiver mDwnloadReceiver;
  public ZkInstallReceiver mObvaDexReceiver;
  /**
   * Queue order. Entries keep their insertion order, and the bean for get(0) is the one restarted
   * after a download ends.
   */
  public static List<String> packNameList = new ArrayList<>();
  public ZkNetWorkStateReceiver mNetWorkStateReceiver;
  /**
   * Enforces one download at a time. callDownLoadTask sets it to true; pause, failure, success and
   * cancel clear it, and so does a resume attempt made while the network is down.
   */
  public boolean isHaveDownLoadingApk = false;
  public static List<String> downloadingApkList = new ArrayList<>();
  /**
   * Maps a package name to the bean that was queued for it. Only the first request for a package
   * stores its bean here.
   */
  public static Map<String, ZKFileBean> downLoadFileBeanMap = new HashMap<>();
  /**
   * Fed by ZkDownloadReceiver when a notification button is pressed. The bean arrives as an Object
   * and is cast to ZKFileBean in cases 0 and 2.
   */
  public ZkDownloadReceiver.NotificationDownLoadListener mDownLoadRefreshListener = new ZkDownloadReceiver.NotificationDownLoadListener() {

    /**
     * @param notificationTag 0.继续下载 1.暂停下载 2.取消下载
     * @param filebean
     */
    @Override
    public void onReceive(int notificationTag, Object filebean) {
      switch (notificationTag) {
        case 0: // 继续下载
          try {
            ZkLogUtils
                .d(true, "DownLoadSerVice: 继续下载");

            // Without a connection the flag is cleared, so a later start command or button press
            // can launch the task.
            if (DeviceInfo.isNetworkConnected(mContext)) {
              //直客只支持一个任务的下载
              if (!isHaveDownLoadingApk) {
                ZKFileBean fileBean = (ZKFileBean) filebean;
                // Starts a new DownloadTask for the bean carried by the notification's continue
                // button.
                callDownLoadTask(fileBean);
              } else {
                ZkLogUtils.d(true,
                    "DownLoadSerVice: 点击继续下载时 已有当前任务正在下载！");
              }
            } else {
              isHaveDownLoadingApk = false;
              ZkLogUtils.d(true,
                  "DownLoadSerVice: 点击继续下载时候网络无连接");
            }
          } catch (Throwable t) {
            t.printStackTrace();
          }

          break;
        case 1: // 暂停下载
          try {
            if (mDownloadTask != null) {
              // Only asks the task to stop. The field and the flag are cleared later in
              // DnloadCallBack.onPaused, which also redraws the notification as paused.
              mDownloadTask.pause();
              ZkLogUtils
                  .d(true, "DownLoadSerVice: 暂停下载");
            } else {
              ZkLogUtils
                  .d(true, "DownLoadSerVice: 下载任务是空对象");
            }
          } catch (Throwable t) {
            t.printStackTrace();
          }

          break;
        case 2: // 取消下载，并且删除集合中取消的项
          try {
            ZkLogUtils
                .d(true, "DownLoadSerVice: 取消下载");
            if (mDownloadTask != null) {
              // AsyncTask.cancel(true) also interrupts the worker thread if it is running.
              mDownloadTask.cancel(true);
            }
            ZKFileBean fileBean = (ZKFileBean) filebean;
            if (mNotificationManager != null) {
              // Notifications are posted under the file id in showNotification, so the same id
              // removes this one.
              mNotificationManager.cancel(fileBean.getFileId());
            }
            isHaveDownLoadingApk = false;
            if (packNameList != null) {
              packNameList.remove(fileBean.getPackageName());
            }
            if (downLoadFileBeanMap != null) {
              downLoadFileBeanMap.remove(fileBean.getPackageName());
            }
            if (downloadingApkList != null) {
              downloadingApkList.remove(fileBean.getPackageName());
            }
            if (mDownloadTask != null) {
              mDownloadTask.release();
              mDownloadTask = null;
            }
            // Once the cancelled package has been removed, the service is started with the first
            // remaining package, if there is one.
            if (downLoadFileBeanMap != null && downLoadFileBeanMap.size() > 0) {
              ZkLogUtils.d(true,
                  "下载成功，去继续轮询下一个apk下载！");
              //继续轮询下一个下载任务
              ZkStartService.startService(mContext, downLoadFileBeanMap.get(packNameList.get(0)));
            }
            try {
              // The partial file is named by the bean's MD5 inside the download directory. Its own
              // try block means a failure here is only printed.
              File deleteFile = new File(
                  ZkGlobal.getInstance().downLoadPath + "/" + fileBean.getAppMd5());
              if (deleteFile.exists()) {
                deleteFile.delete();
              }
            } catch (Throwable t) {
              t.printStackTrace();
            }
          } catch (Throwable t) {
            t.printStackTrace();
          }

          break;
      }
    }
  };


  /**
   * Releases any previous task, marks a download as active, builds a task bound to a new
   * DnloadCallBack, and runs it on the shared AsyncTask pool with no parameters.
   */
  private void callDownLoadTask(ZKFileBean fileBean) {
    try {
      if (mDownloadTask != null) {
        ZkLogUtils
            .d(true,
                "newAdDownLoadService ZkDownloadTask 不为null，先置为空");
        mDownloadTask.release();
        mDownloadTask = null;
      }
      ZkLogUtils
          .d(true, "newAdDownLoadService 开启任务 安卓X ZkDownloadTask");
      // Set before the task starts, so a start command that arrives in the meantime queues its
      // file instead of launching a second task.
      isHaveDownLoadingApk = true;
      mDownloadTask = new DownloadTask(mContext, fileBean,
          new DnloadCallBack(fileBean, mNotificationManager, getApplicationContext()));
    } catch (Throwable t) {
      t.printStackTrace();
    }

    mDownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
  }

  /**
   * 获取当前进程的name
   *
   * @param ctx
   * @return
   */
  public static String getAppProcessName(Context ctx) {
    // Matches this process's pid against the running processes and returns its name, or an empty
    // string if none match. installApk uses this name as the prefix of the FileProvider authority.
    int pid = android.os.Process.myPid();
    ActivityManager mActivityManager = (ActivityManager) ctx
        .getSystemService(Context.ACTIVITY_SERVICE);
    for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
        .getRunningAppProcesses()) {
      if (appProcess.pid == pid) {
        return appProcess.processName;
      }
    }
    return "";
  }


  /**
   * resultCode is a percentage from 0 to 100. notificationTag is 1 while running and 2 when
   * paused. downloadSpeed is in KB/s, and both sizes are in bytes. Any exception makes the method
   * return null.
   */
  private RemoteViews getRemoteViews(ZKFileBean fileBean, int resultCode, int notificationTag,
      int downloadSpeed, int downLoadingResultSize, long resultSize) {
    try {
      String timeRemaining;
      RemoteViews contentView = new RemoteViews(mContext.getPackageName(),
          ZkResUtils.getLayout("dn_download_remoteview_layout", mContext));
      //下载进度
      contentView
          .setTextViewText(ZkResUtils.getId("dn_download_percentage_tv", mContext),
              resultCode + "%");
      //广告名称
      contentView
          .setTextViewText(ZkResUtils.getId("dn_app_name_tv", mContext),
              ZkGlobal.getInstance().appname);
      //下载文件名称
      String fileName = fileBean.getFileName();
      // Drops the last four characters of the file name, so "game.apk" becomes "game".
      contentView.setTextViewText(ZkResUtils.getId("dn_download_file_name_tv", mContext),
          !TextUtils.isEmpty(fileName) ? fileName.substring(0, fileName.length() - 4) : fileName);
      //剩余时间
      int timeDown = downloadSpeed > 0
          ? (int) ((resultSize - downLoadingResultSize) / (downloadSpeed * 1024)) : 0;
      // Above 3600 seconds the time is given in hours with two decimals, and above 60 seconds in
      // whole minutes. Otherwise, including when the speed is 0, the fixed under-a-minute text is
      // used.
      if (timeDown > 3600) {
        timeRemaining = "剩余" + FileUtils.divide(timeDown, 3600.0, 2) + "小时";
      } else if (timeDown > 60) {
        timeRemaining = "剩余" + timeDown / 60 + "分钟";
      } else {
        timeRemaining = "小于1分钟下载完成";
      }
      //下载速度
      String speed;
      // Speeds above 1024 KB/s are shown in MB/s. For example, 2048 KB/s becomes 2048 / 1024 MB/s.
      if (downloadSpeed > 1024) {
        speed = FileUtils.divide(downloadSpeed, 1024.0, 2) + "MB/s";
      } else {
        speed = downloadSpeed + "KB/s";
      }
      //当前下载进度
      String currentSize;
      // Truncated to whole MiB before choosing between MB and GB, so less than 1 MiB downloaded
      // shows as 0MB.
      int downloadSize = downLoadingResultSize / (1024 * 1024);
      if (downloadSize > 1024) {
        currentSize = FileUtils.divide(downloadSize, 1024.0, 2) + "GB";
      } else {
        currentSize = downloadSize + "MB";
      }
      //总大小
      String resultSizeString;
      // Computed in long arithmetic because the total size is a long.
      long resultSizeMB = resultSize / (1024 * 1024);
      if (resultSizeMB > 1024) {
        resultSizeString = FileUtils.divide(resultSizeMB, 1024.0, 2) + "GB";
      } else {
        resultSizeString = resultSizeMB + "MB";
      }
      //进度条
      contentView.setProgressBar(ZkResUtils.getId("dn_download_notification_progress", mContext),
          100,
          resultCode, false);
      // The same button serves pause, continue and done. Its label and the "state" extra both
      // follow the tag.
      int id = ZkResUtils.getId("dn_download_pause_btn", mContext);
      //暂停按钮
      Intent pauseButtonIntent = new Intent("Obvadex.Download.Notification.PauseButton");
      pauseButtonIntent.setPackage(mContext.getPackageName());
      // While running, reaching 100% switches the button to done with state "cancel"; below 100 it
      // offers pause. Any tag other than 1 or 2 leaves the button text and the time from the
      // layout and adds no state extra.
      if (notificationTag == 1) {
        ZkLogUtils.d(true,"直客下载服务 下载状态为1 通知栏文字 :暂停");
        if (resultCode == 100) {
          contentView.setTextViewText(id, "完成");
          pauseButtonIntent.putExtra("state", "cancel");
        } else {
          contentView.setTextViewText(id, "暂停");
          pauseButtonIntent.putExtra("state", "paused");
        }

        contentView.setTextViewText(ZkResUtils.getId("dn_download_time_tv", mContext),
            timeRemaining);
        String ds = speed + " - " + currentSize + "/" + resultSizeString;
        contentView.setTextViewText(ZkResUtils.getId("dn_download_size_tv", mContext), ds);
      } else if (notificationTag == 2) {
        // When paused, the speed is shown as 0 and the button offers continue.
        contentView.setTextViewText(ZkResUtils.getId("dn_download_time_tv", mContext), "已暂停");
        String ds = "0KB/s - " + currentSize + "/" + resultSizeString;
        contentView.setTextViewText(ZkResUtils.getId("dn_download_size_tv", mContext), ds);
        ZkLogUtils.d(true, "直客下载服务 下载状态为2 通知栏文字 :继续");
        contentView.setTextViewText(id, "继续");
        pauseButtonIntent.putExtra("state", "continue");

      }

      Bundle pauseBuddle = new Bundle();
      // The bean goes into the broadcast so the listener can cast it back when the button is
      // pressed.
      pauseBuddle.putSerializable("ZKFileBean", fileBean);
      pauseButtonIntent.putExtras(pauseBuddle);

      // Request code 0 with FLAG_UPDATE_CURRENT means each redraw replaces the extras of the
      // existing PendingIntent for this action, so the button always carries the latest state and
      // bean.
      contentView.setOnClickPendingIntent(id,
          PendingIntent.getBroadcast(mContext, 0, pauseButtonIntent,
              PendingIntent.FLAG_UPDATE_CURRENT));

      // 取消
      int cancelBtnId = ZkResUtils.getId("dn_download_cancel_btn", mContext);
      // A separate action keeps this PendingIntent distinct from the pause one, even though both
      // use request code 0.
      Intent cancelButtonIntent = new Intent("Obvadex.Download.Notification.CancelButton");
      cancelButtonIntent.setPackage(mContext.getPackageName());
      Bundle cancelBuddle = new Bundle();
      cancelBuddle.putSerializable("ZKFileBean", fileBean);
      cancelButtonIntent.putExtras(cancelBuddle);

      contentView.setOnClickPendingIntent(cancelBtnId,
          PendingIntent.getBroadcast(mContext, 0, cancelButtonIntent,
              PendingIntent.FLAG_UPDATE_CURRENT));

      return contentView;
    } catch (Throwable t) {
      t.printStackTrace();
    }
    return null;
  }

  /**
   * Registers three receivers: one for the notification buttons, one for package installs, and one
   * for connectivity changes. Any exception is printed, and the receivers registered before it
   * stay in place.
   */
  private void initReceiver() {
    try {
      mDwnloadReceiver = new ZkDownloadReceiver(mDownLoadRefreshListener);
      IntentFilter downLoadIntentFilter = new IntentFilter();
      downLoadIntentFilter.addAction("Obvadex.Download.Notification.PauseButton");
      downLoadIntentFilter.addAction("Obvadex.Download.Notification.CancelButton");
      // Registered as not exported, so it receives only broadcasts from within the app. The button
      // intents target this app's package.
      ContextCompat.registerReceiver(this, mDwnloadReceiver, downLoadIntentFilter,
          ContextCompat.RECEIVER_NOT_EXPORTED);
      //下层app安装完成后回调注册
      IntentFilter intentFilter = new IntentFilter();
      //下面这个是针对系统安装成功后的广播
      intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
      // ACTION_PACKAGE_ADDED intents carry a package: URI, so the filter must declare this scheme
      // for them to match.
      intentFilter.addDataScheme("package");
      mObvaDexReceiver = new ZkInstallReceiver();
      registerReceiver(mObvaDexReceiver, intentFilter);
      //网络变化广播注册
      mNetWorkStateReceiver = new ZkNetWorkStateReceiver();
      IntentFilter filter = new IntentFilter();
      filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
      registerReceiver(mNetWorkStateReceiver, filter);

    } catch (Throwable t) {
      t.printStackTrace();
    }

  }

  @Override
  public IBinder onBind(Intent intent) {
    // Binding is not supported; the service is driven only through start commands.
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    //应用安装成功广播
    initReceiver();
    mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

    // From Android O, notifications need a channel. DnloadCallBack posts to this same "ZKCH1" id.
    // Low importance with sound, vibration and lights turned off keeps the frequent progress
    // redraws silent.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      String channel1Name = "ZKCH1";
      NotificationChannel channel1 = new NotificationChannel("ZKCH1",
          channel1Name, NotificationManager.IMPORTANCE_LOW);

      channel1.setSound(null, null);
      channel1.enableVibration(false);
      channel1.enableLights(false);
      mNotificationManager.createNotificationChannel(channel1);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    ZkLogUtils.d(true, "Service OnDestry");
    if (mNotificationManager != null) {
      // Removes every notification this app has posted, including one for a download still in
      // progress.
      mNotificationManager.cancelAll();
    }

    try {
      if (mObvaDexReceiver != null) {
        unregisterReceiver(mObvaDexReceiver);
      }
      if (mDwnloadReceiver != null) {
        unregisterReceiver(mDwnloadReceiver);
      }
      if (mNetWorkStateReceiver != null) {
        unregisterReceiver(mNetWorkStateReceiver);
      }
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    this.mContext = this;
    ZkLogUtils.d(true, "newAdDownLoadService onStartCommand start");

    // A null intent, such as when the system restarts the service after killing it, is ignored.
    if (intent != null) {
      ZKFileBean fileBean = (ZKFileBean) intent.getSerializableExtra("DownLoadFileBean");
      String pacakgeName = fileBean.getPackageName();
      try {
        // Both branches schedule in the same way. Only the first request for a package adds it to
        // packNameList and stores its bean; a repeat request still passes its own bean to
        // callDownLoadTask.
        if (!packNameList.contains(pacakgeName)) {
          //新的下载任务，列表添加
          packNameList.add(pacakgeName);
          downLoadFileBeanMap.put(pacakgeName, fileBean);
          // 判断下载任务
          if (downloadingApkList.size() > 0) {
            ZkLogUtils.d(true,
                "newAdDownLoadService downloadingApkList size 大于0");
            if (!downloadingApkList.contains(pacakgeName)) {
              downloadingApkList.add(pacakgeName);
              ZkLogUtils.d(true,
                  "newAdDownLoadService downloadingApkList 不包含当前要下载的包");
            }
            if (!isHaveDownLoadingApk) {
              callDownLoadTask(fileBean);
            }
          } else {
            ZkLogUtils.d(true,
                "newAdDownLoadService downloadingApkList size 小于0");
            downloadingApkList.add(pacakgeName);
            callDownLoadTask(fileBean);
          }
        } else {
          if (downloadingApkList.size() > 0) {
            ZkLogUtils.d(true,
                "newAdDownLoadService downloadingApkList size 大于0");
            if (!downloadingApkList.contains(pacakgeName)) {
              downloadingApkList.add(pacakgeName);
              ZkLogUtils.d(true,
                  "newAdDownLoadService downloadingApkList 不包含当前要下载的包");
            }
            if (!isHaveDownLoadingApk) {
              callDownLoadTask(fileBean);
            }
          } else {
            ZkLogUtils.d(true,
                "newAdDownLoadService downloadingApkList size 小于0");
            downloadingApkList.add(pacakgeName);
            callDownLoadTask(fileBean);
          }
        }
      } catch (Throwable t) {
        t.printStackTrace();
      }
    }
    return super.onStartCommand(intent, flags, startId);
  }

  /**
   * apk文件安装工具方法
   *
   * @param apkFile
   * @param context
   */

  public void installApk(File apkFile, Context context) {
    try {
      ZkLogUtils.d(true, "intallApkFile:" + apkFile.getName());

      // The FileProvider authority is the process name plus ".fileprovider". It has to match a
      // provider declared in the manifest, or getUriForFile throws.
      String packageName = getAppProcessName(mContext);
      ZkLogUtils.d(true, "intallApkFile packageName:" + packageName);
      Intent intent = new Intent(Intent.ACTION_VIEW);
      // The path is rebuilt from the download directory and the file name, so the file must be
      // located in downLoadPath.
      File finalApkFile = new File(ZkGlobal.getInstance().downLoadPath + "/" + apkFile.getName());
      Uri uri;
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        uri = Uri.fromFile(finalApkFile);
      } else {
        ZkLogUtils.d(true, "startx intallApkFile:");
        uri = FileProvider.getUriForFile(context,
            packageName + ".fileprovider",
            finalApkFile);
        // setFlags replaces any earlier flags. NEW_TASK is added in both branches because the
        // context may not be an Activity.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }
      // This MIME type is what routes the intent to the package installer.
      intent.setDataAndType(uri, "application/vnd.android.package-archive");
      context.startActivity(intent);
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  /**
   * One instance exists per task. It reuses a single builder, so every event redraws the same
   * notification, keyed by the file id.
   */
  public class DnloadCallBack implements ZkDownLoadApkListener {
    public NotificationCompat.Builder mBuilder;
    public NotificationManager mManager;
    public ZKFileBean fileBean;

    public DnloadCallBack(ZKFileBean filebean, NotificationManager mNotificationManager,
        Context context) {
      this.fileBean = filebean;
      this.mManager = mNotificationManager;
      mBuilder = new NotificationCompat.Builder(context);
      // Ongoing keeps the progress notification from being swiped away while the download runs.
      mBuilder.setSmallIcon(android.R.drawable.stat_sys_download).setOngoing(true)
          .setSound(null).setAutoCancel(true);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        mBuilder.setChannelId("ZKCH1");
      }
    }

    /**
     * If getRemoteViews failed, nothing is posted and the previous notification stays as it was.
     */
    private void showNotification(ZKFileBean fileBean, int resultCode, int notificationTag,
        int downloadSpeed, int downLoadingResultSize, long resultSize) {
      try {
        RemoteViews views = getRemoteViews(fileBean, resultCode,
            notificationTag, downloadSpeed,
            downLoadingResultSize, resultSize);
        if (views == null) {
          return;
        }
        mBuilder.setContent(views);
        mManager.notify(fileBean.getFileId(), mBuilder.build());

      } catch (Throwable t) {
        t.printStackTrace();
      }
    }

    @Override
    public void onCancel(String cancelMessage) {
      ZkLogUtils.d(true, "ZKSDK DownLoad 取消下载回调 onCancel");
    }

    @Override
    public void onFailed(int progress, int downloadSpeed, int totalSize, long resultSize,
        String path, String errorMessage) {
      ZkLogUtils.d("下载失败：" + errorMessage);
      // Only this exact message is treated as a network loss. The package stays queued and the
      // notification switches to paused, so the user can continue later. Any other error cleans up
      // completely, deletes the partial file and moves on to the next queued package.
      if (errorMessage.equals("网络没有连接上，所以下载失败")) {
        if (progress < 100) {
          isHaveDownLoadingApk = false;
          showNotification(fileBean, progress, 2,
              downloadSpeed,
              totalSize, resultSize);
        }
      } else {
        isHaveDownLoadingApk = false;
        mDownloadTask = null;
        if (mManager != null) {
          mManager.cancel(fileBean.getFileId());
        }
        if (packNameList != null) {
          packNameList.remove(fileBean.getPackageName());
        }
        if (downLoadFileBeanMap != null) {
          downLoadFileBeanMap.remove(fileBean.getPackageName());
        }
        if (downloadingApkList != null) {
          downloadingApkList.remove(fileBean.getPackageName());
        }
        File deleteFile = new File(path);
        if (deleteFile.exists()) {
          deleteFile.delete();
        }
        if (downLoadFileBeanMap != null && downLoadFileBeanMap.size() > 0) {
          //继续轮询下一个下载任务
          ZkStartService.startService(mContext, downLoadFileBeanMap.get(packNameList.get(0)));
        }
      }
    }

    @Override
    public void onPaused(int progress, int downloadSpeed, int totalSize, long resultSize,
        String path) {
      // The queue entries are kept, so a later continue, or a start command for the same package,
      // goes through the known-package path.
      mDownloadTask = null;
      isHaveDownLoadingApk = false;
      if (progress < 100) {
        ZkLogUtils.d(true, "ZKSDK DownLoadX Pause progress:"+progress+"，downloadSpeed: "+downloadSpeed+"，currentDownLoadSize："+totalSize);
        showNotification(fileBean, progress, 2, downloadSpeed,
            totalSize, resultSize);
      }
    }

    @Override
    public void onSuccess(long resultSize, String path) {
      // Clears the active task and this package's entries before the file check, so the queue
      // advances even if the file is missing.
      isHaveDownLoadingApk = false;
      mDownloadTask = null;
      if (mManager != null) {
        mManager.cancel(fileBean.getFileId());
      }
      File file = new File(path);

      //直客集合移除当前下载完成的
      if (packNameList != null) {
        packNameList.remove(fileBean.getPackageName());
      }
      if (downLoadFileBeanMap != null) {
        downLoadFileBeanMap.remove(fileBean.getPackageName());
      }
      if (downloadingApkList != null) {
        downloadingApkList.remove(fileBean.getPackageName());
      }

      if (file.exists()) {
        try {
          // Records the downloaded path before the installer opens. A failure here is printed and
          // does not stop the install.
          FileUtils.saveDownloadPackageName(mContext, path);
        } catch (Throwable t) {
          t.printStackTrace();
        }
        ZkLogUtils.d(true, "ZKSDK DownloadTaskX onSuccess");
        installApk(file, mContext);
        HttpHelper.reportTrackers("5", "DowanLoadEdn",
            fileBean.getDownLoadEndUrl());
      }

      // The next package is started through a fresh start command, which reads its bean from the
      // map.
      if (downLoadFileBeanMap != null && downLoadFileBeanMap.size() > 0) {
        ZkLogUtils.d(true,
            "下载成功，去继续轮询下一个apk下载！");
        //继续轮询下一个下载任务
        ZkStartService.startService(mContext, downLoadFileBeanMap.get(packNameList.get(0)));
      }
    }

    @Override
    public void onUpdate(int progress, int downloadSpeed, int totalSize, long resultSize,
        String path) {
      ZkLogUtils.d(true, "ZKSDK  DownloadTaskX onUpdate");
      // Every update is drawn with tag 1, so at 100% the button changes to done.
      showNotification(fileBean, progress, 1, downloadSpeed,
          totalSize, resultSize);
    }
  }
}
