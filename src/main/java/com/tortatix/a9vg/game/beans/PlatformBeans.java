/*
 * Pairs a platform id with a Name, both plain strings.
 */
package com.tortatix.a9vg.game.beans;

public class PlatformBeans {
    public String id;
    public String Name;
}
