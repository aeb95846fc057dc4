/*
 * Holds OAuth endpoint, key and provider settings for subclasses, with a default callback URL;
 * tokenRequest returns an empty string.
 */
package com.devsmart.android.service.oauth;

public class OAuthSharer {
	protected String consumerKey = null;
	protected String secretKey = null;
	protected String authorizeUrl = null;
	protected String authorizeCallbackUrl = "http://localhost";
	protected String requestUrl = null;
	protected String accessUrl = null;
	protected ISignatureProvider signatureProvider = null;

	public String tokenRequest() {
		return "";
	}

}
