package com.tortatix.a9vg.model;

/**
 * PSN_ID_BIND's answer: the code the user puts in his PSN profile text.
 */
public class PsnBindBean {
	String code;

	public String getCode() {
		return code;
	}
}
