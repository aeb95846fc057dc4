/*
 * Shares an article to a read-later service through two form POSTs. login sends the user name and
 * password and keeps the credential only when the service accepts it. post sends the form values
 * along with that same credential. The form adds a multi-line "selection" field after the url and
 * title fields.
 */
package com.raldelio.ca.socialnetwork;

import com.devsmart.android.service.CommunicationService;
import com.raldelio.ca.R;
import com.raldelio.ca.common.Credential;
import com.raldelio.ca.common.FeedEntry;

import java.util.HashMap;
import java.util.List;

/**
 * Saves an article to Instapaper through its simple API: authenticate, then add.
 */
public class InstapaperNetwork implements ISourceNetwork {
	private static final String AUTHENTICATE_URL = "http://www.instapaper.com/api/authenticate";
	private static final String ADD_URL = "http://www.instapaper.com/api/add";

	/**
	 * Null until login or setCredential; makeFormRequest reads its fields, so post must come after
	 * one of them.
	 */
	private Credential credential;

	public String getSourceName() {
		return "Instapaper";
	}

	public int getSourceDrawableId() {
		return R.drawable.ic_instapaper;
	}

	public List<ShareFormFieldSetting> getShareFormFields(FeedEntry feed, String paperTitle) {
		List<ShareFormFieldSetting> fields = SocialNetwork.makeLinkFields(feed);
		fields.add(new ShareFormFieldSetting(ShareFormFieldSetting.FIELD_LINES, "selection", "Selection",
				feed.getContentSnippet() + " - " + paperTitle));
		return fields;
	}

	public boolean login(Credential credential) {
		// The empty map means only username and password are sent.
		if (CommunicationService.instapaperlogin(SocialNetwork.makeFormRequest(AUTHENTICATE_URL, credential,
				new HashMap<String, String>()))) {
			this.credential = credential;
			return true;
		}
		return false;
	}

	public void setCredential(Credential credential) {
		this.credential = credential;
	}

	public int post(HashMap<String, String> values) {
		boolean added = CommunicationService.instapaperadd(SocialNetwork.makeFormRequest(ADD_URL, credential, values));
		// Maps the service's yes or no onto the interface's two result codes.
		return added ? POST_SUCCESSFUL : POST_FAILED;
	}
}
