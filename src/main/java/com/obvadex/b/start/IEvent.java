package com.obvadex.b.start;

/**
 * 由 ObvaDexDispatcher 创建并执行的事件。
 */
public interface IEvent {
    void excute(String exeType, Object object);
}
