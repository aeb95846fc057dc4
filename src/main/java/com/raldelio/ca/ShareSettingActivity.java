/*
 * Builds a share form from the field list that the selected social network returns for the current
 * feed entry and newspaper title. Each field gets one row holding a text box or a checkbox. Each
 * control is stored in uilist under its field key. On Send, PostAsynTask reads the controls back
 * by key, posts the resulting string map through the selected network and shows a result message.
 * Every outcome then closes the screen after one second through scheduleToQuitView and quitView.
 */
package com.raldelio.ca;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raldelio.ca.common.FeedEntry;
import com.raldelio.ca.manager.DataManager;
import com.raldelio.ca.socialnetwork.ISourceNetwork;
import com.raldelio.ca.socialnetwork.ShareFormFieldSetting;
import com.raldelio.ca.socialnetwork.SocialNetwork;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ShareSettingActivity extends Activity{
	private LinearLayout mainLayout;
	private List<ShareFormFieldSetting> settingList;
	/**
	 * Maps each field key to its EditText or CheckBox; a repeated key keeps only the last control.
	 */
	private HashMap<String, Object> uilist = new HashMap<String, Object>();	
	/**
	 * Latest post task; each Send press creates a new one.
	 */
	private AsyncTask<URL, Integer, Long> task = null;
	private ProgressDialog spinner = null;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.sharesetting_layout);
        
        Button btnSend = (Button)findViewById(R.id.btnSend);
        // The button label names the currently selected network.
        btnSend.setText("Send to " + SocialNetwork.getInstance().getSelectedSourceName());
        btnSend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				postToWall(null);
			}
		});
        
        int feedPosition = DataManager.getInstance().getCurrentIndex();
        // Takes the feed at the current index from the selected feeds, so that index must be
        // within the list.
        FeedEntry feed = DataManager.getInstance().getSelectedFeeds().get(feedPosition);
        String paperPage = DataManager.getInstance().getNewspaper().getTitle();
        
        mainLayout = (LinearLayout)findViewById(R.id.mainLayout);
        
        final float scale = getResources().getDisplayMetrics().density;
		// Example: density 2.0 gives a 10-pixel margin around each row.
		int margin = (int) (5 * scale);
        
        settingList = SocialNetwork.getInstance().getSelectedSourceNetwork().getShareFormFields(feed, paperPage);
        
        for(int i=0;i<settingList.size();i++) {
        	LinearLayout linearLayout;
			TextView textview;
			EditText edittext;
			CheckBox checkbox;
			
        	ShareFormFieldSetting field = settingList.get(i); 
        	linearLayout = new LinearLayout(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);								
			layoutParams.setMargins(margin, margin, margin, margin);
			linearLayout.setLayoutParams(layoutParams);
			
			switch(field.getFieldType()) {
				// single-line and multi-line text fields
				case ShareFormFieldSetting.FIELD_ONE_LINE:
				case ShareFormFieldSetting.FIELD_LINES:
					int leftmargin = 0;
					// A gap of 5 units, scaled by density, goes before the text box only when a
					// label precedes it.
					if(field.getLabel()!=null) {
						textview = new TextView(this);
						LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						textview.setLayoutParams(labelParams);
						textview.setText(field.getLabel());
						linearLayout.addView(textview);
						leftmargin = 5;
					}
					
					edittext = new EditText(this);
					LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					editParams.leftMargin = (int)(leftmargin * scale);
					edittext.setLayoutParams(editParams);
					// One-line fields stay single-line; multi-line fields accept line breaks.
					if(field.getFieldType() == ShareFormFieldSetting.FIELD_ONE_LINE) {
						edittext.setInputType(InputType.TYPE_CLASS_TEXT);
						edittext.setSingleLine(true);
					} else {
						edittext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
						edittext.setSingleLine(false);		
					}
					edittext.setText(field.getStartValue());
					linearLayout.addView(edittext);
					uilist.put(field.getKey(), edittext);
					break;
				// checkbox field
				case 4:
					if(field.getLabel()!=null) {
						textview = new TextView(this);
						LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						// Weight 1 lets the label take the spare width, which pushes the checkbox
						// to the row's right end.
						labelParams.weight = 1.0f;
						textview.setLayoutParams(labelParams);
						textview.setText(field.getLabel());
						linearLayout.addView(textview);
					}
					
					checkbox = new CheckBox(this);
					LinearLayout.LayoutParams checkParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					checkbox.setLayoutParams(checkParams);
					linearLayout.addView(checkbox);
					// The checkbox starts unchecked; the field's start value is not applied to it.
					uilist.put(field.getKey(), checkbox);
					break;
					// Unknown field types still add an empty row to the layout.
					default:
						break;
			}
			mainLayout.addView(linearLayout);
        }
        
        
    }
    
    /**
     * Shows the loading dialog and starts a fresh post task from the UI thread; the task then runs
     * its background step on a worker thread.
     */
    private void postToWall(final Activity activity) {
		runOnUiThread(new Runnable() {
			public void run() {
				showSpinner(getResources().getString(R.string.feed_post_loading));
				task = new PostAsynTask(activity);
				task.execute();
			}
		});
    }
    
    private class PostAsynTask extends AsyncTask<URL, Integer, Long> {
		// 1 = posted, 2 = duplicate, anything else = failed
		private int postStatus = ISourceNetwork.POST_FAILED;
		private Activity activity = null;
		
		public PostAsynTask(Activity newActivity) {
			activity = newActivity;
		}

		@Override
		protected Long doInBackground(URL... params) {
			
			HashMap<String, String> values = new HashMap<String, String>();
			// Iterates settingList rather than uilist, so values follow field order and fields
			// without a control are skipped.
			for(int i=0;i<settingList.size();i++) {
				String key = settingList.get(i).getKey();
				
				if(uilist.get(key)!=null) {
					if(uilist.get(key) instanceof EditText) {
						EditText edittext = (EditText) uilist.get(key);
						values.put(key, edittext.getText().toString());						
					} else if(uilist.get(key) instanceof CheckBox) {
						CheckBox checkbox = (CheckBox) uilist.get(key);
						// Checkbox state is sent as the string "true" or "false".
						String str = "false";
						if(checkbox.isChecked())
							str = "true";
						values.put(key, str);
					}
				}
			}
			
			// Blocks this worker thread until the selected network returns a status.
			postStatus = SocialNetwork.getInstance().getSelectedSourceNetwork().post(values);
			
			return (long) 100;
		}
		
		@Override
        protected void onPostExecute(Long result) {
			runOnUiThread(new Runnable() {
                public void run() {
                	// Closes the loading dialog before any outcome message is shown.
                	dismissSpinner();
                	if(postStatus == ISourceNetwork.POST_SUCCESSFUL) {
                		// On success the message appears in a new dialog, which quitView later
                		// dismisses.
                		showSpinner(getResources().getString(R.string.feed_post_successful));
                		scheduleToQuitView();
                	} else if(postStatus == 2) {
                		Toast.makeText(getApplicationContext(), 
                		getResources().getString(R.string.feed_post_duplicated), 
                		Toast.LENGTH_SHORT).show();
                		scheduleToQuitView();
                	} else {
                		Toast.makeText(getApplicationContext(), 
                    		getResources().getString(R.string.feed_post_failed), 
                    		Toast.LENGTH_SHORT).show();
                    	scheduleToQuitView();
                	}
                }
                
                // Waits 1000 ms on a Timer thread, then cancels the timer and calls quitView, so
                // the result stays visible for a second before the screen closes.
                private void scheduleToQuitView() {
                	final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {    
                    	@Override
                        public void run() {
                        	// its one task done, the timer's thread ends
                        	timer.cancel();
                        	quitView();
                        }
                    }, 1000);
                }
            });
		}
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
	
	/**
	 * Closes whichever dialog was shown last, then finishes the activity.
	 */
	private void quitView() {
		dismissSpinner();
		finish();
	}
}
