/*
 * Holds one picture from the device's media store for the photo picker and carries it between
 * screens as a Parcelable. writeToParcel and CREATOR must use the same order: id, path, date
 * taken, then the selected flag.
 */
package com.tortatix.a9vg.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture of the device's albums: its MediaStore id, file path, date taken and whether the
 * picker has it selected.
 */
public class Item implements Parcelable {
	private int photoID;
	private String photoPath;
	private String dateTaken;
	private boolean select;

	public Item() {
	}

	public Item(int id, String path, String dateTaken) {
		this.photoID = id;
		this.photoPath = path;
		this.dateTaken = dateTaken;
	}

	public int getPhotoID() {
		return photoID;
	}

	public String getPhotoPath() {
		return photoPath;
	}

	public void setPhotoPath(String photoPath) {
		this.photoPath = photoPath;
	}

	public String getDateTaken() {
		return dateTaken;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(photoID);
		out.writeString(photoPath);
		out.writeString(dateTaken);
		// The flag travels as an int: 1 for selected, 0 otherwise.
		out.writeInt(select ? 1 : 0);
	}

	public static final Creator<Item> CREATOR = new Creator<Item>() {
		@Override
		public Item createFromParcel(Parcel in) {
			// Java evaluates the arguments left to right, so the reads match the write order id,
			// path, date.
			Item item = new Item(in.readInt(), in.readString(), in.readString());
			// Only 1 reads back as selected.
			item.select = in.readInt() == 1;
			return item;
		}

		@Override
		public Item[] newArray(int size) {
			return new Item[size];
		}
	};
}
