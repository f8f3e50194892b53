package com.tortatix.a9vg.server.net;

import android.content.Context;

import com.tortatix.a9vg.R;

import java.util.Locale;

/**
 * The older server's address of each request type: the host (resource old_api_host, or the system
 * property "api_host" that tests set) then /old/ and the type's name in lower case.
 */
public class ApiUrls {
	static Context context;

	public static String getUrl(Parsing parsing) {
		String host = System.getProperty("api_host");
		if (host == null || host.isEmpty()) {
			host = context.getString(R.string.old_api_host);
		}
		return host + "/old/" + parsing.name().toLowerCase(Locale.US);
	}
}
