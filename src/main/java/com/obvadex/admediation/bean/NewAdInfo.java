/*
 * Plain data holder for a mediation response: a result code, a message and an ordered list of
 * DataBean entries. Each entry describes one ad-network strategy with its ids and bidding fields,
 * plus a nested UnionInfoBean holding that network's app and position ids. Setters assign the
 * given reference directly, without validation or copying, so a caller that sets a list or
 * JSONArray shares that same object with this bean. Int fields read 0 and object fields read null
 * until they are set.
 */
package com.obvadex.admediation.bean;

import org.json.JSONArray;

import java.util.List;

/**
 * 聚合接口的应答：结果码、消息与按顺序排列的联盟策略列表。
 */
public class NewAdInfo {
    private int result;
    private String message;
    private List<DataBean> data;

    public int getResult() { return result; }
    public void setResult(int result) { this.result = result; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    /**
     * One strategy entry of the response. Field names follow the snake_case keys of the response,
     * and each getter returns exactly what was last set.
     */
    public static class DataBean {
        private String reqid;
        private String aid;
        private int ad_from;
        private int download_tip;
        private String extra_info;
        private String positionId;
        private int parallel;
        /**
         * The price is held as a String, so any numeric comparison has to parse it first. Nothing
         * here checks for null or non-numeric text.
         */
        private String price;
        private String alliance_aggregation_place_id;
        private int alliance_bidding_type;
        /**
         * May be null when the response carried no network details. Callers reading appId or
         * positionId through it must check for null first.
         */
        private UnionInfoBean unionInfo;
        private int fact_feed_position;
        /**
         * Kept as a raw org.json JSONArray rather than a typed list, so its elements are read
         * through JSONArray accessors and can be any JSON value.
         */
        private JSONArray bid_win_list;

        public String getReqid() { return reqid; }
        public void setReqid(String reqid) { this.reqid = reqid; }
        public String getAid() { return aid; }
        public void setAid(String aid) { this.aid = aid; }
        public int getAd_from() { return ad_from; }
        public void setAd_from(int ad_from) { this.ad_from = ad_from; }
        public int getDownload_tip() { return download_tip; }
        public void setDownload_tip(int download_tip) { this.download_tip = download_tip; }
        public String getExtra_info() { return extra_info; }
        public void setExtra_info(String extra_info) { this.extra_info = extra_info; }
        public String getPositionId() { return positionId; }
        public void setPositionId(String positionId) { this.positionId = positionId; }
        public int getParallel() { return parallel; }
        public void setParallel(int parallel) { this.parallel = parallel; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
        public String getAlliance_aggregation_place_id() { return alliance_aggregation_place_id; }
        public void setAlliance_aggregation_place_id(String id) { this.alliance_aggregation_place_id = id; }
        public int getAlliance_bidding_type() { return alliance_bidding_type; }
        public void setAlliance_bidding_type(int type) { this.alliance_bidding_type = type; }
        public UnionInfoBean getUnionInfo() { return unionInfo; }
        public void setUnionInfo(UnionInfoBean unionInfo) { this.unionInfo = unionInfo; }
        public int getFact_feed_position() { return fact_feed_position; }
        public void setFact_feed_position(int position) { this.fact_feed_position = position; }
        public JSONArray getBid_win_list() { return bid_win_list; }
        public void setBid_win_list(JSONArray bid_win_list) { this.bid_win_list = bid_win_list; }

        /**
         * Network-level identifiers for one strategy. Its positionId is a separate field from
         * DataBean.positionId, and each is set on its own, so the two can hold different values.
         */
        public static class UnionInfoBean {
            private String appId;
            private String positionId;
            private int renderType;
            private String appKey;
            private int renderVersion;

            public String getAppId() { return appId; }
            public void setAppId(String appId) { this.appId = appId; }
            public String getPositionId() { return positionId; }
            public void setPositionId(String positionId) { this.positionId = positionId; }
            public int getRenderType() { return renderType; }
            public void setRenderType(int renderType) { this.renderType = renderType; }
            public String getAppKey() { return appKey; }
            public void setAppKey(String appKey) { this.appKey = appKey; }
            public int getRenderVersion() { return renderVersion; }
            public void setRenderVersion(int renderVersion) { this.renderVersion = renderVersion; }
        }
    }
}
