package com.tortatix.a9vg.model;

import java.io.Serializable;

/**
 * One trophy of a game (GameTrophyList "trophylist").
 */
public class GameTrophyInfo implements Serializable {
	String name;
	String icon;
}
