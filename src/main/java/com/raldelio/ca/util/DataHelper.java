package com.raldelio.ca.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.raldelio.ca.common.ArticleFeedResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class DataHelper {

	/**
	 * An HTTP GET of url; the body as text, or null when the request fails.
	 */
	public static String getJsonData(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				body.write(buffer, 0, read);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			Log.w("DataHelper", "GET " + url + " failed: " + e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * Asks the feed service for the feed JSON of a category's RSS address.
	 */
	public static String getFeedStringFromArticleFeedURL(String feedUrl) {
		try {
			return getJsonData(Constant.FEED_SERVICE_URL + URLEncoder.encode(feedUrl, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	/**
	 * Null for null or unreadable text, and for a feed the service refused (no responseData).
	 */
	public static ArticleFeedResponse parseFeedJson(String feedJson) {
		if (feedJson == null) {
			return null;
		}
		try {
			ArticleFeedResponse response = new Gson().fromJson(feedJson, ArticleFeedResponse.class);
			if (response == null || response.getResponseData() == null) {
				return null;
			}
			return response;
		} catch (JsonParseException e) {
			return null;
		}
	}
}
