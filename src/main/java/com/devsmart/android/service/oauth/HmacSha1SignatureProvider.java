package com.devsmart.android.service.oauth;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * OAuthRequest uses this provider when none is passed. The signature is the Base64 of the
 * HMAC-SHA1 of the text keyed by the secret.
 */
public class HmacSha1SignatureProvider implements ISignatureProvider {

	@Override
	public String getName() {
		return "HMAC-SHA1";
	}
	
	@Override
	public String signText(String plaintext, String secret) {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
			byte[] signature = mac.doFinal(plaintext.getBytes(StandardCharsets.UTF_8));
			return Base64.encodeToString(signature, Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

}
