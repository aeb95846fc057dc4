/*
 * Wraps one FeedData value behind a plain getter and setter.
 */
package com.raldelio.ca.common;

public class Feed {
	private FeedData feed;

	public FeedData getFeed() {
		return feed;
	}

	public void setFeed(FeedData feed) {
		this.feed = feed;
	}
}
