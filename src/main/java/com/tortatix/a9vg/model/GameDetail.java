/*
 * Wraps the game_detail object of a response in a GameInfor and is Serializable so it can be
 * passed whole.
 */
package com.tortatix.a9vg.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GameDetail implements Serializable {
	@SerializedName("game_detail")
	GameInfor mGameDetail = new GameInfor();

	public GameInfor getmGameDetail() {
		return mGameDetail;
	}

	public void setmGameDetail(GameInfor mGameDetail) {
		this.mGameDetail = mGameDetail;
	}
}
