/*
 * Carries one message between components. NewsFragment acts only when eventType is 9, and then it
 * reads the eventNewsData list.
 */
package com.tortatix.a9vg.news.beans;

import java.util.List;

/**
 * EventBus订阅消息
 */
public class EventMsgBean {

    public List<NewListBean.DataBeanX> eventNewsData;
    public List<String> eventData;
    public String eventMsg;
    public int eventType;
}
