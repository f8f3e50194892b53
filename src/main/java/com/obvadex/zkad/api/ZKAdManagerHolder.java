/*
 * Each createZKAdNative call builds a fresh implementation object through reflection; only the
 * holder itself is shared.
 */
package com.obvadex.zkad.api;

/**
 * 创建直客广告入口。实现类按名字加载（与各联盟加载类的做法相同）；不在包里时抛出异常，由调用方按加载失败处理。
 */
public class ZKAdManagerHolder {
    private static final ZKAdManagerHolder INSTANCE = new ZKAdManagerHolder();

    public static ZKAdManagerHolder get() {
        return INSTANCE;
    }

    public ZKAdNative createZKAdNative() {
        try {
            // A missing or inaccessible no-argument constructor also ends in the catch below.
            return (ZKAdNative) Class.forName("com.obvadex.zkad.api.ZKAdNativeImpl").newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ZK ad SDK is not in this build", e);
        }
    }
}
