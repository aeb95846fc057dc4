package com.devsmart.android.service.oauth;

/**
 * The OAuth consumer that an OAuthRequest is made for.
 */
public class OAConsumer {
}
