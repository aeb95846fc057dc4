/*
 * Shares an article to a read-later service with the same two steps, authenticate and then add.
 * Here the answers come back as Response objects and success is read from isSucc. The form has
 * only the url and title fields.
 */
package com.raldelio.ca.socialnetwork;

import com.devsmart.android.service.CommunicationService;
import com.devsmart.android.service.Response;
import com.raldelio.ca.R;
import com.raldelio.ca.common.Credential;
import com.raldelio.ca.common.FeedEntry;

import java.util.HashMap;
import java.util.List;

/**
 * Saves an article to Read It Later through its API: auth, then add.
 */
public class ReadItLaterNetwork implements ISourceNetwork {
	private static final String AUTH_URL = "http://readitlaterlist.com/v2/auth";
	private static final String ADD_URL = "http://readitlaterlist.com/v2/add";

	/**
	 * Null until login or setCredential; post builds its request from it, so one of them must come
	 * first.
	 */
	private Credential credential;

	public String getSourceName() {
		return "Read It Later";
	}

	public int getSourceDrawableId() {
		return R.drawable.ic_readitlater;
	}

	public List<ShareFormFieldSetting> getShareFormFields(FeedEntry feed, String paperTitle) {
		// No fields beyond url and title.
		return SocialNetwork.makeLinkFields(feed);
	}

	public boolean login(Credential credential) {
		Response response = CommunicationService.login(SocialNetwork.makeFormRequest(AUTH_URL, credential,
				new HashMap<String, String>()));
		// A null response counts as refused, so the credential is not kept.
		if (response != null && response.isSucc()) {
			this.credential = credential;
			return true;
		}
		return false;
	}

	public void setCredential(Credential credential) {
		this.credential = credential;
	}

	public int post(HashMap<String, String> values) {
		Response response = CommunicationService.add(SocialNetwork.makeFormRequest(ADD_URL, credential, values));
		// A null or unsuccessful response both give POST_FAILED, so callers cannot tell a refusal
		// from no answer.
		return response != null && response.isSucc() ? POST_SUCCESSFUL : POST_FAILED;
	}
}
