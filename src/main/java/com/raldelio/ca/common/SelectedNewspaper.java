/*
 * Holds the current selection: a newspaper, a category, a FeedEntry list and an index, which read
 * null or 0 until set. Nothing checks the index against the list's size, so callers must keep it
 * in range.
 */
package com.raldelio.ca.common;

import java.util.List;

public class SelectedNewspaper {
	private NewsPaper newspaper = null;
	private NewsCategory category = null;
	private List<FeedEntry> feedList = null;
	private int index = 0; //the news in the category
	
	public void setNewspaper(NewsPaper n) {
		this.newspaper = n;
	}
	
	public NewsPaper getNewspaper() {
		return this.newspaper;
	}
	
	public void setNewsCategory(NewsCategory n) {
		this.category = n;
	}
	
	public NewsCategory getNewsCategory() {
		return this.category;
	}
	
	public void setFeedList(List<FeedEntry> list) {
		this.feedList = list;
	}
	
	public List<FeedEntry> getFeedList() {
		return this.feedList;
	}
	
	public void setIndex(int i){
		index = i;
	}
	
	public int getIndex() {
		return index;
	}
}
