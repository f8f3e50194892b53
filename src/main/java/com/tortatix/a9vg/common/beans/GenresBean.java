package com.tortatix.a9vg.common.beans;

import java.io.Serializable;

/**
 * A genre or platform tag of a game.
 */
public class GenresBean implements Serializable {
    public NamesBean names;
    public String platforms_id;
}
