/*
 * Opens the info page and checks its rows. The contact, web and privacy rows start view or mail
 * intents, and each social row uses its app link only when something resolves it. The app-info
 * rows show values loaded from the app listing, and other apps open their market page. Each check
 * clicks a row and reads the next started activity from the Robolectric application shadow.
 */
package com.raldelio.ca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;

/** J10 and J11: the info rows, and the app info from the app-store listing, on the page the grid's info button opens. */
public class InfoTest extends AppTestCase {

	@Test
	public void infoRowsStartTheirIntents() throws Exception {
		SettingInfoActivity info = openInfo();
		LinearLayout rows = (LinearLayout) info.findViewById(R.id.ttttContainer);
		// The rows fill in later, so the test waits for the container to have children before
		// clicking.
		waitUntil(() -> rows.getChildCount() > 0);

		Intent mail = clicked(info, R.id.email);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:support@app.example", mail.getDataString());
		// The mail body must carry the Android version.
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Android version: "));
		assertEquals("http://app.example/canadian_newspapers", clicked(info, R.id.webpage).getDataString());
		assertEquals("http://app.example/privacy_policy", clicked(info, R.id.privacypage).getDataString());

		// no app answers fb:// here, so Facebook opens the web page; with one, the app
		assertEquals("https://www.facebook.com/pages/000000000000000", clicked(info, R.id.facebookpage).getDataString());
		Intent facebookApp = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
		// Registering a ResolveInfo makes the package manager report a handler for the fb: intent,
		// which switches the same row to the app link.
		shadowOf(app().getPackageManager()).addResolveInfoForIntent(facebookApp, new ResolveInfo());
		assertEquals("fb://page/000000000000000", clicked(info, R.id.facebookpage).getDataString());

		// Twitter falls back to the web when no app takes twitter://
		shadowOf(app()).checkActivities(true);
		Intent twitterWeb = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/#!/@exampleapp"));
		// With activity checking on, only intents that resolve can start, so the web intent is
		// registered to let the fallback start.
		shadowOf(app().getPackageManager()).addResolveInfoForIntent(twitterWeb, new ResolveInfo());
		assertEquals("https://twitter.com/#!/@exampleapp", clicked(info, R.id.twitterpage).getDataString());
	}

	@Test
	public void appInfoShowsNameVersionListingAndOtherApps() throws Exception {
		SettingInfoActivity info = openInfo();
		LinearLayout rows = (LinearLayout) info.findViewById(R.id.ttttContainer);
		waitUntil(() -> rows.getChildCount() > 0);
		// Each summary row pairs a key label with its value; valueOf reads the value beside the
		// key.
		assertEquals("NewsReader", valueOf(rows, "App name"));
		assertEquals("1.0", valueOf(rows, "Version"));
		assertEquals("http://app.example/newsreader", valueOf(rows, "Web page"));
		assertEquals("Give us 5 stars", valueOf(rows, "Rate"));
		assertEquals("Privacy policy", valueOf(rows, "Privacy"));
		assertEquals("Tell a friend", valueOf(rows, "Share"));
		((View) childWithText(rows, "Web page").getParent()).performClick();
		assertEquals("http://app.example/newsreader", shadowOf(app()).getNextStartedActivity().getDataString());

		LinearLayout apps = (LinearLayout) info.findViewById(R.id.otherAppsContainer);
		View weather = (View) childWithText(apps, "WeatherNow").getParent();
		// The icon is the row's first child and is only filled after a download, hence the wait.
		final ImageView icon = (ImageView) ((LinearLayout) weather).getChildAt(0);
		waitUntil(() -> icon.getDrawable() != null);
		assertNotNull(childWithText(apps, "TransitTimes"));
		weather.performClick();
		// Tapping an app row opens its market details page by package id.
		assertEquals("market://details?id=com.raldelio.weathernow", shadowOf(app()).getNextStartedActivity().getDataString());
	}

	/**
	 * Clicks a view and returns the intent it started. getNextStartedActivity consumes it from the
	 * shadow's queue, so each call sees only its own click.
	 */
	private static Intent clicked(InfoActivity info, int row) {
		info.findViewById(row).performClick();
		return shadowOf(app()).getNextStartedActivity();
	}

	/** The value beside a key in the summary rows. */
	private static String valueOf(LinearLayout rows, String key) {
		LinearLayout row = (LinearLayout) childWithText(rows, key).getParent();
		// Takes the value TextView to be the second child of the row.
		return ((TextView) row.getChildAt(1)).getText().toString();
	}
}
