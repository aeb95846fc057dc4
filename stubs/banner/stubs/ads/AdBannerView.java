package stubs.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad network's banner: a plain solid bar reading "Ad". It loads nothing and
 * talks to no ad network; BaseActivity puts it where the banner goes.
 */
public class AdBannerView extends TextView {

	public AdBannerView(Context context) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.rgb(255, 204, 0));
		setHeight((int) (50 * context.getResources().getDisplayMetrics().density));
	}
}
