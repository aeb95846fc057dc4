package com.raldelio.ca.socialnetwork;

import com.raldelio.ca.common.Credential;
import com.raldelio.ca.common.FeedEntry;

import java.util.HashMap;
import java.util.List;

/**
 * A service that an article can be shared to, with the login it needs.
 */
public interface ISourceNetwork {
	/** post's answer when the service took the article */
	int POST_SUCCESSFUL = 1;
	/** post's answer when the service refused it or could not be reached */
	int POST_FAILED = 3;

	String getSourceName();

	/** The service's icon, or -1 for none. */
	int getSourceDrawableId();

	/** The form that ShareSettingActivity shows, filled from the article and its newspaper. */
	List<ShareFormFieldSetting> getShareFormFields(FeedEntry feed, String paperTitle);

	/** Sends the form's values, keyed as its fields, under the login that login or setCredential gave. */
	int post(HashMap<String, String> values);

	/** Checks the login with the service, and keeps it when the service accepts it. */
	boolean login(Credential credential);

	void setCredential(Credential credential);
}
