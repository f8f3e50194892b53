/*
 * Serializable tab description, so a tab can be put in a fragment Bundle; params is a HashMap,
 * which is itself Serializable.
 */
package com.tortatix.a9vg.activity.common;

import com.tortatix.a9vg.server.net.Parsing;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Tab
 */
public class DefaultTabData implements Serializable {

    public String title;

    /**
     * 类
     */
    public String className;

    /**
     * 类型
     */
    public Parsing parsingType;

    /**
     * 参数
     */
    public HashMap<String, String> params;
}
