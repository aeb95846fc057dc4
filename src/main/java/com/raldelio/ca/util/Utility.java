/*
 * Small app helpers: a network check through ConnectivityManager, a one-line text prompt whose OK
 * hands the typed text to a delegate, picking each feed entry's image from the nth img tag of its
 * HTML content, and finding a favorite by newspaper and category id. The only state the methods
 * share is the compiled IMAGE_SOURCE pattern, which is immutable and can be used from any thread.
 */
package com.raldelio.ca.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.devsmart.android.ui.widget.PromptDialog;
import com.raldelio.ca.R;
import com.raldelio.ca.common.FavoriteCategory;
import com.raldelio.ca.common.FeedEntry;
import com.raldelio.ca.common.IAlertInputDelegate;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utility {
	/**
	 * Group 1 is the quoted src value of an img tag, in either quote kind and any letter case; for
	 * <IMG alt=x SRC='a.png'> it is a.png. Because whitespace must come right before src, a
	 * data-src attribute does not match.
	 */
	private static final Pattern IMAGE_SOURCE = Pattern.compile("<img[^>]*?\\ssrc\\s*=\\s*[\"']([^\"']+)[\"']",
			Pattern.CASE_INSENSITIVE);

	public static boolean checkInternetConnection(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// With no active network, as in airplane mode, the info is null and the result is false.
		return network != null && network.isConnected();
	}

	/**
	 * Asks for a text in an edit field that starts with startValue. OK hands the text to the
	 * delegate; Cancel hands nothing.
	 */
	public static void showAlertInputPrompt(Activity activity, String title, String message, String startValue,
			final IAlertInputDelegate delegate) {
		final EditText input = new EditText(activity);
		input.setId(R.id.alertDialogInput);
		input.setSingleLine(true);
		input.setText(startValue);
		PromptDialog dialog = new PromptDialog(activity, title, message, input,
				activity.getString(R.string.input_promt_dongy), new Runnable() {
					public void run() {
						delegate.alertInputOnFinish(input.getText().toString());
					}
				}, activity.getString(R.string.input_promt_huybo), null);
		dialog.show();
	}

	/**
	 * Each entry's image is the img src at imagePosition in its content; none when it has fewer
	 * images.
	 */
	public static void updateFeedEntryImageURL(List<FeedEntry> entries, int imagePosition) {
		for (FeedEntry entry : entries) {
			String imageURL = null;
			if (entry.getContent() != null) {
				Matcher matcher = IMAGE_SOURCE.matcher(entry.getContent());
				int position = 0;
				// Counts matches until it reaches the wanted one; with imagePosition 1 and three
				// images, the second src is kept and the loop stops there.
				while (imageURL == null && matcher.find()) {
					if (position++ == imagePosition) {
						imageURL = matcher.group(1);
					}
				}
			}
			entry.setImageURL(imageURL);
		}
	}

	public static FavoriteCategory findFavoriteCategory(List<FavoriteCategory> favoriteList, int newspaperId,
			int categoryId) {
		for (FavoriteCategory favorite : favoriteList) {
			if (favorite.getNewspaperId() == newspaperId && favorite.getCategoryId() == categoryId) {
				return favorite;
			}
		}
		return null;
	}
}
