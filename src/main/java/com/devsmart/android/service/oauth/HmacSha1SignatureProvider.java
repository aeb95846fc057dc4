package com.devsmart.android.service.oauth;

/**
 * OAuthRequest uses this provider when none is passed.
 */
public class HmacSha1SignatureProvider implements ISignatureProvider {

	@Override
	public String getName() {
		return null;
	}
	
	@Override
	public String signText(String plaintext, String secret) {
		return null;
	}

}
