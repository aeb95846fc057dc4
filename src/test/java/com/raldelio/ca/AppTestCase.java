package com.raldelio.ca;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.devsmart.android.ui.HorizontalListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.raldelio.ca.manager.DataManager;
import com.raldelio.ca.manager.PersistentManager;
import com.raldelio.ca.socialnetwork.SocialNetwork;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stubs.StubServer;

/**
 * Starts the stand-in servers once and sends the app's http requests to them; gives each test
 * a fresh app state (the singletons hold the previous test's context and data).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected static StubServer server;

	@BeforeClass
	public static void startServers() throws Exception {
		if (server == null) {
			server = StubServer.start(0);
		}
		server.useAsProxy();
	}

	@Before
	public void freshAppState() throws Exception {
		setStatic(PersistentManager.class, "instance", null);
		setStatic(DataManager.class, "instance", newInstance(DataManager.class));
		setStatic(SocialNetwork.class, "instance", newInstance(SocialNetwork.class));
	}

	@After
	public void stopImageLoader() {
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
	}

	protected static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper until the condition holds; background work goes on meanwhile. */
	protected static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out waiting");
	}

	/** The activity that the app asked to start last, built and shown as the host would. */
	protected static <T extends Activity> T startNext(Class<T> type) {
		Intent next = shadowOf(app()).getNextStartedActivity();
		if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
			fail("expected " + type.getSimpleName() + " to be started, got " + next);
		}
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** The launcher's grid, once its newspapers are loaded. */
	protected static MainScreenActivity openGrid() throws Exception {
		final MainScreenActivity main = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
		waitUntil(() -> main.findViewById(R.id.setting_button).isEnabled());
		return main;
	}

	/** The page the grid's info button opens. */
	protected static SettingInfoActivity openInfo() throws Exception {
		click(openGrid(), R.id.launchpage_button_info);
		return startNext(SettingInfoActivity.class);
	}

	/** Taps a cell of the grid's first page and opens the newspaper it starts. */
	protected static NewspaperActivity openNewspaper(MainScreenActivity main, int cell) throws Exception {
		ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
		pager.setCurrentItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = (GridView) pager.findViewWithTag(0).findViewById(R.id.grid);
		grid.performItemClick(grid.getChildAt(cell), cell, 0);
		return startNext(NewspaperActivity.class);
	}

	/** The tiles list of a category row, once the rows are laid out. */
	protected static HorizontalListView row(NewspaperActivity newspaper, int position) throws Exception {
		ListView rows = (ListView) newspaper.findViewById(R.id.categoryList);
		waitUntil(() -> rows.getChildCount() > position);
		return (HorizontalListView) rows.getChildAt(position).findViewById(R.id.article_list);
	}

	/** How many tiles a row holds, 0 while it has none. */
	protected static int tileCount(HorizontalListView row) {
		return row.getAdapter() == null ? 0 : row.getAdapter().getCount();
	}

	protected static void click(View parent, int id) {
		parent.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void click(Activity activity, int id) {
		click(activity.getWindow().getDecorView(), id);
	}

	protected static View childWithText(ViewGroup parent, String text) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (child instanceof TextView
					&& text.equals(((TextView) child).getText().toString())) {
				return child;
			}
			if (child instanceof ViewGroup) {
				View found = childWithText((ViewGroup) child, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	private static Object newInstance(Class<?> type) throws Exception {
		Constructor<?> constructor = type.getDeclaredConstructor();
		constructor.setAccessible(true);
		return constructor.newInstance();
	}
}
