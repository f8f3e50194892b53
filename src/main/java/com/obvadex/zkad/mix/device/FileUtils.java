/*
 * Provides static helpers for an Android app: choosing cache and files directories, keeping a UUID
 * both in a UUID.txt file and in PrefsCache, deleting files and directory trees, listing files
 * oldest-first, checking and trimming a video cache, probing a remote file's length, and a
 * BigDecimal division. initCachePaths stores directory paths in the ZkGlobal singleton, and
 * containsVideoFile and trimVideoCache read those fields, so it has to run before them.
 * getDeviceUuid picks either the UUID.txt file, through getSdCardUuid, or the "MyUUID" preference,
 * depending on SDK levels, storage permission and SD card availability.
 */
package com.obvadex.zkad.mix.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.obvadex.zkad.global.ZkGlobal;
import com.obvadex.zkad.mix.text.StringUtils;
import com.obvadex.zkad.nomixutils.ZkLogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileUtils {


    /**
     * Divides v1 by v2, rounding half-up to scale decimal places; for example, divide(2, 3, 2)
     * computes 2.0/3.0 and gives 0.67. A negative scale is rejected up front, and a zero divisor
     * makes BigDecimal.divide throw ArithmeticException.
     */
    public static double divide(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Going through Double.toString builds the BigDecimal from the shortest decimal text, so
        // 0.1 becomes exactly 0.1 rather than the long binary expansion that new BigDecimal(0.1)
        // would produce.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 获取apk存放根据目录
     */
    public static String getCachePath(Context context) {
        String cachePath = "";
        try {
            // External cache is used only when external storage is mounted and not removable;
            // otherwise the internal cache is used. Any exception is caught, and the method then
            // returns the empty string it started with.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && !Environment.isExternalStorageRemovable()) {
                cachePath = context.getExternalCacheDir().getPath();
            } else {
                cachePath = context.getCacheDir().getPath();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return cachePath;
    }


    /**
     * 获取按修改时间排序的文件列表
     */
    public static List listFiles(File f) {

        // Delegates to listFilesSorted, so the list holds the directory's files and subdirectories
        // ordered oldest first.
        return listFilesSorted(f);
    }


    /**
     * Parses the APK at downloadFilePath and, when it can be read, stores its package name in
     * PrefsCache under "DnPackName". Failures are printed and otherwise ignored.
     */
    public static void saveDownloadPackageName(Context context, String downloadFilePath) {
        try {
            PackageManager pm = context.getApplicationContext()
                    .getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(downloadFilePath,
                    PackageManager.GET_ACTIVITIES);
            if (info != null) {
                String packageName = info.applicationInfo.packageName;
                // Concatenating with "" turns a null package name into the text "null" instead of
                // passing null on.
                packageName = "" + packageName;
                ZkLogUtils.d(true, "ZKSDK download packageName:" + packageName);
                PrefsCache.put(context, "DnPackName", packageName);
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    /**
     * Writes content to filePath/UUID.txt only when the directory did not exist (it is created
     * first) or when readUuidFile returns an empty string. A non-empty UUID already on disk is
     * therefore never overwritten, and write errors are swallowed.
     */
    public static void writeUuidFile(String filePath, String content) {

        String absolutePath = StringUtils.builder(filePath).append(File.separator).append("UUID.txt").toString();
        FileOutputStream writer = null;
        try {
            StringBuffer sb = new StringBuffer();
            sb.append(content);
            File cursdCardPath = new File(filePath);
            if (!cursdCardPath.exists()) {
                cursdCardPath.mkdirs();
                ZkLogUtils.d(true, "write suuid filePath:" + absolutePath);
                writer = new FileOutputStream(absolutePath);
                // getBytes uses the platform default charset, which is also what readUuidFile's
                // InputStreamReader decodes with.
                writer.write(sb.toString().getBytes());
            } else {
                String uuid = readUuidFile(filePath);
                if (TextUtils.isEmpty(uuid)) {
                    ZkLogUtils.d(true, "write suuid filePath1:" + absolutePath);
                    writer = new FileOutputStream(absolutePath);
                    writer.write(sb.toString().getBytes());
                }
            }
        } catch (Throwable t) {
        } finally {
            try {
                // A null writer means nothing was opened, either because no write was needed or
                // because opening failed, so there is nothing to flush or close.
                if (writer == null) {
                    return;
                }
                writer.flush();
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 删除文件或目录
     *
     * @param filePath 文件或目录的完整绝对路径
     * @return 删除成功返回true，否则返回false
     */
    public static boolean deletePath(final String filePath) {
        // Returns false for a missing path; otherwise dispatches to single-file or recursive
        // directory deletion and returns that result.
        File file = new File(filePath);
        if (!file.exists()) {
            ZkLogUtils.d(true, "删除文件失败:" + filePath + "不存在！");
            return false;
        } else {
            if (file.isFile()) {
                return deleteSingleFile(filePath);
            }
            return deleteDirectory(filePath);
        }
    }

    /**
     * 获取apk存放根据目录
     */
    public static String getFilesPath(Context context) {
        String cachePath = "";
        try {
            // Same condition as getCachePath, but the external branch uses the app's external
            // files directory; the fallback is still the internal cache directory, not the
            // internal files directory.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && !Environment.isExternalStorageRemovable()) {
                cachePath = context.getExternalFilesDir(null).getPath();
            } else {
                cachePath = context.getCacheDir().getPath();
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return cachePath;

    }

    /**
     * Delegates to deleteRecursively, which reports no success or failure to the caller.
     */
    public static void deleteFile(File fileOrDirectory) {
        deleteRecursively(fileOrDirectory);
    }


    /**
     * 删除目录及目录下的文件
     *
     * @param filePath 要删除的目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    public static boolean deleteDirectory(String filePath) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            // Normalises the path to end with a separator; File ignores a trailing separator, so
            // the directory resolves the same either way.
            filePath = StringUtils.builder(filePath).append(File.separator).toString();
        }
        File dirFile = new File(filePath);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            ZkLogUtils.d(true, "删除目录失败：" + filePath + "不存在！");
            return false;
        }
        // Tracks whether every child was deleted; the first failure stops the loop and leaves this
        // directory in place.
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = deleteSingleFile(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            } // 删除子目录
            else if (files[i].isDirectory()) {
                // Recurses depth-first, so subdirectories are emptied before their own delete,
                // which only succeeds on an empty directory.
                flag = deleteDirectory(files[i]
                        .getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            ZkLogUtils.d(true, "删除目录失败！");
            return false;
        }
        // 删除当前目录
        if (dirFile.delete()) {
            ZkLogUtils.d(true, "Copy_Delete.deleteDirectory: 删除目录" + filePath + "成功！");
            return true;
        } else {
            ZkLogUtils.d(true, "删除目录：" + filePath + "失败！");
            return false;
        }
    }

    /**
     * 获取缓存的uuid
     */
    public static String getStoredUuid(Context context) {
        // Returns the UUID saved in preferences under "MyUUID", or an empty string when none has
        // been stored.
        return (String) PrefsCache.get(context, "MyUUID", "");
    }

    /**
     * Deletes a tree post-order, removing children before their parent, and ignores every delete
     * result. A non-directory that does not exist is skipped.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            assert files != null;
            for (File child : files) {
                deleteRecursively(child);
            }
        } else {
            if (!fileOrDirectory.exists()) {
                return;
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * Succeeds only for an existing regular file; a directory or a missing path returns false
     * without any attempt to delete.
     */
    public static boolean deleteSingleFile(String filePath) {
        File file = new File(filePath);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                ZkLogUtils.d(true, "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath + "成功！");
                return true;
            } else {
                ZkLogUtils.d(true, "删除单个文件" + filePath + "失败！");
                return false;
            }
        } else {
            ZkLogUtils.d(true, "删除单个文件失败：" + filePath + "不存在！");
            return false;
        }
    }

    /**
     * Get the file size in bytes from a URL.
     *
     * @param downloadUrl The URL to get the file size from.
     * @return The file size, 0 if it is unknown, or -1 on error.
     */
    public static long getRemoteContentLength(String downloadUrl) {
        // The result starts at -1, but a non-200 response leaves it there and the check below
        // turns it into 0. As a result, -1 is returned only when an exception is thrown.
        long contentLength = -1;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(10000); // 设置连接超时
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) { // 检查HTTP响应码是否为200
                // getContentLength returns -1 when the Content-Length header is missing, so an
                // unknown size also ends up as 0.
                contentLength = connection.getContentLength();
            }
            if (contentLength <= 0) {
                return 0; // 无法获取文件大小时返回0
            }
            return contentLength;
        } catch (Exception e) {
            e.printStackTrace();
            return -1; // 在发生异常时返回-1
        } finally {
            // The connection is released in every path, including the early returns above.
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String getSdCardUuid(Context context) {
        // The file copy of the UUID takes priority. When present, it is mirrored into preferences
        // under "SDCardSUUID" and returned.
        String suuidSdCardPath = readUuidFile(ZkGlobal.suuidSdCardPath);
        if (!TextUtils.isEmpty(suuidSdCardPath)) {
            PrefsCache.put(context, "SDCardSUUID", suuidSdCardPath);
            return suuidSdCardPath;
        }
        // With no file value, the "MyUUID" preference is used. If that is non-empty, it is written
        // back to the file so the next call finds it there. If both are empty, an empty string is
        // returned.
        String storedUuid = (String) PrefsCache.get(context, "MyUUID", "");
        if (!TextUtils.isEmpty(storedUuid)) {
            writeUuidFile(ZkGlobal.suuidSdCardPath, storedUuid);
        }
        return storedUuid;
    }

    // 获取按修改日期排序的文件列表
    public static List<File> listFilesSorted(File directory) {
        // 创建一个空的 ArrayList 用于存储文件
        List<File> fileList = new ArrayList<>();

        // 获取目录下的所有文件和文件夹
        File[] files = directory.listFiles();

        // 如果 files 为 null，则直接返回空列表
        if (files == null) {
            // listFiles returns null when the path is not a directory or cannot be read, and the
            // caller then gets an empty, mutable list.
            return fileList;
        }

        // 将所有文件添加到列表中
        fileList.addAll(Arrays.asList(files));

        // 使用已有的排序方法对文件列表进行排序
        sortByModifiedTime(fileList);

        // Subdirectories are included alongside files, and the oldest modification time comes
        // first.
        return fileList;
    }

    // 根据文件的修改时间排序
    public static void sortByModifiedTime(List<File> files) {
        // Comparing the long timestamps directly avoids the int overflow that casting their
        // difference would risk. Collections.sort is stable, so files with equal times keep the
        // order listFiles gave them.
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File file1, File file2) {
                //for ArrayList and sort in ascending date modified
                if (file1.lastModified() < file2.lastModified()) {
                    return -1;
                } else if (file1.lastModified() > file2.lastModified()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
    }

    public static String getDeviceUuid(Context context) {
        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        int systemVersion = Build.VERSION.SDK_INT;
        // Only when both the target SDK and the device are at 30 or above does the choice depend
        // on all-files access. For example, an app targeting 29 on an API 31 device falls through
        // to the else branch.
        if (targetSdkVersion >= 30 && systemVersion >= 30) {
            ZkLogUtils.d(true, "App 编译版本大于30且手机系统大于11");
            boolean externalStorageManager = StoragePermission.isExternalStorageManager();
            if (externalStorageManager) {
                ZkLogUtils.d(true, "手机系统Android 11 有按照新方法申请存储权限");
                return getSdCardUuid(context);
            } else {
                ZkLogUtils.d(true, "手机系统Android 11 没有按照新方法申请存储权限");
                return getStoredUuid(context);
            }

        } else {
            ZkLogUtils.d(true, "App 编译版本小于30");
            // From API 23 both storage permission and an available SD card are required to use the
            // file UUID. Below 23, only SD card availability is checked.
            if (systemVersion >= 23) {
                if (StoragePermission.hasStoragePermission(context)
                        && DeviceInfo.isSdCardAvailable()) {
                    return getSdCardUuid(context);
                }
                return getStoredUuid(context);
            } else {
                if (DeviceInfo.isSdCardAvailable()) {
                    return getSdCardUuid(context);
                }
                return getStoredUuid(context);
            }
        }
    }

    /**
     * Returns true only if some entry in the video cache directory has a name exactly equal to
     * url, so cached files must be named with that same string. A missing or unlistable directory
     * yields false.
     */
    public static boolean containsVideoFile(String url) {
        boolean result = false;
        File videoFilePath = new File(ZkGlobal.getInstance().videCachePath);
        ZkLogUtils.d(true, StringUtils.builder("videoFilePath:").append(videoFilePath.getAbsolutePath()).toString());
        if (!videoFilePath.exists()) {
            return result;
        }
        File[] files = videoFilePath.listFiles();
        if (files == null) {
            return result;
        }

        for (int i = 0; i < files.length; i++) {
            if (url.equals(files[i].getName())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Reads path/UUID.txt and joins its lines after trimming each one, with no separator; for
     * example, " ab \ncd" yields "abcd". A missing or unreadable file, or any read error, yields
     * an empty string.
     */
    public static String readUuidFile(String path) {
        String result = "";
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader reader = null;
        File file = new File(path, "UUID.txt");
        if (!file.exists() || !file.canRead()) {
            ZkLogUtils.d(true, "content file not exist");
            return "";
        }
        try {
            fis = new FileInputStream(file);
            isr = new InputStreamReader(fis);
            reader = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();

            String tmp = null;
            while ((tmp = reader.readLine()) != null) {
                sb.append(tmp.trim());
            }
            result = sb.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Closing fis first and then the wrapping readers is harmless, since each close is
            // guarded and IOExceptions are only printed.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Runs both cleanup steps on a ThreadPoolManager worker, so the caller returns immediately.
     * First, it enforces a count limit on the video cache; then it clears the download directory
     * once an interval has passed.
     */
    public static void trimVideoCache(Context context) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    List<File> files = listFiles(new File(ZkGlobal.getInstance().videCachePath));
                    // When the file count exceeds videoCacheMaxNum, the videoCacheDeleteNum oldest
                    // entries are removed. For example, with a maximum of 10, a delete count of 5
                    // and 12 files, the 5 oldest go and 7 remain.
                    if (files.size() > ZkGlobal.getInstance().videoCacheMaxNum) {
                        for (int i = 0; i < ZkGlobal.getInstance().videoCacheDeleteNum; i++) {
                            ZkLogUtils.d(true, "当前文件名称：" + files.get(i).getName());
                            deleteFile(files.get(i));
                        }
                    }

                    try {
                        // The first run only records the current time in "fileTime" and returns.
                        // Later runs compare against that stamp.
                        String fileTime = (String) PrefsCache.get(context, "fileTime", "");
                        if (TextUtils.isEmpty(fileTime)) {
                            PrefsCache.put(context, "fileTime", System.currentTimeMillis() + "");
                            return;
                        }
                        // Elapsed time is converted to seconds. For example, a stored 1,000,000 ms
                        // and a current 2,500,000 ms give 1500 s.
                        Long difftime = (System.currentTimeMillis() - Long.parseLong(fileTime)) / 1000l;
                        // The limit comes from the "deleteCacheTime" preference, in seconds, with
                        // a default of 1000, and is cached in ZkGlobal.
                        ZkGlobal.getInstance().deleteCacheTime = (int) PrefsCache.get(context, "deleteCacheTime", 1000);
                        ZkLogUtils.d(true, "deleteCacheTime:" + ZkGlobal.getInstance().deleteCacheTime);
                        ZkLogUtils.d(true, "difftime:" + difftime);
                        // Once the limit is exceeded, the stamp is reset first and then the whole
                        // download directory, including the directory itself, is removed through
                        // deletePath.
                        if (difftime > ZkGlobal.getInstance().deleteCacheTime) {
                            PrefsCache.put(context, "fileTime", System.currentTimeMillis() + "");
                            deletePath(ZkGlobal.getInstance().downLoadPath);
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public static void initCachePaths(Context context) {
        // Both the video cache and the generic download path sit under getCachePath, while
        // downLoadPath sits under getFilesPath. That is why downLoadPath can land in a different
        // storage area from the other two.
        String videCachePath = FileUtils.getCachePath(context) + File.separator + "DnVideoCache";
        ZkGlobal.getInstance().videCachePath = videCachePath;
        ZkGlobal.getInstance().downLoadPath = FileUtils.getFilesPath(context) + File.separator + "ZKDOWNLOAD";

        ZkGlobal.getInstance().path = FileUtils.getCachePath(context) + File.separator + "Download";
        ZkLogUtils.d(true, StringUtils.builder("path:").append(ZkGlobal.getInstance().path).toString());
        ZkLogUtils.d(true, "downloadPath:" + ZkGlobal.getInstance().downLoadPath);

        ZkLogUtils.d(true, "videCachePath:" + ZkGlobal.getInstance().videCachePath);
    }
}
