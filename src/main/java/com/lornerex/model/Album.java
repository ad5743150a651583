/*
 * A plain holder that AlbumLoadTask fills, made Parcelable so it can travel in an Intent or a
 * Bundle. The Parcel constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.lornerex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One media-store bucket: its name, how many photos it holds and the path of its cover photo.
 * Sent to the album detail as "item_album".
 */
public class Album implements Parcelable {

	private String bucketName;
	/**
	 * Number of media-store rows in the bucket; AlbumLoadTask raises it by one per row.
	 */
	private int totalCount;
	/**
	 * Path from the DATA column of the bucket's newest photo.
	 */
	private String data;

	public Album() {
	}

	protected Album(Parcel in) {
		bucketName = in.readString();
		totalCount = in.readInt();
		data = in.readString();
	}

	public static final Creator<Album> CREATOR = new Creator<Album>() {
		@Override
		public Album createFromParcel(Parcel in) {
			return new Album(in);
		}

		@Override
		public Album[] newArray(int size) {
			return new Album[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(bucketName);
		dest.writeInt(totalCount);
		dest.writeString(data);
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no flags are returned.
		return 0;
	}

	public String getBucketName() {
		return bucketName;
	}

	public void setBucketName(String bucketName) {
		this.bucketName = bucketName;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
