package com.tortatix.a9vg.model;

/**
 * The older server's answer: code (0 ok; 3 and 6 the sign-in is gone), message, and the result
 * parsed to the bean the request asked for.
 */
public class CommonDataBean {
	int code;
	String msg;
	Object result;

	public CommonDataBean(int code, String msg, Object result) {
		this.code = code;
		this.msg = msg;
		this.result = result;
	}

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public Object getResult() {
		return result;
	}
}
