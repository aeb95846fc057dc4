/*
 * Holds the list of FeedEntry articles parsed from one feed.
 */
package com.raldelio.ca.common;

import java.util.List;

/**
 * A feed's articles.
 */
public class FeedData {
	private List<FeedEntry> entries;

	public List<FeedEntry> getEntries() {
		return entries;
	}
}
