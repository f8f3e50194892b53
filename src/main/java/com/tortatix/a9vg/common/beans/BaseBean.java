package com.tortatix.a9vg.common.beans;

import java.io.Serializable;

/**
 * Base of the server's answers: rspcode 1000 means success, any other code comes with errormsg.
 */
public class BaseBean implements Serializable {
    public int rspcode;
    public String errormsg;
}
