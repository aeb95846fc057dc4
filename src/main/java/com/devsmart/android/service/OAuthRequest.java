/*
 * Adds OAuth signing inputs to a Request: a consumer, a token, a realm, a signature provider, a
 * nonce and a timestamp. The two full constructors apply the same defaults: a null token becomes
 * an empty OAToken, a null realm keeps "", and a null provider becomes HMAC-SHA1. One of them
 * generates the nonce and the timestamp itself, while the other takes them as given.
 */
package com.devsmart.android.service;

import android.util.Log;

import com.devsmart.android.service.oauth.HmacSha1SignatureProvider;
import com.devsmart.android.service.oauth.ISignatureProvider;
import com.devsmart.android.service.oauth.OAConsumer;
import com.devsmart.android.service.oauth.OAToken;

import java.util.Calendar;
import java.util.UUID;

public class OAuthRequest extends Request {
	private OAConsumer consumer;
	private String realm = "";
	private ISignatureProvider signatureProvider = null;
	private OAToken tokenRequest;
	private String nonce;
	private String timestamp;
	
	/**
	 * Only the URL is set; consumer, token, provider, nonce and timestamp stay null, and realm
	 * stays "".
	 */
	public OAuthRequest(String url) {
		super(url);
	}
	
	public OAuthRequest(String url, OAConsumer consumer, OAToken requestToken, String realm, ISignatureProvider signatureProvider) {
		super(url);
	
		this.consumer = consumer;
		if(requestToken == null) {
			tokenRequest = new OAToken();
		} else {
			this.tokenRequest = requestToken;
		}
		
		if(realm != null) {
			this.realm = realm;
		}
		
		if(signatureProvider == null) {
			this.signatureProvider = new HmacSha1SignatureProvider();
		} else {
			this.signatureProvider = signatureProvider;
		}
		
		this.nonce = UUID.randomUUID().toString();
		// The timestamp is the Date's toString text in the device's default time zone, and it is
		// logged at debug level.
		this.timestamp = Calendar.getInstance().getTime().toString();
		Log.d("NAM", "TIMESTAMP = " + timestamp);
	}
	
	public OAuthRequest(String url, OAConsumer consumer, OAToken requestToken, String realm, String nonce, String timestamp, ISignatureProvider signatureProvider) {
		super(url);
	
		this.consumer = consumer;
		if(requestToken == null) {
			tokenRequest = new OAToken();
		} else {
			this.tokenRequest = requestToken;
		}
		
		if(realm != null) {
			this.realm = realm;
		}
		
		if(signatureProvider == null) {
			this.signatureProvider = new HmacSha1SignatureProvider();
		} else {
			this.signatureProvider = signatureProvider;
		}
		
		this.nonce = nonce;
		this.timestamp = timestamp;
	}
}
