package com.raldelio.ca.common;

/**
 * One article of a feed, as the feed service sends it. imageURL is not part of the feed: it is
 * picked from the content by Utility.updateFeedEntryImageURL.
 */
public class FeedEntry {
	private String title;
	private String link;
	private String author;
	private String publishedDate;
	private String contentSnippet;
	private String content;
	private transient String imageURL;

	public String getTitle() {
		return title;
	}

	public String getLink() {
		return link;
	}

	public String getAuthor() {
		return author;
	}

	public String getPublishedDate() {
		return publishedDate;
	}

	public String getContentSnippet() {
		return contentSnippet;
	}

	public String getContent() {
		return content;
	}

	public String getImageURL() {
		return imageURL;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}
}
