/*
 * Logs the device's connectivity each time the broadcast arrives, without storing or returning any
 * result. Below API 21 it looks up the Wi-Fi and mobile NetworkInfo by type and logs one of four
 * combined messages. From API 21 on, it walks every Network from getAllNetworks and logs one line
 * per network.
 */
package com.obvadex.zkad.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.obvadex.zkad.nomixutils.ZkLogUtils;

/**
 * 主要功能: 用于监听网络状态的类
 * 需要添加权限 ACCESS_NETWORK_STATE
 */

public class ZkNetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ZkLogUtils.d(true, "网络状态发生变化");
        // The split exists because getAllNetworks is only available from API 21.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ZkLogUtils.d(true, "API level 小于21");

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            //wifi
            NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            //移动数据
            NetworkInfo mobNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            String msg;
            // The Wi-Fi lookup is dereferenced directly; a missing mobile network counts as disconnected.
            if (wifiNetworkInfo.isConnected() && mobNetworkInfo != null && mobNetworkInfo.isConnected()) {
                msg = "WIFI已连接,移动数据已连接";
            } else if (wifiNetworkInfo.isConnected() && (mobNetworkInfo == null || !mobNetworkInfo.isConnected())) {
                msg = "WIFI已连接,移动数据已断开";
            } else if (!wifiNetworkInfo.isConnected() && mobNetworkInfo != null && mobNetworkInfo.isConnected()) {
                msg = "WIFI已断开,移动数据已连接";
            } else {
                msg = "WIFI已断开,移动数据已断开";
            }
            ZkLogUtils.d(true, msg);

        } else {
            ZkLogUtils.d(true, "API level 大于21");

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            //获取所有网络连接信息
            Network[] networks = connectivityManager.getAllNetworks();

            //通过循环将网络信息逐个取出来
            if (networks.length > 0) {
                // Each network gets its own line and no overall verdict is formed. With two
                // networks, one connected, the log shows one "已经连接" line and one "无连接" line.
                for (int i = 0; i < networks.length; i++) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(networks[i]);

                    // A null NetworkInfo is logged the same as a disconnected network.
                    if (networkInfo != null && networkInfo.isConnected()) {
                        ZkLogUtils.d(true, "网络已经连接");
                    } else {
                        ZkLogUtils.d(true, "网络无连接");
                    }
                }
            } else {
                // An empty network array logs a single no-connection line.
                ZkLogUtils.d(true, "网络无连接");
            }
        }
    }

}
