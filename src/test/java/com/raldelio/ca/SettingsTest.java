/*
 * Drives the newspaper and category settings lists. Offline buttons flip a row's label and the
 * stored flags, and Download now saves feeds for offline entries only. Drags on a row's move
 * handle change the order, which is then written to the store. drag feeds TouchListView a down,
 * ten batched moves and an up, idling the main looper after each so the list reacts before the
 * next event. The helpers compare adapter order with stored order by title.
 */
package com.raldelio.ca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.devsmart.android.ui.widget.TouchListView;
import com.raldelio.ca.common.NewsCategory;
import com.raldelio.ca.common.NewsPaper;
import com.raldelio.ca.manager.DataManager;
import com.raldelio.ca.manager.PersistentManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J8 and J9: offline marks, drag reordering and Download now, for newspapers and categories. */
public class SettingsTest extends AppTestCase {

	@Test
	public void newspaperSettingsSaveOfflineMarksOrderAndFeeds() throws Exception {
		click(openGrid(), R.id.setting_button);
		SettingActivity settings = startNext(SettingActivity.class);
		TouchListView list = (TouchListView) settings.findViewById(R.id.newspaperSetting);
		assertEquals(26, list.getAdapter().getCount());
		assertEquals("Calgary Herald", text(list.getChildAt(0), R.id.setting_row_title));
		assertEquals("Offline: no", text(list.getChildAt(0), R.id.setting_row_offline));

		// Marking a newspaper offline sets all its categories offline in the store; two clicks on
		// the second row toggle it back, so none are offline.
		click(list.getChildAt(0), R.id.button_mark_offline);
		assertEquals("Offline: yes", text(list.getChildAt(0), R.id.setting_row_offline));
		assertTrue(stored().get(0).isAllCategoryInOfflineMode());
		click(list.getChildAt(1), R.id.button_mark_offline);
		click(list.getChildAt(1), R.id.button_mark_offline);
		assertFalse(stored().get(1).isAnyCategoryInOfflineMode());

		click(settings, R.id.button_taingay);
		// The toast signals that downloads ended; only newspaper 1 was offline, so newspaper 2 has
		// no saved feed.
		waitUntil(() -> "Download finished".equals(ShadowToast.getTextOfLatestToast()));
		PersistentManager store = PersistentManager.getInstance(app());
		assertTrue(store.getFeedDataForNewspaperCategory(1, 1).contains("City council approves"));
		assertNull(store.getFeedDataForNewspaperCategory(2, 1));

		// After a drag the reorder key reads dirty, which the grid checks on resume, and the
		// stored order must match the adapter's.
		drag(list, 0, 3, R.id.imgview_move);
		assertEquals("dirty", DataManager.getInstance().getPref("SETTING_REORDER_KEY"));
		List<String> saved = titles(stored());
		assertEquals(titles(list.getAdapter()), saved);
		assertNotEquals("Calgary Herald", saved.get(0));

		list.getChildAt(0).performClick();
		Intent categories = shadowOf(app()).getNextStartedActivity();
		assertEquals(CategorySettingActivity.class.getName(), categories.getComponent().getClassName());
		// A row click opens category settings for the newspaper now first in the stored list.
		assertEquals(stored().get(0).getId(), categories.getIntExtra("newspaperId", -1));

		// a row dropped on the last place is saved there too
		list.setSelection(25);
		// setSelection scrolls to the end, and idling lays out the rows so the last children are
		// the final rows.
		shadowOf(Looper.getMainLooper()).idle();
		int last = list.getChildCount() - 1;
		String dragged = text(list.getChildAt(last - 1), R.id.setting_row_title);
		// Drags the second-to-last visible row onto the top of the last row, so it must end at
		// index 25, the last of 26 places.
		drag(list, last - 1, last, R.id.imgview_move);
		assertEquals(dragged, titles(list.getAdapter()).get(25));
		assertEquals(titles(list.getAdapter()), titles(stored()));
	}

