package com.raldelio.ca.util;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Loads images off the UI thread through Universal Image Loader, which sets an image only while
 * the view still waits for that url.
 */
public class ImageThreadLoader {

	public ImageThreadLoader(Context context) {
		initImageLoader(context);
	}

	/**
	 * Universal Image Loader throws until it is initialized; this does it once per process.
	 */
	public static synchronized void initImageLoader(Context context) {
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}

	public void displayImage(String url, ImageView imageView) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}
}
