/*
 * Checks the data layer under the screens: the store seeding itself on first read and keeping
 * order and offline flags, the plist parser refusing a cut-off document, feed JSON parsing with an
 * image picked per position, and the feed cache that downloads read until the newspaper list loads
 * again. Each test calls the store, the helpers or the download thread directly, with the app from
 * AppTestCase, and asserts on what comes back.
 */
package com.raldelio.ca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.raldelio.ca.common.ArticleFeedResponse;
import com.raldelio.ca.common.FeedEntry;
import com.raldelio.ca.common.IFeedDownloadCallback;
import com.raldelio.ca.common.NewsPaper;
import com.raldelio.ca.manager.DataManager;
import com.raldelio.ca.manager.PersistentManager;
import com.raldelio.ca.util.DataHelper;
import com.raldelio.ca.util.DownloadFeedThread;
import com.raldelio.ca.util.Utility;
import com.raldelio.ca.util.plist.PListXMLHandler;
import com.raldelio.ca.util.plist.PListXMLParser;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The rules the jobs rest on: seeding, stored order, feed parsing, images, the feed cache. */
public class DataRulesTest extends AppTestCase {
	private static final String NEWS_FEED = "http://calgaryherald.example/rss/news.xml";

	@Test
	public void firstRunSeedsThePlistAndLaterRunsReadTheTables() {
		// The first getNewspaperList on a fresh app is expected to fill the tables from the plist.
		// The asserts then pin the seeded data: 26 newspapers, the first with id 1, three
		// categories and the default flag set, and the seventh not default.
		PersistentManager store = PersistentManager.getInstance(app());
		List<NewsPaper> seeded = store.getNewspaperList();
		assertEquals(26, seeded.size());
		NewsPaper herald = seeded.get(0);
		assertEquals(1, herald.getId());
		assertEquals("newspaper_calgaryherald", herald.getIconURI());
		assertTrue(herald.getIsDefault());
		assertFalse(seeded.get(6).getIsDefault());
		assertEquals(3, herald.getCategories().size());
		assertEquals(2, seeded.get(3).getCategories().size());
		assertEquals(NEWS_FEED, herald.getCategories().get(0).getFeedURL());
		assertEquals(1, herald.getCategories().get(0).getNewspaperId());

		// Changes stored state through two setters, then reads the list again. The newspaper order
		// must be unchanged, the first newspaper's first category must now be Business, and the
		// second newspaper must have some but not all of its categories offline.
		store.changeCategoryOrder(3, 1, 1);
		store.updateOfflineSettingForNewspaper(2, 1, true);
		List<NewsPaper> read = store.getNewspaperList();
		assertEquals(titles(seeded), titles(read));
		assertEquals("Business", read.get(0).getCategories().get(0).getTitle());
		assertTrue(read.get(1).getCategories().get(0).isOfflineMode());
		assertTrue(read.get(1).isAnyCategoryInOfflineMode());
		assertFalse(read.get(1).isAllCategoryInOfflineMode());
	}

	@Test(expected = IllegalStateException.class)
	public void anUnreadablePlistIsRefused() throws Exception {
		PListXMLParser parser = new PListXMLParser();
		parser.setHandler(new PListXMLHandler());
		// The document stops after an opened dict with no closing tags, so parse must throw
		// IllegalStateException rather than return a partial result.
		parser.parse(new ByteArrayInputStream("<plist><array><dict>".getBytes("UTF-8")));
	}

	@Test
	public void feedsParseAndPickTheImageAtTheCategorysPosition() {
		// The helper fetches the feed as JSON text, and parseFeedJson turns it into a response
		// whose entries list holds the feed's items in order.
		String json = DataHelper.getFeedStringFromArticleFeedURL(NEWS_FEED);
		List<FeedEntry> entries = DataHelper.parseFeedJson(json).getResponseData().getFeed().getEntries();
		assertEquals(4, entries.size());
		assertEquals("Megan Tremblay", entries.get(0).getAuthor());

		// The second argument picks which image of each entry becomes its imageURL: index 0 takes
		// the first image, and an entry with no image gets null.
		Utility.updateFeedEntryImageURL(entries, 0);
		assertEquals("http://images.example/ch_council.png", entries.get(0).getImageURL());
		assertEquals("http://images.example/ch_flood_1.png", entries.get(1).getImageURL());
		assertNull(entries.get(3).getImageURL());
		// the second image where there is one, none where there are fewer
		Utility.updateFeedEntryImageURL(entries, 1);
		assertEquals("http://images.example/ch_flood_2.png", entries.get(1).getImageURL());
		// Running again with index 1 overwrites the earlier pick, so the first entry, which has
		// only one image, falls back to null.
		assertNull(entries.get(0).getImageURL());

		// A refused feed, text that is not JSON, and null all make parseFeedJson return null
		// rather than throw.
		ArticleFeedResponse refused = DataHelper.parseFeedJson(
				DataHelper.getFeedStringFromArticleFeedURL("http://calgaryherald.example/rss/business.xml"));
		assertNull(refused);
		assertNull(DataHelper.parseFeedJson("<html>not a feed</html>"));
		assertNull(DataHelper.parseFeedJson(null));
	}

	@Test
	public void downloadsUseTheFeedCacheUntilTheGridLoadsAgain() throws Exception {
		// Loads the list first so the tables exist, then plants cached text for newspaper 1,
		// category 1, to tell a cache hit from a fetch.
		DataManager.getInstance().loadNewsPaperListFromServerWithContext(app());
		PersistentManager store = PersistentManager.getInstance(app());
		store.updateFeedCacheForNewspaperCategory(1, 1, "{\"cached\":true}", new Date());

		// Category 1 returns the planted text unchanged, so the thread read the cache instead of
		// fetching. Category 2 has no cache, so it fetches, and what it fetched is then stored as
		// its cache.
		assertEquals("{\"cached\":true}", download(1, 1, NEWS_FEED));
		assertTrue(download(1, 2, "http://calgaryherald.example/rss/sports.xml").contains("responseData"));
		assertTrue(store.getFeedCacheForNewspaperCategory(1, 2).contains("responseData"));

		// A second load of the list clears the cache, so the planted entry is gone.
		DataManager.getInstance().loadNewsPaperListFromServerWithContext(app());
		assertNull(store.getFeedCacheForNewspaperCategory(1, 1));
	}

	/**
	 * Runs one DownloadFeedThread to completion and returns what its callback received.
	 */
	private static String download(int newspaperId, int categoryId, String url) throws Exception {
		final String[] result = new String[1];
		DownloadFeedThread thread = new DownloadFeedThread(app(), newspaperId, categoryId, url);
		thread.setCallback(new IFeedDownloadCallback() {
			public void onFeedDownloadFinish(String feedData, int feedPos) {
				// Appends a marker when the callback reports a position other than the 7 set
				// below, so a lost feedPos breaks the caller's equality check.
				result[0] = feedData + (feedPos == 7 ? "" : " at the wrong position");
			}
		});
		thread.setFeedPos(7);
		thread.start();
		// join makes the callback's write into the one-slot array visible before it is read; the
		// array lets the anonymous callback hand the string out.
		thread.join();
		return result[0];
	}

	/**
	 * Titles in list order, so two reads can be compared for order with one equals.
	 */
	private static List<String> titles(List<NewsPaper> newspapers) {
		List<String> titles = new ArrayList<String>();
		for (NewsPaper newspaper : newspapers) {
			titles.add(newspaper.getTitle());
		}
		return titles;
	}
}
