/*
 * Plain holder for one network-log record, with a no-argument constructor, an all-field
 * constructor and a getter and setter per field. Every field but id is also public, so code may
 * set it directly. No method checks or derives anything, so nothing here ties requestTime,
 * responseTime and addTime together.
 */
package com.obvadex.base.db.beans;

/**
 * Row of the NET_LOG_BEAN table (greenDAO entity; its DAO is in com.obvadex.base.greendao).
 */
public class NetLogBean {
    /**
     * Boxed, so a record not yet stored can carry a null id.
     */
    private Long id;
    public long addTime;
    public String netStatus;
    public String reason;
    public String netUrl;
    public long requestTime;
    public long responseTime;
    public String errMsg;

    public NetLogBean() {
    }

    /**
     * Parameters follow the field order; greenDAO's generated DAO fills such a constructor column
     * by column, so any reordering must change both together.
     */
    public NetLogBean(Long id, long addTime, String netStatus, String reason, String netUrl, long requestTime, long responseTime, String errMsg) {
        this.id = id;
        this.addTime = addTime;
        this.netStatus = netStatus;
        this.reason = reason;
        this.netUrl = netUrl;
        this.requestTime = requestTime;
        this.responseTime = responseTime;
        this.errMsg = errMsg;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getNetStatus() {
        return netStatus;
    }

    public void setNetStatus(String netStatus) {
        this.netStatus = netStatus;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getNetUrl() {
        return netUrl;
    }

    public void setNetUrl(String netUrl) {
        this.netUrl = netUrl;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
