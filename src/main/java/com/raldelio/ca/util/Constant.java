package com.raldelio.ca.util;

public class Constant {
	/** How long the splash screen shows, in milliseconds. */
	public static final int SPLASH_SCREEN_TIME = 2000;

	/** The feed service, which answers a category's RSS as feed JSON; the feed's url follows. */
	public static final String FEED_SERVICE_URL = "http://feedservice.example/feed/load?q=";
}
