package com.tortatix.a9vg.model;

/**
 * A country of the phone-number picker: its dialling code ("00xx"), full and short names.
 */
public class CountBean {
	String c_code;
	String full_name;
	String c_name;

	public String getC_code() {
		return c_code;
	}

	public void setC_code(String c_code) {
		this.c_code = c_code;
	}

	public String getFull_name() {
		return full_name;
	}

	public String getC_name() {
		return c_name;
	}

	/** The row the country picker shows. */
	@Override
	public String toString() {
		return full_name + " " + c_code;
	}
}
