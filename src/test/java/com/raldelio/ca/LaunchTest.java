/*
 * Starts the splash, waits until it launches the grid and finishes, then builds the grid screen
 * and checks it once loading ends. The grid must show a Favorites cell followed by the seeded
 * newspapers across pages of at most nine cells, and one banner however often the screen restarts.
 * A reorder saved in settings must show when the screen resumes. shownTitles reads cells through
 * the pager's adapters rather than through laid-out views.
 */
package com.raldelio.ca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldelio.ca.manager.DataManager;
import com.raldelio.ca.manager.PersistentManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** J1 and J2: the splash, then the newspaper grid. */
public class LaunchTest extends AppTestCase {

	@Test
	public void splashShowsThenStartsTheGrid() throws Exception {
		final TinNongActivity splash = Robolectric.buildActivity(TinNongActivity.class).setup().get();
		assertFalse(splash.isFinishing());
		// Right after setup nothing has started yet, so the switch to the grid is expected to be
		// delayed, not immediate.
		assertNull(shadowOf(app()).peekNextStartedActivity());

		waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
		assertTrue(splash.isFinishing());
		assertEquals(MainScreenActivity.class.getName(),
				shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void gridShowsFavoritesFirstThenTheSeededNewspapersInOrder() throws Exception {
		ActivityController<MainScreenActivity> controller = Robolectric.buildActivity(MainScreenActivity.class).setup();
		MainScreenActivity main = controller.get();
		// The settings button being enabled marks the end of loading; by then the loading spinner
		// has been shown and hidden.
		waitUntil(() -> main.findViewById(R.id.setting_button).isEnabled());
		ProgressDialog spinner = (ProgressDialog) ShadowDialog.getShownDialogs().get(0);
		assertEquals("Loading newspapers...", shadowOf(spinner).getMessage());
		assertFalse(spinner.isShowing());

		List<String> titles = shownTitles(main);
		// 26 seeded newspapers plus Favorites make 27 cells; at up to nine a page that is three
		// pages.
		assertEquals(27, titles.size());
		assertEquals("Favorites", titles.get(0));
		assertEquals("Calgary Herald", titles.get(1));
		assertEquals("Winnipeg Free Press", titles.get(26));
		assertEquals(3, ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter().getCount());

		// the banner stand-in, once however often the screen starts
		controller.pause().stop().start().resume();
		// A full pause, stop, start and resume cycle must still leave exactly one child in the
		// banner layout.
		assertEquals(1, ((LinearLayout) main.findViewById(R.id.bannersLayout)).getChildCount());

		// a reorder saved in the settings shows when the grid comes back
		PersistentManager.getInstance(app()).changeNewspaperOrder(26, 1);
		// The test sets the dirty flag along with the reorder, then expects resume to replace the
		// pager adapter; comparing adapter identity detects the rebuild.
		DataManager.getInstance().setPref("SETTING_REORDER_KEY", "dirty");
		PagerAdapter before = ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter();
		controller.pause().resume();
		waitUntil(() -> ((ViewPager) main.findViewById(R.id.view_pager)).getAdapter() != before);
		titles = shownTitles(main);
		// The newspaper moved into first place comes right after Favorites, and the former first
		// shifts to the third cell.
		assertEquals("Winnipeg Free Press", titles.get(1));
		assertEquals("Calgary Herald", titles.get(2));
	}

	/** Every cell of every page, as the grid's adapters draw them. */
	private static List<String> shownTitles(MainScreenActivity main) {
		ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
		MainScreenActivity.NewspaperPagerAdapter pages = (MainScreenActivity.NewspaperPagerAdapter) pager.getAdapter();
		List<String> titles = new ArrayList<String>();
		for (int page = 0; page < pages.getCount(); page++) {
			MainScreenActivity.NewspaperGridAdapter cells = pages.getNewspaperPageAdapterForIndex(page);
			// Each page's grid adapter holds no more than nine cells.
			assertTrue(cells.getCount() <= 9);
			for (int i = 0; i < cells.getCount(); i++) {
				TextView cell = (TextView) cells.getView(i, null, pager).findViewById(R.id.grid_item_text);
				// Index 1 of the compound drawables is the top one, and every cell must have its
				// icon there.
				assertNotNull("icon of " + cell.getText(), cell.getCompoundDrawables()[1]);
				titles.add(cell.getText().toString());
			}
		}
		return titles;
	}
}
