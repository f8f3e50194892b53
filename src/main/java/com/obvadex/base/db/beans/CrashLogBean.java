/*
 * Plain holder for one crash record (id, time added and error text), with a no-argument
 * constructor, an all-field constructor and a getter and setter per field; every field but id is
 * also public.
 */
package com.obvadex.base.db.beans;

/**
 * Row of the CRASH_LOG_BEAN table (greenDAO entity; its DAO is in com.obvadex.base.greendao).
 */
public class CrashLogBean {
    /**
     * Boxed, so a record not yet stored can carry a null id.
     */
    private Long id;
    public long addTime;
    public String errMsg;

    public CrashLogBean() {
    }

    public CrashLogBean(Long id, long addTime, String errMsg) {
        this.id = id;
        this.addTime = addTime;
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

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
