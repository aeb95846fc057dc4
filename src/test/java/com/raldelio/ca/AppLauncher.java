/*
 * Starts the app from its launcher intent as the host would, then prints what it shows. The
 * launcher activity named by the package manager is built and set up, and the test waits until it
 * asks for the next activity, which it then builds as MainScreenActivity. An enabled settings
 * button marks the grid as loaded. Then each pager page's cells are drawn through its adapter so
 * that their labels, whether a top icon is set, and the banner's first text can be printed.
 */
package com.raldelio.ca;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command, not a test: with the stand-in servers up, the host starts the
 * app's launcher activity, and this prints what the newspaper grid shows.
 */
public class AppLauncher extends AppTestCase {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		System.out.println("Stand-in servers on localhost:" + server.getPort() + " (the app's http proxy)");
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		// The class name comes from the manifest's launcher entry, so a different launcher needs
		// no edit here; the cast is unchecked, hence the suppression.
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		final Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("Started " + launcher.getSimpleName() + ": the splash screen");
		waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);

		final MainScreenActivity main = startNext(MainScreenActivity.class);
		System.out.println("Then " + main.getClass().getSimpleName() + ", splash finished: " + splash.isFinishing());
		waitUntil(() -> main.findViewById(R.id.setting_button).isEnabled());

		ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
		MainScreenActivity.NewspaperPagerAdapter pages = (MainScreenActivity.NewspaperPagerAdapter) pager.getAdapter();
		System.out.println("Newspaper grid, " + pages.getCount() + " pages:");
		for (int page = 0; page < pages.getCount(); page++) {
			MainScreenActivity.NewspaperGridAdapter cells = pages.getNewspaperPageAdapterForIndex(page);
			StringBuilder line = new StringBuilder("  page " + (page + 1) + ":");
			for (int i = 0; i < cells.getCount(); i++) {
				TextView cell = (TextView) cells.getView(i, null, pager).findViewById(R.id.grid_item_text);
				line.append(i == 0 ? " " : ", ").append(cell.getText())
						.append(cell.getCompoundDrawables()[1] != null ? " [icon]" : " [no icon]");
			}
			System.out.println(line);
		}
		LinearLayout banner = (LinearLayout) main.findViewById(R.id.bannersLayout);
		System.out.println("Settings button enabled: " + main.findViewById(R.id.setting_button).isEnabled()
				+ "; banner: " + ((TextView) banner.getChildAt(0)).getText());
	}
}
