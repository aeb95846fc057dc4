/*
 * Holds a key, a secret and a session handle; the no-argument constructor sets all three to "",
 * while the two-argument one leaves the handle null.
 */
package com.devsmart.android.service.oauth;

import android.util.Log;

public class OAToken {
	private String key;
	private String secret;
	private String sessionHandle;
	
	public OAToken() {
		this.key = "";
		this.secret = "";
		this.sessionHandle = "";
	}
	
	public OAToken(String key, String secret) {
		this.key = key;
		this.secret = secret;
	}
	
	/**
	 * Only logs the data it is given; every field stays null.
	 */
	public OAToken(String httpResposeData) {
		Log.d("NAM", "HTTPRESPONSEDATA = " + httpResposeData);
	}
}
