/*
 * Opens newspapers from the grid and checks their category rows: tiles from each feed, a refused
 * feed leaving its row empty, image and text tile layouts, and a tapped tile opening its article.
 * It also covers favorites made through a naming prompt and removed again, and offline mode
 * showing only saved feeds. The tests use AppTestCase helpers to open screens and find rows, and
 * turn connectivity off through the ConnectivityManager shadow for the offline checks.
 */
package com.raldelio.ca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.devsmart.android.ui.HorizontalListView;
import com.raldelio.ca.common.CategoryFeedAdapter;
import com.raldelio.ca.common.FeedEntry;
import com.raldelio.ca.manager.PersistentManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** J3 to J5: a newspaper's categories and their articles, favorites, offline reading. */
public class NewspaperTest extends AppTestCase {

	@Test
	public void newspaperRowsFillWithTilesFromTheirFeeds() throws Exception {
		// Grid index 1 is the first seeded newspaper; index 0 is Favorites.
		NewspaperActivity herald = openNewspaper(openGrid(), 1);
		assertEquals("Calgary Herald", ((TextView) herald.findViewById(R.id.newspaper_title)).getText().toString());

		final HorizontalListView news = row(herald, 0);
		final HorizontalListView sports = row(herald, 1);
		final HorizontalListView business = row(herald, 2);
		// Rows load asynchronously, so the test waits for the tile counts of four and three before
		// asserting.
		waitUntil(() -> tileCount(news) == 4 && tileCount(sports) == 3);
		// The category title is padded with two spaces on each side.
		assertEquals("  News  ", ((TextView) ((View) news.getParent()).findViewById(R.id.category_title)).getText().toString());
		// the business feed is refused: its row stays empty, and its spinner stops
		assertEquals(0, tileCount(business));
		View businessSpinner = ((View) business.getParent()).findViewById(R.id.feed_progress);
		waitUntil(() -> businessSpinner.getVisibility() == View.GONE);

		// an entry with an image is an image tile with its title at the bottom; one without,
		// the title on top and the author below
		View imageTile = news.getChildAt(0);
		assertEquals("City council approves new bike lanes downtown",
				((TextView) imageTile.findViewById(R.id.articleTitleBottom)).getText().toString());
		// An image tile hides the author panel, and its picture arrives later, hence the wait
		// below.
		assertEquals(View.GONE, imageTile.findViewById(R.id.authorPanel).getVisibility());
		final ImageView image = (ImageView) imageTile.findViewById(R.id.article_image);
		waitUntil(() -> image.getDrawable() != null);
		View textTile = sports.getChildAt(0);
		// A tile without an image shows the top title and the author panel.
		assertEquals(View.VISIBLE, textTile.findViewById(R.id.articleTitleTop).getVisibility());
		assertEquals(View.VISIBLE, textTile.findViewById(R.id.authorPanel).getVisibility());

		// a tap on a tile opens that article
		tap(news, news.getChildAt(1));
		// The article intent carries the category title and the tapped tile's index, here 1.
		Intent article = shadowOf(app()).getNextStartedActivity();
		assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("News", article.getStringExtra("categoryTitle"));
		assertEquals(1, article.getIntExtra("articleIndex", -1));
	}

	@Test
	public void anUnknownNewspaperFinishes() throws Exception {
		openGrid();
		Intent intent = new Intent(app(), NewspaperActivity.class).putExtra("newspaperId", 4242);
		// An id with no newspaper behind it makes the activity finish during create.
		assertTrue(Robolectric.buildActivity(NewspaperActivity.class, intent).create().get().isFinishing());
	}

