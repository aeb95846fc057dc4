/*
 * Uses the secret unchanged as the signature, ignoring the text, under the name PLAINTEXT.
 */
package com.devsmart.android.service.oauth;

public class PlainSignatureProvider implements ISignatureProvider {

	@Override
	public String getName() {
		return "PLAINTEXT";
	}

	@Override
	public String signText(String plaintext, String secret) {
		return secret;
	}

}
