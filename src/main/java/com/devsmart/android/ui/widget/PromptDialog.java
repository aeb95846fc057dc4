/*
 * An AlertDialog built from the alert_dialog_view layout, with a title, an optional message, a
 * caller-supplied body view and two buttons. Each button dismisses the dialog and then runs its
 * Runnable, if one was given. The button labels are stored by the constructor and applied in
 * onCreate, which runs when the dialog is first shown. dismiss is overridden to hide the soft
 * keyboard before closing.
 */
package com.devsmart.android.ui.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldelio.ca.R;
import com.raldelio.ca.util.StringUtil;

public class PromptDialog extends AlertDialog{
	
	LinearLayout contentView;
	String acceptText;
	String cancelText;
	Button acceptButton;
	Button cancelButton;

	
	public PromptDialog(Context context, String title, String msg, View bodyView,
			String acceptText, final Runnable accept, String cancelText, final Runnable cancel) {
		super(context);
		// The context must be an Activity, or this cast throws ClassCastException.
		setOwnerActivity((Activity)context);
		
		LayoutInflater inflater = LayoutInflater.from(context);
		contentView = (LinearLayout) inflater.inflate(R.layout.alert_dialog_view, null);
		cancelButton = (Button) contentView.findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// Dismisses before running the callback, so the keyboard is hidden and the dialog
				// closed by the time caller code runs.
				dismiss();
				if(cancel != null){
					cancel.run();
				}
			}
		});
		
		acceptButton = (Button) contentView.findViewById(R.id.okButton);
		acceptButton.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				dismiss();
				if(accept != null){
					accept.run();
				}
			}
		});
		
		TextView titleDialog= (TextView) contentView.findViewById(R.id.dialogTitle);
		titleDialog.setText(title);
		LinearLayout contentContainer= (LinearLayout) contentView.findViewById(R.id.dialogContentContainer);
	    TextView textView = (TextView) contentContainer.findViewById(R.id.alertDialogMsg);
	    // A null msg hides the message line, leaving the body view as the only content.
	    if(msg != null){
		    textView.setText(msg);
		    textView.setVisibility(View.VISIBLE);
	    }
	    else{
	    	textView.setVisibility(View.GONE);
	    }
	
		int matchParent = LinearLayout.LayoutParams.MATCH_PARENT;
	    // bodyView must not already have a parent, or addView throws IllegalStateException; it is
	    // stretched to fill the container.
	    contentContainer.addView(bodyView, new LinearLayout.LayoutParams(matchParent,matchParent));
		setView(contentView);
		
		this.acceptText = acceptText;
		this.cancelText = cancelText;
	}
	
	@Override
	public void dismiss(){
		// Hides the soft keyboard through both the window mode and the InputMethodManager before
		// closing, so it does not stay on screen over the activity.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
		super.dismiss();
	}
	
	 protected void onCreate(Bundle savedInstanceState){
		 super.onCreate(savedInstanceState);
		 validateDialogButtons();
	 }
	 
	 private void validateDialogButtons(){
		 // A null or empty accept label keeps the layout's default text on the button.
		 if(!StringUtil.isNullOrEmpty(this.acceptText)){
			 acceptButton.setText(this.acceptText);
		 }
		
		 // A null or empty cancel label hides the cancel button, leaving a one-button dialog.
		 if(!StringUtil.isNullOrEmpty(this.cancelText)){
			 cancelButton.setText(this.cancelText);
			 cancelButton.setVisibility(View.VISIBLE);
		 }
		 else{
			 cancelButton.setVisibility(View.GONE);
		 }
	 }
	 	
}
