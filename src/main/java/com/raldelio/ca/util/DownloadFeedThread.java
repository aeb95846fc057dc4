package com.raldelio.ca.util;

import android.content.Context;

import com.raldelio.ca.common.IFeedDownloadCallback;
import com.raldelio.ca.manager.PersistentManager;

import java.util.Date;

/**
 * Fetches one category's feed JSON: the copy in FEED_CACHE when there is one, else from the feed
 * service, which it then caches. The callback gets the JSON (null when it failed) and feedPos.
 */
public class DownloadFeedThread extends Thread {
	private Context context;
	private int newspaperId;
	private int categoryId;
	private String feedUrl;
	private int feedPos;
	private IFeedDownloadCallback callback;

	public DownloadFeedThread(Context context, int newspaperId, int categoryId, String feedUrl) {
		this.context = context;
		this.newspaperId = newspaperId;
		this.categoryId = categoryId;
		this.feedUrl = feedUrl;
	}

	public void setCallback(IFeedDownloadCallback callback) {
		this.callback = callback;
	}

	public void setFeedPos(int feedPos) {
		this.feedPos = feedPos;
	}

	@Override
	public void run() {
		PersistentManager dataStore = PersistentManager.getInstance(context);
		String data = dataStore.getFeedCacheForNewspaperCategory(newspaperId, categoryId);
		if (data == null) {
			data = DataHelper.getFeedStringFromArticleFeedURL(feedUrl);
			if (data != null) {
				dataStore.updateFeedCacheForNewspaperCategory(newspaperId, categoryId, data, new Date());
			}
		}
		if (callback != null) {
			callback.onFeedDownloadFinish(data, feedPos);
		}
	}
}
