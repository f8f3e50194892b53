package com.tortatix.a9vg.model;

import java.io.Serializable;

/**
 * One game or trophy icon of a PSN profile (the lists of PsnUser).
 */
public class GameIconBean implements Serializable {
	String gameId;
	String icon;

	public String getGameId() {
		return gameId;
	}

	public String getIcon() {
		return icon;
	}
}
