/*
 * Holds an HTTP status code and message; isSucc is true for codes 200 to 299, so 201 succeeds
 * while 301 and 404 do not.
 */
package com.devsmart.android.service;

public class Response {
	private int httpCode;
	private String httpMessage;
	
	public Response(int code, String mess) {
		this.httpCode = code;
		this.httpMessage = mess;
	}
	
	public void setHttpStatusCode(int code) {
		this.httpCode = code;
	}
	
	public void setHttpMessage(String mess) {
		this.httpMessage = mess;
	}
	
	public boolean isSucc() {
		return (this.httpCode >= 200 && this.httpCode < 300);
	}
	
	public String getHttpMessage() {
		return this.httpMessage;
	}
}
