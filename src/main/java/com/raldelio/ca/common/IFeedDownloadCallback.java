package com.raldelio.ca.common;

/**
 * Define an interface to be called when downloading feed is complete.
 */
public interface IFeedDownloadCallback {
	/**
	 * successCode reports the download outcome for the feed at feedURL.
	 */
	public void onFeedDownloadFinish(String feedURL, int successCode);
}
