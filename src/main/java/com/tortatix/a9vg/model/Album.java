package com.tortatix.a9vg.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One bucket of the device's pictures: its name, the MediaStore id of its cover, its count (as
 * text) and its pictures, newest first.
 */
public class Album implements Parcelable {
	private String name;
	private int bitmap;
	private String count;
	private final List<Item> bitList = new ArrayList<Item>();

	public Album() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** The MediaStore id of the cover picture. */
	public int getBitmap() {
		return bitmap;
	}

	public void setBitmap(int coverId) {
		this.bitmap = coverId;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List<Item> getBitList() {
		return bitList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(name);
		out.writeInt(bitmap);
		out.writeString(count);
		out.writeTypedList(bitList);
	}

	public static final Creator<Album> CREATOR = new Creator<Album>() {
		@Override
		public Album createFromParcel(Parcel in) {
			Album album = new Album();
			album.name = in.readString();
			album.bitmap = in.readInt();
			album.count = in.readString();
			in.readTypedList(album.bitList, Item.CREATOR);
			return album;
		}

		@Override
		public Album[] newArray(int size) {
			return new Album[size];
		}
	};
}
