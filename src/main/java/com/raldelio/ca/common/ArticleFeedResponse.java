package com.raldelio.ca.common;

/**
 * The feed service's answer: {"responseData":{"feed":{...}},"responseStatus":200}. A refused
 * feed has no responseData.
 */
public class ArticleFeedResponse {
	private Feed responseData;

	public Feed getResponseData() {
		return responseData;
	}
}
