/*
 * Binds a list of FeedEntry items to fixed-size cells built from the article_item layout. getView
 * sizes every cell from two dimension resources, then picks one of two looks per entry. An entry
 * with an image URL gets the image loaded asynchronously through the shared Universal Image Loader
 * instance, with its title at the bottom. Any other entry gets its title at the top and the author
 * panel at the bottom. The list is shared by reference with whoever passes it in or reads it back.
 */
package com.raldelio.ca.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.raldelio.ca.R;

import java.util.List;

public class CategoryFeedAdapter extends BaseAdapter {
	private Context context;
	List<FeedEntry> feeds;
	private DisplayImageOptions options;

	class ViewHolder {
		ImageView image = null;
		TextView text = null;
		TextView detail = null;
	}

	public CategoryFeedAdapter(Context context, List<FeedEntry> feedDataList) {
		this.context = context;
		this.feeds = feedDataList;
		// Caches decoded images in memory and on disk. RGB_565 uses 2 bytes per pixel instead of
		// ARGB_8888's 4, which halves bitmap memory but drops alpha.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(0)
				.showImageOnFail(0)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Only swaps the reference, so call notifyDataSetChanged afterwards for the attached view to
	 * redraw.
	 */
	public void setFeedList(List<FeedEntry> feedList) {
		this.feeds = feedList;
	}

	public List<FeedEntry> getFeedList() {
		return this.feeds;
	}

	@Override
	public int getCount() {
		return feeds.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end give null instead of throwing, but negative positions still
		// reach List.get.
		if (position >= feeds.size()) {
			return null;
		}
		return feeds.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.article_item, null);
		}

		int itemWidth = context.getResources().getDimensionPixelSize(R.dimen.article_item_width);
		int itemHeight = context.getResources().getDimensionPixelSize(R.dimen.article_item_height);
		System.out.println("Item size: " + itemWidth + "," + itemHeight);
		// Sizes are reapplied on every bind. For example, dimensions of 300 by 200 pixels make
		// both the cell and the image holder 300x200, and both titles 300 wide.
		v.setLayoutParams(new FrameLayout.LayoutParams(itemWidth, itemHeight));

		FeedEntry data = feeds.get(position);
		LinearLayout imageHolder = (LinearLayout)v.findViewById(R.id.imageHolder);
		FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(itemWidth, itemHeight);
		
		imageHolder.setLayoutParams(imageParams);
		TextView topTitle = (TextView) v.findViewById(R.id.articleTitleTop);
		TextView bottomTitle = (TextView) v.findViewById(R.id.articleTitleBottom);
		ImageView imageView = (ImageView) v.findViewById(R.id.article_image);
		
		FrameLayout.LayoutParams tAttrs = new FrameLayout.LayoutParams(itemWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
		tAttrs.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
		bottomTitle.setLayoutParams(tAttrs);
		tAttrs = new FrameLayout.LayoutParams(itemWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
		tAttrs.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
		topTitle.setLayoutParams(tAttrs);
		
		LinearLayout authorPanel = (LinearLayout) v.findViewById(R.id.authorPanel);

		// A recycled cell may last have shown the other kind of entry, so each branch sets the
		// visibility of both titles, the author panel and the image.
		if (!TextUtils.isEmpty(data.getImageURL())) {
			// Once an image has been bound, the image view sits at child 0 of the holder and is
			// reused from there. Otherwise the holder is cleared and the image view is added at
			// full cell size.
			View veAdded = imageHolder.getChildAt(0);
			if (veAdded != null) {
				imageView = (ImageView) veAdded;
				veAdded.setVisibility(View.VISIBLE);
			} else {
				imageHolder.removeAllViews();
				LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
				imageHolder.addView(imageView, lParams);
			}
			ImageLoader imageLoader = ImageLoader.getInstance();
	        imageLoader.displayImage(data.getImageURL(), imageView, options, new SimpleImageLoadingListener() {
	            @Override
	            public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {

	            }

	            @Override
	            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	            }
	        });
			// FIT_XY stretches the bitmap to the cell size, ignoring its aspect ratio.
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			topTitle.setVisibility(View.GONE);

			bottomTitle.setVisibility(View.VISIBLE);
			bottomTitle.setText(data.getTitle());
			authorPanel.setVisibility(View.GONE);
		} else {
			View veAdded = imageHolder.getChildAt(0);
			if (veAdded != null) {
				// INVISIBLE hides an earlier image but keeps its space in the holder.
				veAdded.setVisibility(View.INVISIBLE);
			}

			topTitle.setVisibility(View.VISIBLE);
			bottomTitle.setVisibility(View.GONE);
			topTitle.setText(data.getTitle());

			authorPanel.setVisibility(View.VISIBLE);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth,  ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
			authorPanel.setLayoutParams(layoutParams);
			
			TextView author = (TextView)authorPanel.findViewById(R.id.authorTextView);
			author.setText(data.getAuthor());
			
		}

		return v;
	}
}
