/*
 * Static helpers for the ad layer: reading and writing small text files, deleting cache trees,
 * formatting stack traces, and building or locating a device UUID. The UUID lookups choose a
 * source by target SDK, OS level and storage permission. With access they use UUID.txt under
 * AdConfig.dnUuidFilePath; otherwise they use the "MyUUID" shared-preference value. Cache cleanup
 * and memory readings run on ThreadPool, and cleanup timestamps are kept in shared preferences.
 * Most errors are caught and printed, so callers get empty strings or false rather than
 * exceptions.
 */
package com.obvadex.admediation.sdkutils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.obvadex.ad.config.AdConfig;
import com.obvadex.b.utils.DnSpUtils;
import com.obvadex.b.utils.PermissionUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Random;

public class StorageHelper {


    // Builds an id from an encoded random seed, the reversed timestamp and an encoding of both.
    public static String buildUniqueId(Context context) {
        StringBuilder timeBuilder = new StringBuilder();
        long now = System.currentTimeMillis();
        timeBuilder.append("").append(now);
        String timestamp = timeBuilder.toString();
        // A timestamp such as "12345" comes back reversed as "54321".
        String reverse = reverseString(timestamp);
        Random random = new Random();
        int randomInt = random.nextInt(100000000);
        String versionCode = DeviceInfo.getVersionCode(context);
        StringBuilder seedBuilder = new StringBuilder();
        // The seed places the app version code between two random ints below 100000000, so it
        // differs on each call even for the same app.
        seedBuilder.append(randomInt).append(versionCode).append(random.nextInt(100000000));
        String seed = seedBuilder.toString();
        String secondEncry = Codec.encode(seed);
        String salt = Codec.encode(secondEncry);
        // substring(length / 2) keeps the back half of the string, so a 10-character string keeps
        // its last 5 characters.
        String nowString = salt.substring(salt.length() / 2);
        String thirdEncry = Codec.encode(nowString);
        String returnString = Codec.encode(thirdEncry + timestamp);
        // The result joins the kept half of the salt, the reversed timestamp and the back half of
        // the last encoding, so its length follows the Codec.encode output.
        return nowString + reverse + returnString.substring(returnString.length() / 2);
    }

