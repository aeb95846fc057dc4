/*
 * Signs text with a secret and reports the name of its signing method.
 */
package com.devsmart.android.service.oauth;

public interface ISignatureProvider {

	public abstract String getName();
	
	public abstract String signText(String plaintext, String secret);
}
