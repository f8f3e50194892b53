/*
 * Rebuilds an Upgrade from a parcel. Reads must follow the exact order and types of writeToParcel,
 * or every later field is shifted.
 */
package com.tortatix.a9vg.server.upgrade;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads an Upgrade back from a parcel, in the order Upgrade.writeToParcel writes it.
 */
class UpgradeCreator implements Parcelable.Creator<Upgrade> {

	@Override
	public Upgrade createFromParcel(Parcel source) {
		Upgrade upgrade = new Upgrade();
		upgrade.setMinVersionCode(source.readInt());
		upgrade.setNewVersionCode(source.readInt());
		upgrade.setNewVersionName(source.readString());
		upgrade.setApkUrl(source.readString());
		// Read as a string, matching the setter's type.
		upgrade.setApkSize(source.readString());
		upgrade.setDescription(source.readString());
		upgrade.setBadVersion(source.readString());
		upgrade.setTime(source.readLong());
		return upgrade;
	}

	@Override
	public Upgrade[] newArray(int size) {
		// Parcelable arrays need a typed array of the requested length.
		return new Upgrade[size];
	}
}
