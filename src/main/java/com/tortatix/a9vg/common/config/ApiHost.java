package com.tortatix.a9vg.common.config;

import android.content.Context;

import com.obvadex.base.config.ObvaDexBaseModuleHelper;
import com.tortatix.a9vg.R;

/**
 * The app server's address: the resource value api_host, unless the system property "api_host"
 * names another one (tests point it at the server they start).
 */
public class ApiHost {

    private ApiHost() {
    }

    public static String getBaseUrl() {
        String host = System.getProperty("api_host");
        if (host != null && !host.isEmpty()) {
            return host;
        }
        Context context = ObvaDexBaseModuleHelper.instance().getContext();
        return context.getString(R.string.api_host);
    }

    public static String getHost() {
        return getBaseUrl();
    }

    /** A web page of the app server, whose path is the string resource. */
    public static String getPageUrl(int pathRes) {
        return getBaseUrl() + ObvaDexBaseModuleHelper.instance().getContext().getString(pathRes);
    }
}
