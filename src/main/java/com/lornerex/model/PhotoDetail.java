/*
 * A data holder passed between the photo loads, the adapters and other screens. Reading must
 * mirror writing: path, date, section, select, width, height, size and title, each with the same
 * type; otherwise every later field is read from the wrong bytes.
 */
package com.lornerex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One photo of the media store, sent between screens as "photo_details".
 */
public class PhotoDetail implements Parcelable {

	private String path;
	/**
	 * Holds either a day text or a year text, depending on which load filled it;
	 * PhotoDateComparator sorts on it, and section keys come from it.
	 */
	private String date;
	/**
	 * Photos with the same date text share this section number.
	 */
	private int section;
	private boolean select;
	private String width;
	private String height;
	private String size;
	private String title;

	public PhotoDetail() {
	}

	protected PhotoDetail(Parcel in) {
		path = in.readString();
		date = in.readString();
		section = in.readInt();
		// select travels as one byte, 1 for true and 0 for false, and any non-zero byte reads back
		// as true.
		select = in.readByte() != 0;
		width = in.readString();
		height = in.readString();
		size = in.readString();
		title = in.readString();
	}

	public static final Creator<PhotoDetail> CREATOR = new Creator<PhotoDetail>() {
		@Override
		public PhotoDetail createFromParcel(Parcel in) {
			return new PhotoDetail(in);
		}

		@Override
		public PhotoDetail[] newArray(int size) {
			return new PhotoDetail[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(path);
		dest.writeString(date);
		dest.writeInt(section);
		dest.writeByte((byte) (select ? 1 : 0));
		dest.writeString(width);
		dest.writeString(height);
		dest.writeString(size);
		dest.writeString(title);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getSection() {
		return section;
	}

	public void setSection(int section) {
		this.section = section;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
