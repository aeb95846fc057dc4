/*
 * Shows a login dialog from a background task and keeps the task running until the user answers
 * it. doInBackground posts the dialog building to the activity's UI thread, then polls the shared
 * volatile done flag. The done button, the password field's done key, the cancel button and a back
 * or outside-touch cancel each set that flag. The two login paths first pass the typed user id and
 * password to the ILogin listener. The result is 100 in every case, so the caller learns the
 * credentials only through the listener.
 */
package com.devsmart.android.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.devsmart.android.ui.widget.PromptDialog;
import com.raldelio.ca.R;

import java.net.URL;

/**
 * 显示“登录”对话框，并在用户登录后关闭对话框，对话框处理后再关闭该任务。
 */

public class DisplayLoginTask extends AsyncTask<URL, Integer, Long> {

	private Activity	activity = null;
	private String		message = "";
	private ILogin 		loginListener = null;
	
	public DisplayLoginTask(Activity activity, String mess, ILogin listener){
		this.activity = activity;
		this.message = mess;
		this.loginListener = listener;
	}
	
	/**
	 * Set on the UI thread by the dialog callbacks and read by the background loop; volatile makes
	 * each write visible to the polling thread without locking.
	 */
	private volatile boolean done = false;
	
	protected Long doInBackground(URL... urls) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				LayoutInflater inflater = LayoutInflater.from(activity);
				final View contentView = inflater.inflate(R.layout.login_dialog_view, null);
				TextView messageView= (TextView) contentView.findViewById(R.id.loginDialogMessage);
				messageView.setText(message);

				final EditText userIdEdit = (EditText) contentView.findViewById(R.id.loginDialogUsername);
				final EditText passwordEdit = (EditText) contentView.findViewById(R.id.loginDialogPassword);
				
				
				// With a null message the dialog hides its own message line and the inflated login
				// view fills the content area; the accept callback reads both fields after the
				// dialog has dismissed itself.
				final PromptDialog alertDialog = new PromptDialog(activity, activity.getString(R.string.login), null, contentView, activity.getString(R.string.done), 
					new Runnable() {
						public void run() {
							if(loginListener != null)
								loginListener.input(userIdEdit.getText().toString(), passwordEdit.getText().toString());
							done = true;
						}
					}, activity.getString(R.string.cancel), new Runnable() {
						public void run() {
							done = true;
						}
					});
	
			    // The back key or a touch outside cancels the dialog without its buttons; that ends
			    // the wait as the cancel button does.
			    alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
						done = true;
					}
				});
			    alertDialog.show();
			    userIdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					public void onFocusChange(View v, boolean hasFocus) {
						if(hasFocus){
							// Asks for the soft keyboard to stay visible once the user id field
							// takes focus.
							alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
						}
					}
				});
			    
			    passwordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener(){
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						boolean ret = false;
				        // Handled only when the IME reports the done action and the field's own
				        // action id is 100; any other action returns false so the default editor
				        // handling still runs.
				        if (actionId == EditorInfo.IME_ACTION_DONE && v.getImeActionId() == 100) {
				        	// Dismissed before the listener runs, the same order PromptDialog uses
				        	// for its done button, which also hides the keyboard first.
				        	alertDialog.dismiss();
				        	
				        	if(loginListener != null)
								loginListener.input(userIdEdit.getText().toString(), passwordEdit.getText().toString());

				            done = true;
				        	
				            ret = true;
				        }
					
				        return ret;
					}
			    });
			    
			    alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
					public void onShow(DialogInterface dialog) {
						userIdEdit.setFocusable(true);
					}
            	});
			}
		});
		
		//wait until the dialog has been answered, since we want to hold the dialog open.
		while(!done){
            try {
            	// Polls once a second, so the task ends up to a second after the answer; an
            	// interrupt (cancel(true)) ends the wait.
            	Thread.sleep(1000);
            }
            catch(InterruptedException ex) {
            	break;
            }
		}

		return 100L;
	}
}
