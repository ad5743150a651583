/*
 * Immutable apart from the selection flag, which the grid toggles in place.
 */
package com.lornerex.model;

/**
 * One video of the media store. The grid needs only its id (for the thumbnail), its path (to play
 * it) and its selection mark.
 */
public class VideoDetails {

	/**
	 * Media-store row id of the video; SelectedVideosTask appends it to the external video content
	 * URI.
	 */
	private final int imageId;
	private final String path;
	private boolean select;

	public VideoDetails(int imageId, int bucketId, String bucketName, String path, long dateTaken,
			String resolution, String size, String title, String duration, String thumbnailPath,
			boolean select) {
		this.imageId = imageId;
		this.path = path;
		this.select = select;
	}

	public int getImageId() {
		return imageId;
	}

	public String getPath() {
		return path;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
