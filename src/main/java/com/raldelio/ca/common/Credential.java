/*
 * Pairs a user id with a password in public fields.
 */
package com.raldelio.ca.common;

public class Credential {
	public String userId;
	public String password;
}
