package com.raldelio.ca.common;

import android.view.View;

/**
 * One row of the app info summary: a key, its value and what a tap on the row does (may be null).
 */
public class SettingInfoProperty {
	private String key;
	private String value;
	private View.OnClickListener listener;

	public SettingInfoProperty(String key, String value, View.OnClickListener listener) {
		this.key = key;
		this.value = value;
		this.listener = listener;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public View.OnClickListener getListener() {
		return listener;
	}
}
