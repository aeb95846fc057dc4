/*
 * Shows an info page whose five text views each launch an outside activity. They open a prefilled
 * support email with device details, two web pages, and Facebook and Twitter pages that try an app
 * URI first and fall back to the web. Each listener builds its Intent on click, and no state is
 * kept between clicks apart from the looked-up views.
 */
package com.raldelio.ca;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class InfoActivity extends Activity {

	private TextView send_email;
	private TextView web_page;
	private TextView privacy_page;
	private TextView facebook_page;
	private TextView twitter_page;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settinginfo_page);
        
        send_email = (TextView) findViewById(R.id.email);
        web_page = (TextView) findViewById(R.id.webpage);
        privacy_page = (TextView) findViewById(R.id.privacypage);
        facebook_page = (TextView) findViewById(R.id.facebookpage);
        twitter_page = (TextView) findViewById(R.id.twitterpage);
        
        send_email.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String manu_info =  Build.MANUFACTURER;
	        	String model_info = Build.MODEL;
	        	String version_info = Build.VERSION.RELEASE;
	        	
	        	// The body holds only the device maker, model and Android release, preceded by two
	        	// line breaks.
	        	String dev_info = "\n\nProduct: " + manu_info + " " + model_info + "\n" + "Android version: " + version_info;
				
				String application_support_text = getResources().getString(R.string.application_support_text);
				
				/** BEGIN SUPPPORT MAIL VERSION**/
				Intent send_support_mail = new Intent(android.content.Intent.ACTION_SENDTO);
				// Intent.setData below clears this type, so resolution uses the mailto data, which
				// ACTION_SENDTO matches against email apps.
				send_support_mail.setType("text/plain");

				send_support_mail.putExtra(android.content.Intent.EXTRA_SUBJECT, application_support_text);
				send_support_mail.putExtra(android.content.Intent.EXTRA_TEXT, dev_info);
				send_support_mail.setData(Uri.parse("mailto:support@app.example"));
				// Starts the mail app in a new task.
				send_support_mail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(send_support_mail);
				/** END SUPPORT MAIL VERSION**/
			}
		});
        
        
        
        
        web_page.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.example/canadian_newspapers"));
		        startActivity(i);
			}
		});
        privacy_page.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app.example/privacy_policy"));
		        startActivity(i);
			}
		});
        facebook_page.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				/** BEGIN FACEBOOK VIA APPS**/
				  String urlFb = String.format("fb://page/%s" , "000000000000000");
				  // Intent trabalhado para o Android acessar o Facebook
				  Intent intencao = new Intent(Intent.ACTION_VIEW);
				  intencao.setData(Uri.parse(urlFb));

				  // Verificar se possui algum aplicativo instalado para esta
				  // intent
				  List<ResolveInfo> lista =
				                        getPackageManager().queryIntentActivities(
				                                                       intencao,
				                                                       PackageManager.MATCH_DEFAULT_ONLY
				                                                                                    );

				  // Modo URL Web convencional
				  if (lista.size() == 0) {
				             // When no app handles the URI, the same intent is reused with the
				             // browser URL.
				             String urlFbBrowserFormat =
				                                      String.format("https://www.facebook.com/pages/%s" ,
				                                                    "000000000000000");
				             intencao.setData(Uri.parse(urlFbBrowserFormat));
				  }

				  // Chamar o aplicativo do Facebook
				  InfoActivity.this.startActivity(intencao);
				  /** END FACEBOOK VIA APPS**/
			}
		});
        twitter_page.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// No handler check is made first: startActivity throws ActivityNotFoundException
				// when no app handles the scheme, and the catch opens the web profile instead.
				// Because the catch takes any Exception, other launch failures also fall back to
				// the web.
				try {
				/** BEGIN TWITTER VIA APP **/
					String twitterURI = String.format("twitter://user?screen_name=%s" , "@exampleapp");
					
					Intent intencao = new Intent(Intent.ACTION_VIEW, Uri.parse(twitterURI));
					InfoActivity.this.startActivity(intencao);
				/** END TWITTER VIA APP **/
				} catch(Exception e) {
					String twitterUrlFormat = String.format("https://twitter.com/#!/%s",
		                    "@exampleapp");
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(twitterUrlFormat)));
				}
			}
		});
        
        
    }
}
