/*
 * Creates an instance of the given class through its no-argument constructor, casts it to IEvent
 * and calls excute with the class name and args. Any failure, including a class that is not an
 * IEvent, is printed and swallowed, so the caller never learns that dispatch failed.
 */
package com.obvadex.b.global;

import com.obvadex.b.start.IEvent;

/**
 * 按类创建一个 IEvent 并把参数交给它执行。
 */
public class ObvaDexDispatcher {
    public static void dispatcher(Class<?> cls, Object args) {
        try {
            IEvent event = (IEvent) cls.newInstance();
            event.excute(cls.getName(), args);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
