/*
 * Loads the newspaper list on a background task and shows it as swipeable pages of icon grids in a
 * ViewPager, with a circle indicator tracking the page. onCreate wires the buttons and starts the
 * first load. onPostExecute stores the result in newspaperListModel and installs a fresh
 * NewspaperPagerAdapter. That adapter works out from screen metrics and dimension resources how
 * many icons fit per row and column, then slices the shared list into one NewspaperGridAdapter per
 * page. Tapping an icon records the choice in DataManager and opens NewspaperActivity, and
 * onResume reloads everything when the reorder preference has been set.
 */
package com.raldelio.ca;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.devsmart.android.ui.CirclePageIndicator;
import com.raldelio.ca.common.NewsPaper;
import com.raldelio.ca.manager.DataManager;

import java.net.URL;
import java.util.ArrayList;

public class MainScreenActivity extends BaseActivity {
	/**
	 * Shared by both adapters and replaced whole on each load; the pager count, page slicing and
	 * click lookup all read it.
	 */
	ArrayList<NewsPaper> newspaperListModel;
	View loadingView;
	ViewPager newspaperView;
	CirclePageIndicator pageIndicator;
	ImageButton settingBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.mainscreen);
		
		newspaperView = (ViewPager) findViewById(R.id.view_pager);
		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		loadingView = (LinearLayout)findViewById(R.id.loadingPanel);
		settingBtn = (ImageButton) findViewById(R.id.setting_button);
		// Stays disabled until the first load completes in onPostExecute.
		settingBtn.setEnabled(false);
		settingBtn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent settingIntent = new Intent(getApplicationContext(), SettingActivity.class);
				settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getApplicationContext().startActivity(settingIntent);
			}
		});
		
		ImageButton btnInfo = (ImageButton) findViewById(R.id.launchpage_button_info);
		btnInfo.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				openSettingInfoPage();
			}
		});
		
		// The URL array is empty because doInBackground ignores its arguments and asks DataManager
		// instead.
		new DownloadNewspaperTask().execute(new URL[]{});
	}
	@Override
	protected void onStart() {
		super.onStart();
		setAdViewContainer((LinearLayout)findViewById(R.id.bannersLayout));
		// Add Ad to view
		addAdsView();
	}
	@Override
	protected void onResume() {
		super.onResume();
		
		// A non-null value signals that the order was changed in settings; the key is cleared
		// below in every case, so each change triggers at most one reload.
		String setting_reorder_value = DataManager.getInstance().getPref("SETTING_REORDER_KEY");
		if(setting_reorder_value != null) {
			newspaperListModel = new ArrayList<NewsPaper>();
			// Emptying the list makes the pager count 0, and because getItemPosition returns
			// POSITION_NONE the existing pages are dropped before the reload.
			newspaperView.getAdapter().notifyDataSetChanged();
			new DownloadNewspaperTask().execute(new URL[]{});
		}
		DataManager.getInstance().setPref("SETTING_REORDER_KEY", null);
	}
	
	class DownloadNewspaperTask extends AsyncTask<URL, Integer, Long> {
		  // Loaded on the worker thread; the pager's list takes it on the UI thread, with the new adapter.
		  ArrayList<NewsPaper> loadedList;

		  protected void onPreExecute() {
			  // Show loading or spinner
			  showSpinner(getResources().getString(R.string.first_load));
		  }
			
		  protected Long doInBackground(URL... urls) {
			  // Loading List of Newspaper Models from Server
			  loadedList = DataManager.getInstance().loadNewsPaperListFromServerWithContext(getApplicationContext());
			  // Fixed constant; onPostExecute never reads it.
			  return (long) 100;
		  }

		  protected void onProgressUpdate(Integer... progress) {
		  }

		  protected void onPostExecute(Long result) {
			  // Dismiss loading or spinner
			  dismissSpinner();
			  settingBtn.setEnabled(true);
			  // Runs on the UI thread, so the list swap and the adapter replacement happen
			  // together.
			  newspaperListModel = loadedList;
			  newspaperView.setAdapter(new NewspaperPagerAdapter(getApplicationContext()));
			  // Initialize Newspaper view paging and indicator
			  newspaperView.setCurrentItem(0);
			  pageIndicator.setViewPager(newspaperView, 0);
		  }
	}
	/**
	 * Supplies the cells of one page; each cell is a TextView showing the title with the icon
	 * drawn above it.
	 */
	class NewspaperGridAdapter extends BaseAdapter {
		/** List of NewsPaper models for current selected page**/
		ArrayList<NewsPaper> newspaperList;
		
		/** Context used to look up icon dimensions **/
		Context cxt;
		
		NewspaperGridAdapter(Context context, ArrayList<NewsPaper> items) {
			cxt = context;
			newspaperList = items;
		}

		public ArrayList<NewsPaper> getNewspaperList() {
			return newspaperList;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View rowView = convertView;
			if(rowView == null) {
				// Inflated only when no recycled view is passed in; a reused view has its text and
				// icon overwritten below.
				rowView = getLayoutInflater().inflate(R.layout.grid_item, null);
			}
			
			TextView tv = (TextView) rowView.findViewById(R.id.grid_item_text);
			NewsPaper newsItem = newspaperList.get(position);
			tv.setText(newsItem.getTitle());
			Log.i("Resource", "Getting resource " + newsItem.getIconURI() + " for newspaper " + newsItem.getTitle() + " textsize: " + tv.getTextSize() + " tv.height:" + tv.getLayoutParams().height);
			// The icon URI is used as a drawable resource name in this package and resolved
			// through getIdentifier.
			Drawable newsIcon = getResources().getDrawable(getResources().getIdentifier(newsItem.getIconURI(), "drawable", getPackageName()));
			newsIcon.setBounds(0,0,cxt.getResources().getDimensionPixelSize(R.dimen.ic_newspaper_width),cxt.getResources().getDimensionPixelSize(R.dimen.ic_newspaper_height));
			tv.setCompoundDrawablesWithIntrinsicBounds(null, newsIcon, null, null);
			return rowView;
		}
		@Override
		public final int getCount() {
			return newspaperList.size();
		}

		@Override
		public Object getItem(int position) {
			return newspaperList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every item reports id 0; the click handler locates the newspaper from page tag and
			// position instead.
			return 0;
		}
		
	}
	
	/**
	 * Builds one grid page per slice of newspaperListModel; the layout numbers are computed once
	 * in the constructor and reused for every page.
	 */
	class NewspaperPagerAdapter extends PagerAdapter {
		
		/** Context used to look up layout dimensions **/
		private Context context;
		
		/** Grid Layout property **/
		float screen_width;
		float screen_height;
		float margin;
		float itemWidth;
		float itemHeight;
		float header;
		int itemPerCol;
		int itemPerRow;
		float screenDensity;
		
		NewspaperPagerAdapter(Context cxt) {
			context = cxt;
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			screen_height = displaymetrics.heightPixels;
			screen_width = displaymetrics.widthPixels;
			
			// Key Layout Property Calculation
			margin = context.getResources().getDimensionPixelSize(R.dimen.margin_newspaper_icon);
			// Cell size is the dimension's pixel size scaled by display density; the margin is
			// added to both sides just below.
			itemWidth = context.getResources().getDimensionPixelSize(R.dimen.newspaper_cellicon_width)*displaymetrics.density;
			itemHeight = context.getResources().getDimensionPixelSize(R.dimen.newspaper_cellicon_height)*displaymetrics.density;
			
			itemWidth += margin;
			itemHeight += margin;
			
			// Reserves 45 density-independent pixels at the top, converted to pixels.
			header = 45 * displaymetrics.density;
			
			// Example: height 1920 and density 3 give header 135; with itemHeight 360, floor(1785
			// / 360) = 4 rows.
			itemPerCol = (int)Math.floor((screen_height - header ) / (itemHeight));
			
			// Example: width 1080 with itemWidth 250 gives floor(4.32) = 4 columns, so 16 items
			// per page.
			itemPerRow = (int)Math.floor((screen_width) / itemWidth);
			screenDensity = displaymetrics.density;
			
			System.out.println("itemHeight = " + itemHeight + " header:" + header + " screen_height:" + screen_height);
		}
		@Override
		public int getCount() {
			// Pages = ceil(size / itemsPerPage); 17 newspapers at 16 per page give 2 pages, and an
			// empty list gives 0.
			double count = Math.ceil((double)newspaperListModel.size() / (double)(itemPerRow*itemPerCol));
			return (int)count;
		}

		public Object instantiateItem(View collection, int position) {
			// Every call inflates a new page view and adds it to the pager; the position is tagged
			// on both the row and its grid.
			View row = null;
			Log.v("Position","Instantiate Item for position " + position + " viewgroup count " + ((ViewPager)collection).getChildCount());
			if (row == null) {
				LayoutInflater inflater = (LayoutInflater) collection.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.newspaper_page, null);
				row.setTag(position);
				((ViewPager) collection).addView(row);
			}
			GridView newsGridPage = (GridView)row.findViewById(R.id.grid);
			newsGridPage.setColumnWidth((int)itemWidth);
			// Calculating Grid paddings
			int paddingHeight = (int) Math.floor(((screen_height - header) - ((itemHeight - (25 * screenDensity)) * itemPerCol)) / (itemPerCol+1));
			// The leftover width is spread over itemPerRow+1 gaps; (1080 - 250*4) / 5 = 16.
			int paddingWidth = (int) Math.floor((screen_width - (itemWidth*itemPerRow)) / (itemPerRow+1));
			
			// Calculate padding
			int borderPaddingW = (int) (paddingWidth * 0.5);
			int borderPaddingH = (int) (paddingHeight * 0.5);
			
			newsGridPage.setHorizontalSpacing(paddingWidth);
			newsGridPage.setVerticalSpacing(paddingHeight);
			newsGridPage.setPadding(borderPaddingW, borderPaddingH, borderPaddingW, borderPaddingH);
			newsGridPage.setNumColumns(itemPerRow);
			newsGridPage.setAdapter(getNewspaperPageAdapterForIndex(position));
			newsGridPage.setTag(position);
			newsGridPage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
					// Page tag times items per page plus the position inside the grid gives the
					// index in the full list; page 1, position 3 at 16 per page is 19.
					int newspaperIndex = ((int)parent.getTag())*itemPerRow*itemPerCol+pos;
					NewsPaper news = newspaperListModel.get(newspaperIndex);
					DataManager.getInstance().setSelectedNewspaper(news);
					
					Intent newspaperIntent = new Intent(getApplicationContext(), NewspaperActivity.class);
					newspaperIntent.putExtra("newspaperId", news.getId());
					newspaperIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getApplicationContext().startActivity(newspaperIntent);
				}
			});
			return row;
		}
		
		/**
		 * Copies up to one page's worth of entries starting at position*itemPerPage; the last page
		 * gets the remainder, and a page past the end gets an empty list.
		 */
		public NewspaperGridAdapter getNewspaperPageAdapterForIndex(int position) {
			int itemPerPage = itemPerRow*itemPerCol;
			int startIndex = itemPerPage * position;
			ArrayList<NewsPaper> newspaperPageList = new ArrayList<NewsPaper>();
			while(itemPerPage > 0 && startIndex < newspaperListModel.size()) {
				newspaperPageList.add(newspaperListModel.get(startIndex++));
				itemPerPage--;
			}
			return new NewspaperGridAdapter(context, newspaperPageList);
		}
		
		/**
		 * The object is the row view that instantiateItem returned and added.
		 */
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == ((View) object);
		}

		@Override
		public Parcelable saveState() {
			return null;
		}
		
		@Override
		public int getItemPosition(Object object) {
		    // Returning POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged
		    // instead of keeping the old views.
		    return POSITION_NONE;
		}
		
	}
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	private void openSettingInfoPage() {
		Intent intent = new Intent(getApplicationContext(),
				SettingInfoActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Starts the info page in a new task, like the settings button above.
		startActivity(intent);
	}
}
