/*
 * Drives the article screen and sharing through the UI, always starting from the grid. openArticle
 * takes the grid's second cell, that newspaper's first category row and one of its tiles, which
 * opens the article pager. A share picks a service from the share dialog, fills in the login
 * dialog, and waits for the form activity; send taps Send and waits for a toast or new dialogs.
 * Links recorded by the StubServer show what was posted.
 */
package com.raldelio.ca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.devsmart.android.ui.HorizontalListView;
import com.raldelio.ca.manager.DataManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J6 and J7: reading an article, and sharing it. */
public class ArticleTest extends AppTestCase {
	private static final String COUNCIL_LINK = "http://calgaryherald.example/news/council-bike-lanes.html";
	private static final String FLOOD_LINK = "http://calgaryherald.example/news/bow-river-flood-warning.html";

	@Test
	public void aTileOpensItsArticleAndASwipeShowsTheNext() throws Exception {
		// Tile 1 opens the pager at item 1, so the second feed entry shows, and the screen title
		// holds the row's category.
		ArticleActivity article = openArticle(1);
		assertEquals("News", ((TextView) article.findViewById(R.id.article_title)).getText().toString());
		ViewPager pager = (ViewPager) article.findViewById(R.id.view_pager);
		assertEquals(1, pager.getCurrentItem());
		assertEquals("Bow River flood warning issued for weekend", shownTitle(pager));
		View page = shownPage(pager);
		assertEquals("Daniel Okafor - Mon, 03 Jun 2013 09:15:00 -0600",
				((TextView) page.findViewById(R.id.authorTextView)).getText().toString());
		WebView content = (WebView) page.findViewById(R.id.articlewebview);
		// The article HTML reaches the WebView through loadDataWithBaseURL, so the shadow's last
		// call shows the content it was given.
		assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("Sandbag stations open Saturday"));

