/*
 * Swapping the operands reverses natural String order: for 2018 and 2019 it returns a positive
 * number, which puts 2019 first. Both dates must be non-null.
 */
package com.lornerex.util;

import com.lornerex.model.PhotoDetail;

import java.util.Comparator;

/**
 * Orders photos by their date text, newest first. The texts are "yyyy - MM - dd" or "yyyy", so
 * their text order is their date order.
 */
public class PhotoDateComparator implements Comparator<PhotoDetail> {

	@Override
	public int compare(PhotoDetail first, PhotoDetail second) {
		return second.getDate().compareTo(first.getDate());
	}
}
