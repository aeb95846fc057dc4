package com.raldelio.ca.socialnetwork;

import android.content.Context;
import android.content.SharedPreferences;

import com.devsmart.android.service.Request;
import com.raldelio.ca.common.Credential;
import com.raldelio.ca.common.FeedEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The share services, the one chosen for the next share, and their saved logins.
 */
public class SocialNetwork {
	private static final String PREFERENCES = "socialnetwork";

	private static SocialNetwork instance = new SocialNetwork();

	public static SocialNetwork getInstance() {
		return instance;
	}

	private List<ISourceNetwork> sourceList = new ArrayList<ISourceNetwork>();
	private ISourceNetwork selectedSource;

	private SocialNetwork() {
		sourceList.add(new InstapaperNetwork());
		sourceList.add(new ReadItLaterNetwork());
		selectedSource = sourceList.get(0);
	}

	public List<ISourceNetwork> getSourceList() {
		return sourceList;
	}

	public void setSelectedSource(int position) {
		selectedSource = sourceList.get(position);
	}

	public ISourceNetwork getSelectedSourceNetwork() {
		return selectedSource;
	}

	public String getSelectedSourceName() {
		return selectedSource.getSourceName();
	}

	/**
	 * The login saved for the selected service, or null when there is none.
	 */
	public Credential getSavedCredential(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		String name = getSelectedSourceName();
		if (!preferences.contains(name + ".userId")) {
			return null;
		}
		Credential credential = new Credential();
		credential.userId = preferences.getString(name + ".userId", "");
		credential.password = preferences.getString(name + ".password", "");
		return credential;
	}

	public void saveCredential(Context context, Credential credential) {
		String name = getSelectedSourceName();
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
				.putString(name + ".userId", credential.userId)
				.putString(name + ".password", credential.password).commit();
	}

	/**
	 * Forgets every service's login, so the next share asks for one again.
	 */
	public void logoutAllService(Context context) {
		context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().clear().commit();
		for (ISourceNetwork source : sourceList) {
			source.setCredential(null);
		}
	}

	/**
	 * The article's url and title, the fields every service's form starts with.
	 */
	static List<ShareFormFieldSetting> makeLinkFields(FeedEntry feed) {
		List<ShareFormFieldSetting> fields = new ArrayList<ShareFormFieldSetting>();
		fields.add(new ShareFormFieldSetting(ShareFormFieldSetting.FIELD_ONE_LINE, "url", "URL", feed.getLink()));
		fields.add(new ShareFormFieldSetting(ShareFormFieldSetting.FIELD_ONE_LINE, "title", "Title", feed.getTitle()));
		return fields;
	}

	/**
	 * A POST of the login and the values; CommunicationService form-encodes them.
	 */
	static Request makeFormRequest(String url, Credential credential, Map<String, String> values) {
		Request request = new Request(url);
		request.setParameter("username", credential.userId);
		request.setParameter("password", credential.password);
		for (Map.Entry<String, String> value : values.entrySet()) {
			request.setParameter(value.getKey(), value.getValue());
		}
		return request;
	}
}
