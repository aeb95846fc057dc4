package com.raldelio.ca.common;

/**
 * Define an interface to be called when downloading feed is complete.
 */
public interface IFeedDownloadCallback {
	/**
	 * feedData is the downloaded feed JSON, null when the download failed; feedPos is the
	 * position given to DownloadFeedThread.setFeedPos.
	 */
	public void onFeedDownloadFinish(String feedData, int feedPos);
}