    public static String readFileText(String path, String fileName) {
        String result = "";

        File file1 = new File(path, fileName);
        // Missing and unreadable files both yield an empty string, which callers such as
        // writeFileText treat as having no content.
        if (!file1.exists() || !file1.canRead()) {
            AdLogger.logDebugGated(true, "content file not exist");
            return result;
        }

        FileInputStream f1 = null;
        InputStreamReader ips = null;
        BufferedReader textReader = null;
        StringBuilder text = new StringBuilder();
        try {
            f1 = new FileInputStream(file1);
            ips = new InputStreamReader(f1);
            textReader = new BufferedReader(ips);
            String line;
            // Line breaks are dropped, so a file holding "ab" and "cd" on two lines returns
            // "abcd".
            while ((line = textReader.readLine()) != null) {
                text.append(line);
            }
            // Assigned only after the whole file is read, so a read error returns an empty string
            // and never partial text.
            result = text.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (f1 != null) {
                try {
                    f1.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (textReader != null) {
                try {
                    textReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (ips != null) {
                try {
                    ips.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }


    public static String getStackTraceString(Throwable tr) {
        // A null throwable yields an empty string rather than an exception.
        if (tr == null) {
            return "";
        }
        String msg = "";
        Throwable t = tr;
        StringWriter sw = new StringWriter();
        PrintWriter pw = null;
        try {
            msg = tr.getMessage();
            pw = new PrintWriter(sw);
            // The top-level throwable is printed once here and again as the first step of the loop.
            tr.printStackTrace(pw);
            // Walking getCause appends the trace of each nested cause after the top one.
            while (t != null) {
                t.printStackTrace(pw);
                t = t.getCause();
            }
            return sw.toString();
        } catch (Throwable e) {
            e.printStackTrace();
            AdLogger.logWarn("UplaodErrorMsdUtils:" + e.getMessage());
            // If formatting fails, the plain message is returned instead, which can be null when
            // the throwable had no message.
            return msg;
        } finally {
            if (pw != null) {
                pw.close();
            }
        }
    }

    // Writes the text only when the directory is new or the existing file is empty.
    public static void writeFileText(String path, String fileName, String message) {
        FileOutputStream fo = null;
        try {
            StringBuffer sb = new StringBuffer();

            sb.append(message);
            File file1 = new File(path);
            String content_path = path + File.separator + fileName;
            if (!file1.exists()) {
                file1.mkdirs();
                fo = new FileOutputStream(content_path);
                fo.write(sb.toString().getBytes());
            } else {
                // A missing file also reads as empty and so gets written, while a file with any
                // content is never overwritten.
                String recordExists = readFileText(path, fileName);
                if (TextUtils.isEmpty(recordExists)) {
                    fo = new FileOutputStream(content_path);
                    fo.write(sb.toString().getBytes());
                }
            }
        } catch (Throwable e) {
            // write failures are ignored
        } finally {
            if (fo != null) {
                try {
                    fo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public static boolean deletePath(String filePath) {
        File file1 = new File(filePath);
        if (!file1.exists()) {
            AdLogger.logDebugGated(true, "删除文件失败:" + filePath + "不存在！");
            return false;
        } else {
            // Directories go through deleteDirectory, which removes their contents first because
            // File.delete fails on a non-empty directory.
            if (file1.isFile()) {
                return deleteSingleFile(filePath);
            } else {
                return deleteDirectory(filePath);
            }
        }
    }


    // Deletes the "obvaDex" cache folder once the configured interval since the last cleanup has passed.
    public static void cleanExpiredCache(Context context) {
        try {
            String timeExpired = (String) DnSpUtils.get(context, "fileTime", "");
            if (TextUtils.isEmpty(timeExpired)) {
                // The first call only records the time in milliseconds, so nothing is deleted
                // until a later call finds that the interval has passed.
                DnSpUtils.put(context, "fileTime", "" + System.currentTimeMillis());
            } else {
                // A non-numeric stored value throws here and is logged by the outer catch. The
                // stored value is left unchanged, so the same failure repeats on every call.
                long prevTimes = Long.parseLong(timeExpired);

                // The result is in seconds, so deleteCacheTime is compared in seconds. For
                // example, stored 10000 ms and now 100000 ms give 90.
                long timeIntervalSecond = (System.currentTimeMillis() - prevTimes) / 1000;
                if (timeIntervalSecond > AdConfig.getInstance().deleteCacheTime) {
                    ThreadPool.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                // The timestamp is reset before deleting, so a failed or partial
                                // delete still waits a full interval before the next attempt.
                                DnSpUtils.put(context, "fileTime", "" + System.currentTimeMillis());
                                String cacheDirPath = getCacheDirPath(context);
                                String cachePath = cacheDirPath + File.separator + "obvaDex";
                                deletePath(cachePath);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        } catch (Throwable e) {
            AdLogger.logWarn("init delete try catch exception:" + e.getMessage());
        }
    }


    public static void saveToDnbiDir(String fileName, String content) {
        String dirPath = AdConfig.storagePath + File.separator + "DNBI";
        File dirs = new File(dirPath);
        if (!dirs.exists()) {
            dirs.mkdirs();
        }
        File file = new File(dirPath, fileName);
        // An existing file is left untouched, so the first content written under a name is the one
        // kept.
        if (!file.exists()) {
            FileOutputStream fo = null;
            try {
                file.createNewFile();
                fo = new FileOutputStream(file);
                fo.write(content.getBytes());
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (fo != null) {
                    try {
                        fo.close();
                        fo.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private static boolean deleteDirectory(String dir) {
        if (!dir.endsWith(File.separator)) dir += File.separator;
        File dirFile = new File(dir);
        if ((!dirFile.exists()) || (!dirFile.isDirectory())) {
            AdLogger.logDebugGated(true, "删除目录失败：" + dir + "不存在！");
            return false;
        }
        boolean flag = true;

        File[] files = dirFile.listFiles();
        // Subdirectories are removed recursively. The loop stops at the first entry that fails,
        // which leaves the remaining entries and the directory itself in place.
        for (File file1 : files) {
            if (file1.isFile()) {
                flag = deleteSingleFile(file1.getAbsolutePath());
                if (!flag) break;
            } else if (file1.isDirectory()) {
                flag = deleteDirectory(file1.getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) {
            AdLogger.logDebugGated(true, "删除目录失败！");
            return false;
        }
        // Only reached when every entry was removed, so the directory is empty by this point.
        if (dirFile.delete()) {

            AdLogger.logDebugGated(true, "Copy_Delete.deleteDirectory: 删除目录" + dir + "成功！");
            return true;
        } else {
            AdLogger.logDebugGated(true, "删除目录：" + dir + "失败！");
            return false;
        }

    }


    public static String getCacheDirPath(Context context) {
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {

            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }


    public static String reverseString(String name) {
        return new StringBuilder().append(name).reverse().toString();
    }

    private static String readStoredUuid(Context context) {
        return (String) DnSpUtils.get(context, "MyUUID", "");
    }

    private static boolean deleteSingleFile(String filePath) {
        File file = new File(filePath);
        // A path that exists but is a directory falls through to the not-exist log and returns
        // false.
        if ((file.exists()) && (file.isFile())) {
            if (file.delete()) {

                AdLogger.logDebugGated(true, "Copy_Delete.deleteSingleFile: 删除单个文件" + filePath + "成功！");
                return true;
            } else {
                AdLogger.logDebugGated(true, "删除单个文件" + filePath + "失败！");
                return false;
            }
        }
        AdLogger.logDebugGated(true, "删除单个文件失败：" + filePath + "不存在！");
        return false;
    }


    // Prefers the UUID file on external storage; otherwise copies the stored UUID there.
    private static String getSdCardUuid(Context context) {
        // A value found in the file is also mirrored into the "SDCardSUUID" preference.
        String sdCardUUID = readFileText(AdConfig.dnUuidFilePath, "UUID.txt");
        if (!TextUtils.isEmpty(sdCardUUID)) {
            DnSpUtils.put(context, "SDCardSUUID", sdCardUUID);
            return sdCardUUID;
        }
        String myUUID = (String) DnSpUtils.get(context, "MyUUID", "");

        if (!TextUtils.isEmpty(myUUID)) {
            // Runs only after the file read came back empty, so it seeds UUID.txt with the stored
            // value; writeFileText never replaces non-empty content.
            writeFileText(AdConfig.dnUuidFilePath, "UUID.txt", myUUID);
        }
        return myUUID;
    }


    public static String getDeviceUuid(Context context) {
        // 26 is the fallback when the application info can't be read, which sends the lookup down
        // the below-30 branch.
        int targetSdkVersion = 26;
        try {
            final ApplicationInfo applicationInfo = context.getApplicationInfo();
            targetSdkVersion = applicationInfo.targetSdkVersion;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        int buildVersion = Build.VERSION.SDK_INT;
        String uuid = "";
        // There are three cases. When target and OS are both 30 or higher, all-files access is
        // needed. Otherwise, OS 23 or higher needs the storage permission and an available SD
        // card, while an older OS needs only the SD card. Each case without access falls back to
        // the stored "MyUUID" preference.
        if (targetSdkVersion >= 30 && buildVersion >= 30) {
            AdLogger.logDebugGated(true, "App 编译版本大于30且手机系统大于11");
            if (PermissionUtils.isExternalStorageManager()) {
                AdLogger.logDebugGated(true, "手机系统Android 11 有按照新方法申请存储权限");
                return getSdCardUuid(context);
            } else {
                AdLogger.logDebugGated(true, "手机系统Android 11 没有按照新方法申请存储权限");
                uuid = readStoredUuid(context);
            }
            return uuid;
        } else {
            AdLogger.logDebugGated(true, "App 编译版本小于30");
            if (buildVersion >= 23) {
                if (PermissionUtils.isHaveStorePermission(context) && DeviceInfo.isSdCardAvailable()) {
                    return getSdCardUuid(context);
                } else {
                    uuid = readStoredUuid(context);
                }
            } else {
                if (DeviceInfo.isSdCardAvailable()) {
                    return getSdCardUuid(context);
                } else {
                    uuid = readStoredUuid(context);
                }
            }
            return uuid;
        }
    }

    public static void cacheDeviceInfoAsync(Context context) {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Stored as strings on AdConfig from a pool thread, so readers see the
                    // previous values until this task has run.
                    AdConfig.getInstance().availMemory = "" + DeviceInfo.getAvailMemory(context);
                    AdConfig.getInstance().totalMemory = "" + DeviceInfo.getTotalMemory(context);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public static String getUuidIfPermitted(Context context) {
        int targetSdkVersion = 26;
        try {
            final ApplicationInfo applicationInfo = context.getApplicationInfo();
            targetSdkVersion = applicationInfo.targetSdkVersion;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        int buildVersion = Build.VERSION.SDK_INT;
        // Applies the same access checks as getDeviceUuid. Without access it returns an empty
        // string instead of the preference value; with access it only reads the file and neither
        // mirrors nor seeds it.
        if (targetSdkVersion >= 30 && buildVersion >= 30) {
            AdLogger.logDebugGated(true, "App 编译版本大于30且手机系统大于11");
            if (!PermissionUtils.isExternalStorageManager()) {
                return "";
            }
        } else {
            AdLogger.logDebugGated(true, "App 编译版本小于30");
            if (buildVersion >= 23) {
                if (!PermissionUtils.isHaveStorePermission(context) || !DeviceInfo.isSdCardAvailable()) {
                    return "";
                }
            } else {
                if (!DeviceInfo.isSdCardAvailable()) {
                    return "";
                }
            }
        }
        return readFileText(AdConfig.dnUuidFilePath, "UUID.txt");
    }
}
