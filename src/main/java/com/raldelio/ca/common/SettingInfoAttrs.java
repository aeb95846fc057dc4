/*
 * Holds one app's settings: web and store URLs, social links, review and privacy policy URLs, app
 * key, name and icon. There are only getters, and no constructor assigns the fields, so every
 * value stays null unless it is set through reflection. getAppIconUrl returns the appIcon field.
 */
package com.raldelio.ca.common;

public class SettingInfoAttrs {
	private String androidAppId;
    private String urlWeb;
    private String twitter;
    private String facebook;
    private String urlReview;
    private String appKey;
    private String appName;
    private String appIcon;
    private String urlPrivacyPolicy;
    private String urlAppHTTP;
    private String urlAppMarket;
	public String getAppKey() {
		return appKey;
	}
	public String getAppIconUrl() {
		return appIcon;
	}
	public String getUrlReview() {
		return this.urlReview;
	}
	public String getAppName() {
		return this.appName;
	}
	public String getUrlAppHTTP() {
		return this.urlAppHTTP;
	}
	public String getUrlWeb() {
		return this.urlWeb;
	}
	public String getFacebook() {
		return this.facebook;
	}
	public String getUrlPrivacyPolicy() {
		return this.urlPrivacyPolicy;
	}
	public String getAndroidAppId() {
		return this.androidAppId;
	}
	public String getTwitter() {
		return this.twitter;
	}
	public String getUrlAppMarket() {
		return this.urlAppMarket;
	}
 }
