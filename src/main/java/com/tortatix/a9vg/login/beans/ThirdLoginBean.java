/*
 * Plain holder pairing an id string with an access_token string.
 */
package com.tortatix.a9vg.login.beans;

public class ThirdLoginBean {

    public String id;
    public String access_token;
}
