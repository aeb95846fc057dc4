/*
 * Shows the selected category's articles in a pager, one page per FeedEntry, and lets the reader
 * share an article. onCreate reads the list from DataManager, opens the pager at the
 * "articleIndex" extra and writes each newly selected page back to DataManager. The share button
 * lists the SocialNetwork services. Picking one selects it, then either uses that service's saved
 * login or asks for one, checks it off the main thread and opens ShareSettingActivity on success.
 */
package com.raldelio.ca;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.devsmart.android.ui.DisplayLoginTask;
import com.devsmart.android.ui.ILogin;
import com.raldelio.ca.common.Credential;
import com.raldelio.ca.common.FeedEntry;
import com.raldelio.ca.common.SocialItemAdapter;
import com.raldelio.ca.manager.DataManager;
import com.raldelio.ca.socialnetwork.ISourceNetwork;
import com.raldelio.ca.socialnetwork.SocialNetwork;

import java.net.URL;
import java.util.List;

/**
 * Shows the articles of the selected category one a page, opened at the "articleIndex" extra;
 * the page shown is DataManager's current index.
 */
public class ArticleActivity extends BaseActivity {
	/**
	 * Read once in onCreate and shared with the adapter; null gives a pager with no pages.
	 */
	List<FeedEntry> feeds;
	ViewPager articlePager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.article);

		TextView title = (TextView) findViewById(R.id.article_title);
		title.setText(getIntent().getStringExtra("categoryTitle"));

		feeds = DataManager.getInstance().getSelectedFeeds();
		articlePager = (ViewPager) findViewById(R.id.view_pager);
		articlePager.setAdapter(new ArticlePagerAdapter());
		// Set after the adapter so the index has pages to land on. The listener is attached
		// afterwards, so this opening move is not reported to DataManager by it.
		articlePager.setCurrentItem(getIntent().getIntExtra("articleIndex", 0));
		articlePager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				DataManager.getInstance().setCurrentIndex(position);
			}
		});

		ImageButton shareButton = (ImageButton) findViewById(R.id.article_btnShare);
		shareButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showShareServices();
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Done in onStart; addAdsView adds the banner only once, so later starts do not stack
		// banners.
		setAdViewContainer((LinearLayout) findViewById(R.id.bannersLayout));
		addAdsView();
	}

	private void showShareServices() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.btn_share));
		builder.setAdapter(new SocialItemAdapter(SocialNetwork.getInstance().getSourceList()),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// which indexes the same list given to the adapter, so it maps straight to
						// a service. It must be set first because the saved login is looked up by
						// the selected service's name.
						SocialNetwork.getInstance().setSelectedSource(which);
						shareWithSelectedSource();
					}
				});
		builder.create().show();
	}

	/**
	 * Opens the share form at once with a saved login; else asks for one and checks it first.
	 */
	private void shareWithSelectedSource() {
		final ISourceNetwork source = SocialNetwork.getInstance().getSelectedSourceNetwork();
		Credential saved = SocialNetwork.getInstance().getSavedCredential(this);
		if (saved != null) {
			// A saved login is used without asking the service again.
			source.setCredential(saved);
			openShareForm();
			return;
		}
		// The task is run with no URLs; the typed id and password come back through ILogin.input.
		new DisplayLoginTask(this, getString(R.string.login_title_text), new ILogin() {
			public void input(String id, String pwd) {
				checkLogin(source, id, pwd);
			}
		}).execute(new URL[]{});
	}

	private void checkLogin(final ISourceNetwork source, String id, String pwd) {
		final Credential credential = new Credential();
		credential.userId = id;
		credential.password = pwd;
		// login talks to the service, so it runs on its own thread. The result goes back through
		// runOnUiThread because starting an activity and showing a Toast need the main thread.
		new Thread(new Runnable() {
			public void run() {
				final boolean accepted = source.login(credential);
				if (accepted) {
					// Saved only when accepted, so a refused login is asked for again on the next
					// share.
					SocialNetwork.getInstance().saveCredential(ArticleActivity.this, credential);
				}
				runOnUiThread(new Runnable() {
					public void run() {
						if (accepted) {
							openShareForm();
						} else {
							Toast.makeText(getApplicationContext(), "Login failed: " + source.getSourceName(),
									Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}).start();
	}

	private void openShareForm() {
		startActivity(new Intent(this, ShareSettingActivity.class));
	}

	class ArticlePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Guards against a null list so the pager shows no pages instead of failing.
			return feeds == null ? 0 : feeds.size();
		}

		@Override
		public Object instantiateItem(View collection, int position) {
			FeedEntry entry = feeds.get(position);
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent; the pager takes it in addView below.
			View page = inflater.inflate(R.layout.articleweb, null);
			((TextView) page.findViewById(R.id.pageTitle)).setText(entry.getTitle());
			// A missing author or date becomes empty, so the line still reads "author - date" with
			// blanks rather than "null".
			String author = entry.getAuthor() == null ? "" : entry.getAuthor();
			String date = entry.getPublishedDate() == null ? "" : entry.getPublishedDate();
			((TextView) page.findViewById(R.id.authorTextView)).setText(author + " - " + date);
			WebView content = (WebView) page.findViewById(R.id.articlewebview);
			// The article link is the base URL, so relative links and images in the content
			// resolve against it.
			content.loadDataWithBaseURL(entry.getLink(), entry.getContent(), "text/html", "UTF-8", null);
			((ViewPager) collection).addView(page);
			// The page view itself is the key object, which is why isViewFromObject can compare by
			// identity.
			return page;
		}

		/**
		 * Removes the same view that instantiateItem returned for this position.
		 */
		@Override
		public void destroyItem(View collection, int position, Object page) {
			((ViewPager) collection).removeView((View) page);
		}

		@Override
		public boolean isViewFromObject(View view, Object page) {
			return view == page;
		}
	}
}
