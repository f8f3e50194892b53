/*
 * Plain holder for one track-log row. ObvaDexApplication fills one per module event: addTime from
 * System.currentTimeMillis, event with the event id and eventLevel "info", leaving id null, before
 * passing it to TrackLogUtils.saveTrackLog.
 */
package com.obvadex.base.db.beans;

/**
 * Row of the TRACK_LOG_BEAN table (greenDAO entity; its DAO is in com.obvadex.base.greendao).
 */
public class TrackLogBean {
    /**
     * Boxed, so a fresh record can have a null id.
     */
    private Long id;
    public long addTime;
    public String event;
    public String eventLevel;

    public TrackLogBean() {
    }

    public TrackLogBean(Long id, long addTime, String event, String eventLevel) {
        this.id = id;
        this.addTime = addTime;
        this.event = event;
        this.eventLevel = eventLevel;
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

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getEventLevel() {
        return eventLevel;
    }

    public void setEventLevel(String eventLevel) {
        this.eventLevel = eventLevel;
    }
}
