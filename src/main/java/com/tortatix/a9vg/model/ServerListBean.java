/*
 * Wraps the "server_country" array of Server entries. The list starts empty, so a response without
 * that key gives no servers rather than null.
 */
package com.tortatix.a9vg.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ServerListBean {
	@SerializedName("server_country")
	List<Server> ServerList = new ArrayList<Server>();

	public List<Server> getServerList () {
		return ServerList;
	}

	public void setServerList (List<Server> serverList) {
		ServerList = serverList;
	}
}
