package com.raldelio.ca;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.raldelio.ca.util.ImageThreadLoader;

import stubs.ads.AdBannerView;

/**
 * The screens' common parts: the loading spinner and the ad banner at the bottom.
 */
public class BaseActivity extends Activity {
	private ProgressDialog spinner = null;
	private LinearLayout adViewContainer;
	private AdBannerView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageThreadLoader.initImageLoader(this);
	}

	public void showSpinner(String mess) {
		// show the spinner
		spinner = ProgressDialog.show(this, "", mess, true);
	}

	public void dismissSpinner() {
		if (spinner != null) {
			spinner.dismiss();
		}
	}

	public void setAdViewContainer(LinearLayout container) {
		adViewContainer = container;
	}

	/**
	 * Puts the banner into the container once, however often it is called.
	 */
	public void addAdsView() {
		if (adViewContainer != null && adView == null) {
			adView = new AdBannerView(this);
			adViewContainer.addView(adView);
		}
	}
}
