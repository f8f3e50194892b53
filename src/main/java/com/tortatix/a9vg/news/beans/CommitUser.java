/*
 * Pairs a user id with a name, both set by the constructor.
 */
package com.tortatix.a9vg.news.beans;

public class CommitUser {
    public String id;
    public String name;

    public CommitUser(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
