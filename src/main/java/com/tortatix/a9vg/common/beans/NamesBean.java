package com.tortatix.a9vg.common.beans;

import java.io.Serializable;

/**
 * A name in Chinese and in English.
 */
public class NamesBean implements Serializable {
    public String zh;
    public String en;
}