		// A swipe has to move both the pager and DataManager's current index, so both are checked.
		swipeLeft(pager);
		assertEquals(2, pager.getCurrentItem());
		assertEquals(2, DataManager.getInstance().getCurrentIndex());
		assertEquals("Zoo welcomes twin red panda cubs", shownTitle(pager));
	}

	@Test
	public void aGoodLoginSharesToEachServiceAndIsKept() throws Exception {
		ArticleActivity article = openArticle(0);
		// Service 0 with a login the server accepts; the form's first field holds the article
		// link, and its third field ends with the newspaper's name.
		ShareSettingActivity form = share(article, 0, "alice", "wonderland");
		EditText url = fields(form).get(0);
		assertEquals(COUNCIL_LINK, url.getText().toString());
		assertTrue(fields(form).get(2).getText().toString().endsWith(" - Calgary Herald"));
		send(form);
		assertEquals("Posted.", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
		assertTrue(server.savedLinks().contains(
				"instapaper alice " + COUNCIL_LINK + " City council approves new bike lanes downtown"));
		waitUntil(() -> form.isFinishing());

		((ViewPager) article.findViewById(R.id.view_pager)).setCurrentItem(1);
		send(share(article, 1, "bob", "builder"));
		assertTrue(server.savedLinks().contains(
				"readitlater bob " + FLOOD_LINK + " Bow River flood warning issued for weekend"));

		// the saved login opens the form at once
		chooseService(article, 1);
		// startNext fails unless the form activity was started, and here that happens with no
		// login dialog in between.
		startNext(ShareSettingActivity.class);
	}

	@Test
	public void aWrongPasswordOpensNoForm() throws Exception {
		ArticleActivity article = openArticle(0);
		chooseService(article, 0);
		logIn("alice", "guess");
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Login failed: Instapaper", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	@Test
	public void aLoginClosedWithTheBackKeyIsAskedForAgain() throws Exception {
		ArticleActivity article = openArticle(0);
		chooseService(article, 0);
		waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.loginDialogUsername) != null);
		Dialog closed = ShadowDialog.getLatestDialog();
		// Back closes the login dialog; after that, a new dialog, not the closed one, must appear.
		closed.onBackPressed();
		// that login task has ended, so the next one shows its dialog
		chooseService(article, 0);
		waitUntil(() -> ShadowDialog.getLatestDialog() != closed
				&& ShadowDialog.getLatestDialog().findViewById(R.id.loginDialogUsername) != null);
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.cancelButton);
	}

	@Test
	public void anEmptiedUrlIsRefused() throws Exception {
		ShareSettingActivity form = share(openArticle(0), 0, "alice", "wonderland");
		fields(form).get(0).setText("");
		send(form);
		assertEquals("Posting failed.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void quittingSavedAccountsAsksForTheLoginAgain() throws Exception {
		ArticleActivity article = openArticle(0);
		// A login is saved first, so removing the saved accounts has something to clear.
		share(article, 0, "alice", "wonderland");

		SettingInfoActivity info = openInfo();
		LinearLayout rows = (LinearLayout) info.findViewById(R.id.ttttContainer);
		waitUntil(() -> childWithText(rows, "Quit saved accounts") != null);
		((View) childWithText(rows, "Quit saved accounts").getParent()).performClick();
		assertEquals("All saved accounts were removed.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// With the accounts gone, the login dialog shows again, and cancelling it starts nothing.
		chooseService(article, 0);
		waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.loginDialogUsername) != null);
		// cancelled, the login task ends and lets the next background task run
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.cancelButton);
		assertNull(shadowOf(app()).getNextStartedActivity());
	}

	/** From the grid: Calgary Herald, its News row, the tile at that position. */
	private static ArticleActivity openArticle(int tile) throws Exception {
		NewspaperActivity herald = openNewspaper(openGrid(), 1);
		HorizontalListView news = row(herald, 0);
		// Four tiles mean the News feed has been fetched and the row filled; a tap before that
		// would find no child.
		waitUntil(() -> tileCount(news) == 4);
		NewspaperTest.tap(news, news.getChildAt(tile));
		return startNext(ArticleActivity.class);
	}

	/** Share button, a service, the login asked for; the form it opens. */
	private static ShareSettingActivity share(ArticleActivity article, int service, String user, String password)
			throws Exception {
		chooseService(article, service);
		logIn(user, password);
		// The form starts only once the login answer arrives, so the test polls for a started
		// activity before it builds one.
		waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null);
		return startNext(ShareSettingActivity.class);
	}

	private static void chooseService(ArticleActivity article, int service) {
		click(article, R.id.article_btnShare);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(service);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void logIn(String user, String password) throws Exception {
		// The login dialog can show after the click has returned, so its fields are looked up once
		// it exists.
		waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.loginDialogUsername) != null);
		Dialog login = ShadowDialog.getLatestDialog();
		((EditText) login.findViewById(R.id.loginDialogUsername)).setText(user);
		((EditText) login.findViewById(R.id.loginDialogPassword)).setText(password);
		click(login.getWindow().getDecorView(), R.id.okButton);
	}

	private static void send(ShareSettingActivity form) throws Exception {
		// The toast reset clears earlier toasts. Counting dialogs first lets the wait end on a
		// fresh toast or once at least two more dialogs have shown.
		ShadowToast.reset();
		int before = ShadowDialog.getShownDialogs().size();
		click(form, R.id.btnSend);
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null || ShadowDialog.getShownDialogs().size() > before + 1);
	}

	private static java.util.List<EditText> fields(ShareSettingActivity form) {
		java.util.List<EditText> fields = new java.util.ArrayList<EditText>();
		LinearLayout main = (LinearLayout) form.findViewById(R.id.mainLayout);
		for (int i = 0; i < main.getChildCount(); i++) {
			LinearLayout field = (LinearLayout) main.getChildAt(i);
			// Each row of mainLayout is a LinearLayout whose last child is its EditText, so
			// fields(form).get(0) is the url field.
			fields.add((EditText) field.getChildAt(field.getChildCount() - 1));
		}
		return fields;
	}

	/** The page laid out where the pager's current item is. */
	private static View shownPage(ViewPager pager) {
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			// The pager keeps neighbouring pages as children too. The page shown is the child
			// whose left edge equals current item times pager width; for item 2 with width 480,
			// that is 960.
			if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
				return page;
			}
		}
		return null;
	}

	private static String shownTitle(ViewPager pager) {
		return ((TextView) shownPage(pager).findViewById(R.id.pageTitle)).getText().toString();
	}

	/** A finger drag from the right edge to the left one. */
	private static void swipeLeft(ViewPager pager) {
		long now = SystemClock.uptimeMillis();
		float y = pager.getHeight() / 2f;
		// Starting 10 px inside the right edge and ending 10 px from the left gives a drag of
		// nearly the full width, enough for the pager to turn one page.
		float right = pager.getWidth() - 10;
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, right, y, 0));
		// Ten moves 10 ms apart step evenly; with width 480, right is 470 and each step goes 46 px
		// left, ending at 10.
		for (int step = 1; step <= 10; step++) {
			pager.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE,
					right - step * (right - 10) / 10, y, 0));
		}
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, 10, y, 0));
		// Advancing the clock a second lets the pager's settling scroll finish before the asserts
		// read it.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
	}
}
