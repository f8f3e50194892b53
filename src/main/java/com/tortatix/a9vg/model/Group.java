package com.tortatix.a9vg.model;

import com.j256.ormlite.field.DatabaseField;

/**
 * A forum group (Category) as the local database keeps it.
 */
public class Group {
	@DatabaseField(id = true)
	public int gid;
	@DatabaseField
	public String name;
}
