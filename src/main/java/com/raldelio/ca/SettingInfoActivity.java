/*
 * Shows an about-style screen: on creation it downloads, in the background, a JSON app list keyed
 * by this app's name. It then fills one container with label/value rows and another with one
 * tappable row per listed app. The label/value rows are name and version, plus web, review,
 * privacy, quit and share when the list has an entry for this app. The task writes otherAppsAttr
 * on its worker thread, and its UI-thread step reads it, finds appAttr, builds summaryList and
 * only then calls setupInfoSummarize. A progress dialog is open during the download through
 * showSpinner and dismissSpinner.
 */
package com.raldelio.ca;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raldelio.ca.common.SettingInfoAttrs;
import com.raldelio.ca.common.SettingInfoProperty;
import com.raldelio.ca.common.SettingInfoResponse;
import com.raldelio.ca.socialnetwork.SocialNetwork;
import com.raldelio.ca.util.DataHelper;
import com.raldelio.ca.util.ImageThreadLoader;

import java.net.URL;
import java.util.ArrayList;

public class SettingInfoActivity extends InfoActivity {
	
	/**
	 * Parsed app list from the server; it stays null when the download or parsing throws, and the
	 * loops below then treat it as empty.
	 */
	private ArrayList<SettingInfoAttrs> otherAppsAttr=null;
	private ArrayList<SettingInfoProperty> summaryList;
	private LinearLayout summaryContainer;
	private LinearLayout otherAppsContainer;
	/**
	 * Display width in pixels; the key column of each summary row takes one third of it.
	 */
	private int screen_width;
	/**
	 * Entry from otherAppsAttr whose app key matches this app's name; it is set only in
	 * onPostExecute, and the click listeners do nothing while it is null.
	 */
	private SettingInfoAttrs appAttr=null;
	private ImageThreadLoader imageLoader;
	/**
	 * Most recent dialog opened by showSpinner; each call replaces the reference, so
	 * dismissSpinner closes only the latest one.
	 */
	private ProgressDialog spinner = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);  
        // These lookups need a content view to be in place after super.onCreate, because
        // setupInfoSummarize adds rows to both containers.
        summaryContainer = (LinearLayout) findViewById(R.id.ttttContainer);
        otherAppsContainer = (LinearLayout) findViewById(R.id.otherAppsContainer);
        
        DisplayMetrics displaymetrics = new DisplayMetrics(); 
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics); 
        // Example: a 720-pixel-wide display gives screen_width 720 and a 240-pixel key column.
        screen_width = displaymetrics.widthPixels; 
        
        imageLoader = new ImageThreadLoader(this);
        
        DownloadSettingAttrsTask task = new DownloadSettingAttrsTask();
        task.execute();
    }
    
    /**
     * Downloads and parses the app list off the UI thread, then builds summaryList on the UI
     * thread and hands it to setupInfoSummarize.
     */
    private class DownloadSettingAttrsTask extends AsyncTask<URL, Integer, Long> {
    	private String jsondata=null;
    	
    	@Override
    	protected Long doInBackground(URL... urls) {
 
    		// doInBackground runs on a worker thread, so the dialog has to be posted to the UI
    		// thread.
    		runOnUiThread(new Runnable() {
                public void run() {
                	showSpinner("Please wait...");
                }
            });    		
            try {
            	// The app name string resource is appended as the key, so the response depends on
            	// this app's name.
            	jsondata = DataHelper.getJsonData("http://appstore.example/AppStoreAppsGAEServerJSON?androidAppKey=" + getResources().getString(R.string.app_name));
            	
            	// wrap the payload in braces when the server returns a bare body
            	if(!jsondata.startsWith("{")) {
            		// Example: a body of "a":1 becomes {"a":1}, which Gson can then parse as an
            		// object.
            		jsondata = "{" + jsondata + "}";
            	}
                
                GsonBuilder gsonb = new GsonBuilder();
                Gson gson = gsonb.disableHtmlEscaping().create();                
                SettingInfoResponse response = gson.fromJson(jsondata, SettingInfoResponse.class);
                
                // Any exception here leaves this null, so the screen still shows the name and
                // version rows but no app-specific rows and no app list.
                otherAppsAttr = response.getAndroid_apps();
            } catch (IllegalStateException e) {
				e.printStackTrace();
				otherAppsAttr = null;
            } catch (Exception e) {
				e.printStackTrace();
				otherAppsAttr = null;
			}
            
            // Reached in every case, because both catch blocks fall through to here.
            runOnUiThread(new Runnable() {
                public void run() {
                	dismissSpinner();
                }
            });
            
            // onPostExecute does not read the returned value.
            return (long)100;
        }

        @Override
        protected void onPostExecute(Long result) {
        	// onPostExecute already runs on the UI thread, so runOnUiThread executes this block at
        	// once.
        	runOnUiThread(new Runnable() {
                public void run() {
                	summaryList = new ArrayList<SettingInfoProperty>();
                	
                	SettingInfoProperty nameInfo = new SettingInfoProperty(getResources().getString(R.string.settinginfo_tenungdung), getResources().getString(R.string.app_name), null);
                	
                	summaryList.add(nameInfo);
                	
                	try {
						// Flags 0 asks only for basic package info, which includes versionName; if
						// the lookup fails, the version row is left out.
						PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
						String versionName = pinfo.versionName;
						SettingInfoProperty versionInfo = new SettingInfoProperty(getResources().getString(R.string.settinginfo_phienban), versionName, null);
	                	summaryList.add(versionInfo);                		
                	} catch (PackageManager.NameNotFoundException e) {
                		e.printStackTrace();
                	}
                	
                	// Picks the first entry whose app key equals this app's name, ignoring case.
                	// For example, with keys "Other" and "MYAPP" and app name "MyApp", the second
                	// entry is chosen.
                	for(int i=0;otherAppsAttr!=null && i<otherAppsAttr.size();i++) {
                		SettingInfoAttrs attr = otherAppsAttr.get(i);
                		if(attr.getAppKey().equalsIgnoreCase(getResources().getString(R.string.app_name))) {
                			appAttr = attr;
                			break;
                		}
                	}
                	
                	// Without a matching entry only two rows are shown, and none of the listeners
                	// can be reached.
                	if(appAttr != null){
	                	SettingInfoProperty webInfo = new SettingInfoProperty(getResources().getString(R.string.settinginfo_trangweb), appAttr.getUrlWeb(), onUrlWebListener);
	                	summaryList.add(webInfo);
	                	
	                	SettingInfoProperty reviewInfo = new SettingInfoProperty(getResources().getString(R.string.settinginfo_danhgia), getResources().getString(R.string.settinginfo_danhgia5sao), onUrlReviewListener);
	                	summaryList.add(reviewInfo);
	                	
	                	SettingInfoProperty privacyInfo = new SettingInfoProperty(getResources().getString(R.string.settinginfo_ttcanhan), getResources().getString(R.string.settinginfo_ttcanhan_value), onUrlPrivacyPolictyListener);
	                	summaryList.add(privacyInfo);
	                	
	                	SettingInfoProperty quitInfo = new SettingInfoProperty(getResources().getString(R.string.settinginfo_thoat), getResources().getString(R.string.settinginfo_allservice), onQuitSavedAccountListener);
	                	summaryList.add(quitInfo);
	                	
	                	// A null listener makes the share row display-only.
	                	SettingInfoProperty shareInfo = new SettingInfoProperty(getResources().getString(R.string.settinginfo_chiase), getResources().getString(R.string.settinginfo_chiase_value), null);
	                	summaryList.add(shareInfo);
                	}
                	
                	setupInfoSummarize();
                }
        	});
            
        }
        
    }
    
    /**
     * Builds one horizontal row per summaryList entry in summaryContainer, then one icon-and-name
     * row per app in otherAppsContainer. It adds views without clearing either container, so
     * calling it twice would append duplicates.
     */
    private void setupInfoSummarize() {
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    	params.setMargins(5, 5, 5, 5);
    	int i;
    	
    	for(i=0;i<summaryList.size();i++) {
    		SettingInfoProperty prop = summaryList.get(i);
    		LinearLayout linear = new LinearLayout(this);
    		linear.setLayoutParams(params);
    		linear.setOrientation(LinearLayout.HORIZONTAL);
    		linear.setBackgroundColor(Color.TRANSPARENT);
    		summaryContainer.addView(linear);
    		
    		TextView keyView = new TextView(this);
    		// The key column has a fixed width of a third of the screen and is right-aligned, so
    		// labels line up against their values.
    		LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(screen_width/3, LinearLayout.LayoutParams.WRAP_CONTENT);
    		keyView.setGravity(Gravity.RIGHT);
    		keyView.setTextColor(getResources().getColor(R.color.white));
    		keyView.setBackgroundColor(Color.TRANSPARENT);
    		keyView.setPadding(5, 5, 5, 5);
    		keyView.setText(prop.getKey());
    		keyView.setTextSize(15.0f);
    		linear.addView(keyView, keyParams);
    		
    		TextView valueView = new TextView(this);
    		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    		params.leftMargin = 5;
    		valueView.setTextColor(getResources().getColor(R.color.white));
    		valueView.setBackgroundColor(Color.TRANSPARENT);
    		valueView.setPadding(5, 5, 5, 5);
    		valueView.setText(prop.getValue());
    		valueView.setTextSize(15.0f);
    		linear.addView(valueView, params);
    		
    		// Only rows with a listener respond to taps, and the whole row is the tap target.
    		if(prop.getListener()!=null)
    			linear.setOnClickListener(prop.getListener());
    		
    		// Separators go only between rows: seven entries get six lines, and one entry gets
    		// none.
    		if(i<summaryList.size()-1) {
    			View separateLine = new View(this);
    			ViewGroup.LayoutParams separateParam = new ViewGroup.LayoutParams(
    					ViewGroup.LayoutParams.FILL_PARENT, 
    					1);		
    			separateLine.setLayoutParams(separateParam);
    			separateLine.setBackgroundColor(getResources().getColor(R.color.white));
    			summaryContainer.addView(separateLine);
    		}    		
    	}
    	
    	// The null check sits in the loop condition, so a failed download skips this section.
    	for(i=0;otherAppsAttr!=null && i<otherAppsAttr.size();i++) {
    		SettingInfoAttrs attr = otherAppsAttr.get(i);
    		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    		linearParams.setMargins(10, 10, 10, 10);
    		
    		LinearLayout linear = new LinearLayout(this);
    		linear.setLayoutParams(linearParams);
    		linear.setOrientation(LinearLayout.HORIZONTAL);
    		linear.setBackgroundColor(Color.TRANSPARENT);
    		otherAppsContainer.addView(linear);
    		
    		ImageView imageview = new ImageView(this);
    		// The icon is 100 by 100 raw pixels, not scaled by density.
    		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(100, 100);
    		imageview.setLayoutParams(imageParams);
    		imageview.setPadding(5, 5, 5, 5);
    		linear.addView(imageview);
    		
    		// The view carries its icon URL as a tag while ImageThreadLoader fetches the image.
    		imageview.setTag(attr.getAppIconUrl());
    		imageLoader.displayImage(attr.getAppIconUrl(), imageview);
    		
    		TextView nameView = new TextView(this);
    		LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    		nameParams.gravity=Gravity.CENTER_VERTICAL;
    		nameParams.leftMargin = 5;
    		nameView.setTextColor(getResources().getColor(R.color.white));
    		nameView.setBackgroundColor(Color.TRANSPARENT);
    		nameView.setPadding(5, 5, 5, 5);
    		nameView.setText(attr.getAppKey());
    		nameView.setTextSize(15.0f);
    		linear.addView(nameView, nameParams);
    		
    		// Same rule as the summary rows: no line after the last app.
    		if(i<otherAppsAttr.size()-1) {
    			View separateLine = new View(this);
    			ViewGroup.LayoutParams separateParam = new ViewGroup.LayoutParams(
    					ViewGroup.LayoutParams.FILL_PARENT, 
    					1);		
    			separateLine.setLayoutParams(separateParam);
    			separateLine.setBackgroundColor(getResources().getColor(R.color.white));
    			otherAppsContainer.addView(separateLine);
    		}
    		
    		// The market URL is stored on the row itself, so the shared listener reads it from the
    		// tapped view instead of capturing the loop index.
    		linear.setTag(attr.getUrlAppMarket());
    		linear.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					String url = (String)view.getTag();
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
			});
    		
    	}
    }
    
    /**
     * The four listeners below are attached only to rows created when appAttr was found; each
     * still rechecks it before opening a link.
     */
    private OnClickListener onUrlReviewListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(appAttr!=null)
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appAttr.getUrlReview())));
		}
	};
    
    private OnClickListener onUrlWebListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(appAttr!=null)
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appAttr.getUrlWeb())));
		}
	};
    
    private OnClickListener onUrlPrivacyPolictyListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(appAttr!=null)
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appAttr.getUrlPrivacyPolicy())));
		}
	};
	
	private OnClickListener onQuitSavedAccountListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Logs out every service first, then shows an informational dialog with no buttons.
			SocialNetwork.getInstance().logoutAllService(v.getContext());
			
			AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
			builder.setTitle(getResources().getString(R.string.settinginfo_alert_quitservice_title));
			builder.setMessage(getResources().getString(R.string.settinginfo_alert_quitservice_body));
			AlertDialog alert = builder.create();
			alert.show();
		}
	};
	
	/**
	 * Opens an indeterminate dialog with an empty title and the given message; it must be called
	 * on the UI thread.
	 */
	public void showSpinner(String mess) {
		// show the spinner
		spinner = ProgressDialog.show(this, "", mess, true);		
	}
	
	/**
	 * Does nothing if showSpinner has never been called.
	 */
	public void dismissSpinner() {
		if (spinner != null) {
            spinner.dismiss();            
        }
	}
}
