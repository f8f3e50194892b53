/*
 * Carries a slot id, an ad count, an express size, a skip view and an annotation to a ZKAdNative
 * load call. The nested Builder writes into a single request object, and build hands out that
 * object itself, so setter calls made after build still change it.
 */
package com.obvadex.zkad.bean;

import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;

/**
 * 直客广告请求：广告位、数量、尺寸、跳过按钮与附加标注。
 */
public class ZKAdRequest implements Serializable {
    private String positionId;
    /**
     * Defaults to one ad when setCount is never called; the express sizes default to 0.
     */
    private int count = 1;
    private Object annotation;
    /**
     * The views are transient, so serializing a request drops them and a deserialized copy reads
     * them as null.
     */
    private transient View skipView;
    private transient ViewGroup view;
    private float expressViewWidth;
    private float expressViewHeight;

    public String getPositionId() { return positionId; }
    public int getCount() { return count; }
    public Object getAnnotation() { return annotation; }
    public View getSkipView() { return skipView; }
    public ViewGroup getView() { return view; }
    public float getExpressViewWidth() { return expressViewWidth; }
    public float getExpressViewHeight() { return expressViewHeight; }

    public static class Builder {
        private final ZKAdRequest request = new ZKAdRequest();

        public Builder setPositionId(String positionId) { request.positionId = positionId; return this; }
        public Builder setCount(int count) { request.count = count; return this; }
        public Builder setAnnotation(Object annotation) { request.annotation = annotation; return this; }
        public Builder setSkipView(View skipView) { request.skipView = skipView; return this; }
        public Builder setExpressViewWidth(float width) { request.expressViewWidth = width; return this; }
        public Builder setExpressViewHeight(float height) { request.expressViewHeight = height; return this; }
        public ZKAdRequest build() { return request; }
    }
}