	@Test
	public void aFavoriteShowsInFavoritesUnderItsNameUntilRemoved() throws Exception {
		MainScreenActivity grid = openGrid();
		NewspaperActivity herald = openNewspaper(grid, 1);
		// Called for its wait, so the list has laid out its first row before getChildAt(0).
		row(herald, 0);
		View newsRow = ((ListView) herald.findViewById(R.id.categoryList)).getChildAt(0);
		click(newsRow, R.id.set_fav_button);
		View prompt = ShadowDialog.getLatestDialog().findViewById(R.id.dialogContentContainer);
		EditText name = (EditText) prompt.findViewById(R.id.alertDialogInput);
		// The prompt's default name joins the newspaper and category titles with " - ".
		assertEquals("Calgary Herald - News", name.getText().toString());
		name.setText("Morning read");
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.okButton);

		NewspaperActivity favorites = openNewspaper(grid, 0);
		final HorizontalListView favorite = row(favorites, 0);
		assertEquals("  Morning read  ",
				((TextView) ((View) favorite.getParent()).findViewById(R.id.category_title)).getText().toString());
		// Inside Favorites the favorite button is hidden, and the row title is the name typed in
		// the prompt.
		assertEquals(View.GONE, ((View) favorite.getParent()).findViewById(R.id.set_fav_button).getVisibility());
		waitUntil(() -> tileCount(favorite) == 4);
		// fetched and cached under its own newspaper, not the Favorites one
		assertNull(PersistentManager.getInstance(app()).getFeedCacheForNewspaperCategory(99999, 1));

		// A second click on the same button removes the favorite with no prompt, leaving Favorites
		// with no rows.
		click(newsRow, R.id.set_fav_button);
		favorites = openNewspaper(grid, 0);
		assertEquals(0, ((ListView) favorites.findViewById(R.id.categoryList)).getAdapter().getCount());
	}

	@Test
	public void offlineShowsTheSavedFeedsOfOfflineCategoriesOnly() throws Exception {
		MainScreenActivity grid = openGrid();
		NewspaperActivity herald = openNewspaper(grid, 1);
		// a favorite turns offline on; Download now saves its feed
		click(((ListView) herald.findViewById(R.id.categoryList)).getChildAt(0), R.id.set_fav_button);
		// Accepts the default name without editing it.
		ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
		click(grid, R.id.setting_button);
		SettingActivity settings = startNext(SettingActivity.class);
		click(settings, R.id.button_taingay);
		// Waits for the Download now button to show again, which the test takes as the end of the
		// download.
		waitUntil(() -> settings.findViewById(R.id.button_taingay).isShown());

		ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app see no connection, so rows can only show saved
		// feeds.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		herald = openNewspaper(grid, 1);
		HorizontalListView news = row(herald, 0);
		HorizontalListView sports = row(herald, 1);
		assertEquals(4, tileCount(news));
		// Sports was not marked offline and has no saved feed, so its row stays empty.
		assertEquals(0, tileCount(sports));
		FeedEntry first = ((CategoryFeedAdapter) news.getAdapter()).getFeedList().get(0);
		assertEquals("City council approves new bike lanes downtown", first.getTitle());
		// the list recycles the News row for Sports, which has no saved feed
		ListView rows = (ListView) herald.findViewById(R.id.categoryList);
		// Passing the News row as convertView makes the adapter reuse it for position 1, so its
		// four tiles must be cleared rather than kept.
		View recycled = rows.getAdapter().getView(1, (View) news.getParent(), rows);
		assertEquals(0, tileCount((HorizontalListView) recycled.findViewById(R.id.article_list)));

		// the favorite's saved feed is looked up under its own newspaper
		assertEquals(4, tileCount(row(openNewspaper(grid, 0), 0)));
	}

	/** A finger down and up on a tile. */
	static void tap(HorizontalListView list, View tile) {
		// Both events share one down time and the up comes 50 ms later; idling the main looper
		// then runs what the list posted for the tap.
		long now = SystemClock.uptimeMillis();
		// Aims at the tile's centre in the list's coordinates.
		float x = tile.getLeft() + tile.getWidth() / 2f;
		float y = tile.getTop() + tile.getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
