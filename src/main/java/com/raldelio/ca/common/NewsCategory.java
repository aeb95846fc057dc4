/*
 * Holds one news category: its id, title, feed URL, offline and favorite flags, favorite name,
 * newspaper id and image position, plus a news offset. Through IScrollOffsetRecord, setCurrentX
 * writes the same newsOffset field that setNewsOffset writes, so whichever call came last sets
 * what getNewsOffset returns. Every other member is a plain get or set with no checks.
 */
package com.raldelio.ca.common;

import com.devsmart.android.ui.IScrollOffsetRecord;

public class NewsCategory implements IScrollOffsetRecord {
	private int id; //category Id
	private String title;
	private String feedURL;
	private boolean isOfflineMode;
	private boolean isFavorite;
	private String favoriteName;
	private int newspaperId;
	private int imagePosition;
	/**
	 * Starts at 0, so a category that was never scrolled or set reads back offset 0.
	 */
	private int newsOffset = 0;
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFeedURL() {
		return feedURL;
	}

	public void setFeedURL(String feedURL) {
		this.feedURL = feedURL;
	}

	public boolean isOfflineMode() {
		return isOfflineMode;
	}

	public void setOfflineMode(boolean isOfflineMode) {
		this.isOfflineMode = isOfflineMode;
	}

	public boolean isFavorite() {
		return isFavorite;
	}

	public void setFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}

	public String getFavoriteName() {
		return favoriteName;
	}

	public void setFavoriteName(String favoriteName) {
		this.favoriteName = favoriteName;
	}

	public int getNewspaperId() {
		return newspaperId;
	}

	public void setNewspaperId(int newspaperId) {
		this.newspaperId = newspaperId;
	}

	public int getImagePosition() {
		return imagePosition;
	}

	public void setImagePosition(int imagePosition) {
		this.imagePosition = imagePosition;
	}

	public int getNewsOffset() {
		return newsOffset;
	}

	public void setNewsOffset(int newsOffset) {
		this.newsOffset = newsOffset;
	}

	@Override
	public void setCurrentX(int x) {
		this.newsOffset = x;
	}
	
}
