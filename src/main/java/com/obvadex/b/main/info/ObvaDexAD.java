/*
 * Carries one ad request: placement, count, sizes, reward details, channel and a container view.
 * The fields have only getters and are set through Builder, which fills a single ObvaDexAD and
 * returns it from build. Because build hands back that same object, a setter called after build
 * still changes it. Unset strings and views are null and numbers are 0, except count.
 */
package com.obvadex.b.main.info;

import android.view.View;
import android.view.ViewGroup;

/**
 * 广告请求参数：广告位、数量、尺寸与激励信息，由 Builder 构建。
 */
public class ObvaDexAD {
    private String positionid;
    /**
     * Defaults to 1, so a request built without setAdCount asks for one ad.
     */
    private int count = 1;
    private float expressViewWidth;
    private float expressViewHeight;
    private int orientation;
    private String userID;
    private int rewardAmount;
    private String rewardName;
    private String extendExtra;
    private String channel;
    private int inforMationType;
    private Object annotation;
    private String appid;
    private int expected_feed_position;
    private ViewGroup view;
    private View skipView;

    public String getPositionid() { return positionid; }
    public int getCount() { return count; }
    public float getExpressViewWidth() { return expressViewWidth; }
    public float getExpressViewHeight() { return expressViewHeight; }
    public int getOrientation() { return orientation; }
    public String getUserID() { return userID; }
    public int getRewardAmount() { return rewardAmount; }
    public String getRewardName() { return rewardName; }
    public String getExtendExtra() { return extendExtra; }
    public String getChannel() { return channel; }
    public int getInforMationType() { return inforMationType; }
    public Object getAnnotation() { return annotation; }
    public String getAppid() { return appid; }
    public int getExpected_feed_position() { return expected_feed_position; }
    public ViewGroup getView() { return view; }
    public View getSkipView() { return skipView; }

    public static class Builder {
        /**
         * Each Builder owns exactly one request object, and every setter mutates it in place.
         */
        private final ObvaDexAD ad = new ObvaDexAD();

        public Builder setPositionid(String positionid) { ad.positionid = positionid; return this; }
        public Builder setAdCount(int count) { ad.count = count; return this; }
        public Builder setExpressViewWidth(float width) { ad.expressViewWidth = width; return this; }
        public Builder setExpressViewHeight(float height) { ad.expressViewHeight = height; return this; }
        public Builder setOrientation(int orientation) { ad.orientation = orientation; return this; }
        public Builder setUserID(String userID) { ad.userID = userID; return this; }
        public Builder setRewardAmount(int rewardAmount) { ad.rewardAmount = rewardAmount; return this; }
        public Builder setRewardName(String rewardName) { ad.rewardName = rewardName; return this; }
        public Builder setExtendExtra(String extendExtra) { ad.extendExtra = extendExtra; return this; }
        public Builder setChannel(String channel) { ad.channel = channel; return this; }
        public Builder setInforMationType(int type) { ad.inforMationType = type; return this; }
        /** The container a banner shows in. */
        public Builder setView(ViewGroup view) { ad.view = view; return this; }

        /**
         * Returns the builder's own instance with no copy and no check, so positionid may still be
         * null here.
         */
        public ObvaDexAD build() { return ad; }
    }
}
