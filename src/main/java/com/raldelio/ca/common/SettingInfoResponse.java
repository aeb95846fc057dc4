/*
 * Wraps the android_apps list, which has no setter and stays null unless set through reflection.
 */
package com.raldelio.ca.common;

import java.util.ArrayList;

public class SettingInfoResponse {
	private ArrayList<SettingInfoAttrs> android_apps;
	
	public ArrayList<SettingInfoAttrs> getAndroid_apps() {
		return this.android_apps;
	}
}