	@Test
	public void categorySettingsSaveOfflineMarksOrderAndFeeds() throws Exception {
		openGrid();
		Intent intent = new Intent(app(), CategorySettingActivity.class).putExtra("newspaperId", 1);
		CategorySettingActivity settings = org.robolectric.Robolectric.buildActivity(CategorySettingActivity.class, intent)
				.setup().get();
		assertEquals("Calgary Herald", ((TextView) settings.findViewById(R.id.newspaper_setting_title)).getText().toString());
		TouchListView list = (TouchListView) settings.findViewById(R.id.newspaper_category_setting);
		assertEquals(3, list.getAdapter().getCount());

		// Marking the second category offline changes only that category's flag.
		click(list.getChildAt(1), R.id.setting_category_button_mark_offline);
		assertEquals("Offline: yes", text(list.getChildAt(1), R.id.setting_category_row_offline));
		List<NewsCategory> categories = stored().get(0).getCategories();
		assertFalse(categories.get(0).isOfflineMode());
		assertTrue(categories.get(1).isOfflineMode());

		click(settings, R.id.button_taingay);
		waitUntil(() -> "Download finished".equals(ShadowToast.getTextOfLatestToast()));
		PersistentManager store = PersistentManager.getInstance(app());
		assertTrue(store.getFeedDataForNewspaperCategory(1, 2).contains("responseData"));
		// Only category 2 was offline, so category 1 gets no saved feed.
		assertNull(store.getFeedDataForNewspaperCategory(1, 1));

		drag(list, 0, 1, R.id.setting_category_imgview_move);
		List<String> saved = titles(stored().get(0).getCategories());
		assertEquals(titles(list.getAdapter()), saved);
		assertNotEquals("News", saved.get(0));

		// a row dropped on the last place is saved there too
		String dragged = saved.get(0);
		// Drags the new first category onto the top of the third, the last of three places.
		drag(list, 0, 2, R.id.setting_category_imgview_move);
		assertEquals(dragged, titles(list.getAdapter()).get(2));
		assertEquals(titles(list.getAdapter()), titles(stored().get(0).getCategories()));
	}

	private static List<NewsPaper> stored() {
		return PersistentManager.getInstance(app()).getNewspaperList();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static List<String> titles(ListAdapter adapter) {
		// Collects getItem results, NewsPaper or NewsCategory, so both adapters share one title
		// mapping.
		List<Object> items = new ArrayList<Object>();
		for (int i = 0; i < adapter.getCount(); i++) {
			items.add(adapter.getItem(i));
		}
		return titles(items);
	}

	private static List<String> titles(List<?> items) {
		List<String> titles = new ArrayList<String>();
		for (Object item : items) {
			// Anything that is not a NewsPaper is cast to NewsCategory, so any other item type
			// would throw.
			titles.add(item instanceof NewsPaper ? ((NewsPaper) item).getTitle() : ((NewsCategory) item).getTitle());
		}
		return titles;
	}

	/** A finger on a row's move handle, dragged down to the top of another row and lifted. */
	private static void drag(TouchListView list, int from, int to, int handleId) {
		View row = list.getChildAt(from);
		View handle = row.findViewById(handleId);
		float x = handle.getLeft() + handle.getWidth() / 2f;
		float startY = row.getTop() + row.getHeight() / 2f;
		// Two pixels below the target row's top puts the drop point inside that row.
		float endY = list.getChildAt(to).getTop() + 2;
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, startY, 0));
		for (int step = 1; step <= 10; step++) {
			// each move carries the finger's previous place, as a device batches it
			MotionEvent move = MotionEvent.obtain(now, now + step * 20 - 10, MotionEvent.ACTION_MOVE, x,
					startY + (step - 1) * (endY - startY) / 10, 0);
			// With startY 100 and endY 400 the step is 30: move 1 starts at 100 and batches 130,
			// and move 10 starts at 370 and batches 400.
			move.addBatch(now + step * 20, x, startY + step * (endY - startY) / 10, 1, 1, 0);
			list.dispatchTouchEvent(move);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The up lands on endY 220 ms after the down, 20 ms after the last batched move at 200.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, x, endY, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
