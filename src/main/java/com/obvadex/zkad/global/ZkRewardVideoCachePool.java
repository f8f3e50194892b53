/*
 * The loader stores its listener under an int key, and the player looks it up with the same key.
 * Every access locks the pool, and a put with an existing key replaces the old listener. An entry,
 * and whatever the listener references, stays until removeCache is called with that key.
 */
package com.obvadex.zkad.global;

import android.util.SparseArray;

import com.obvadex.zkad.listener.ZkRewardVideoListener;

/**
 * 激励视频监听的存放处：播放页按 keyHashCode 取回加载方的监听。
 */
public class ZkRewardVideoCachePool {
    private static final ZkRewardVideoCachePool INSTANCE = new ZkRewardVideoCachePool();
    private final SparseArray<ZkRewardVideoListener> listeners = new SparseArray<>();

    public static ZkRewardVideoCachePool getInstance() {
        return INSTANCE;
    }

    public synchronized void put(int key, ZkRewardVideoListener listener) {
        listeners.put(key, listener);
    }

    public synchronized ZkRewardVideoListener get(int key) {
        return listeners.get(key);
    }

    public synchronized void removeCache(int key) {
        listeners.remove(key);
    }

    public static class ZKRewardVideoListener {
        public ZkRewardVideoListener rewardVideoAdListener;
    }
}
