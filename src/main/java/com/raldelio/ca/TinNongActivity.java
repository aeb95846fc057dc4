/*
 * Splash screen that shows its layout, waits on a background thread, then finishes itself and
 * opens MainScreenActivity.
 */
package com.raldelio.ca;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.raldelio.ca.util.Constant;

public class TinNongActivity extends Activity {

	@Override
	public void onCreate(Bundle icicle) {

		super.onCreate(icicle);
		setContentView(R.layout.splash);

		Thread splashThread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					// Sleeps in 100 ms steps until the total reaches Constant.SPLASH_SCREEN_TIME;
					// a value of 2000 means 20 sleeps.
					while (waited < Constant.SPLASH_SCREEN_TIME) {
						sleep(100);
						waited += 100;
					}

				} catch (InterruptedException e) {
					// do nothing
				} finally {
					// This runs in finally, so an interrupt still moves on to the main screen.
					TinNongActivity.this.finish();
					Intent i = new Intent();
					i.setClassName("com.raldelio.ca", "com.raldelio.ca.MainScreenActivity");
					startActivity(i);
				}
			}
		};
		splashThread.start();
	}
}
