/*
 * Shows each ISourceNetwork as a social_item row holding its source name and icon. A recycled view
 * passed in is reused instead of inflating a new one.
 */
package com.raldelio.ca.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldelio.ca.R;
import com.raldelio.ca.socialnetwork.ISourceNetwork;

import java.util.List;

public class SocialItemAdapter extends BaseAdapter {
	private List<ISourceNetwork> socialList;

	public SocialItemAdapter(List<ISourceNetwork> socialList) {
		this.socialList = socialList;
	}

	@Override
	public int getCount() {
		return socialList.size();
	}

	@Override
	public Object getItem(int position) {
		// Out-of-range positions throw from List.get rather than returning null.
		return socialList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = View.inflate(parent.getContext(), R.layout.social_item, null);
		}
		ISourceNetwork data = socialList.get(position);

		TextView textview = (TextView) view.findViewById(R.id.text);
		textview.setText(data.getSourceName());

		ImageView imgview = (ImageView) view.findViewById(R.id.icon);
		imgview.setAdjustViewBounds(false);

		int iconId = data.getSourceDrawableId();
		// A negative drawable id means there is no icon. The background is then cleared so a
		// recycled row does not keep the previous source's icon.
		if (iconId > -1) {
			imgview.setBackgroundResource(iconId);
		} else {
			imgview.setBackgroundDrawable(null);
		}
		return view;
	}
}
