package com.tortatix.a9vg.activity.psn;

import com.google.gson.reflect.TypeToken;
import com.tortatix.a9vg.model.ServerListBean;

/**
 * The type of SERVER_COUNTRY's result (for the PSN ranking).
 */
class ServerCountryCallback extends TypeToken<ServerListBean> {
	ServerCountryCallback(PsnUserListActivity activity) {
	}
}
