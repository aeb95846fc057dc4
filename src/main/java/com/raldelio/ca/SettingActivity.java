/*
 * Hosts a settings screen that lists the newspapers from getNewspaperListExceptFavorite, where
 * each row can be toggled for offline download, opened for category settings, or dragged to a new
 * place. A download button runs the offline feed download for all newspapers on a worker thread
 * and flips the view switcher while it runs. Dragging is driven by TouchListView callbacks.
 * Touching a row's move handle primes the floating draggedRowView, onDrag moves that copy and
 * reorders the in-memory list as rows are crossed, and onDrop writes the new order through
 * PersistentManager. The activity's newspapers list and the adapter's values array must stay in
 * step, which onDraggedItemChanged does by rebuilding the array.
 */
package com.raldelio.ca;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.devsmart.android.ui.widget.SettingRowView;
import com.devsmart.android.ui.widget.TouchListView;
import com.raldelio.ca.common.NewsPaper;
import com.raldelio.ca.manager.DataManager;
import com.raldelio.ca.manager.PersistentManager;

import java.util.ArrayList;

public class SettingActivity extends Activity {

	TouchListView newspaperSettings;
	ArrayList<NewsPaper> newspapers;
	ViewSwitcher viewSwitcher;
	/**
	 * Keeps the download button from starting a second download; it is set on the UI thread and
	 * cleared on the worker thread.
	 */
	Boolean downloadInprogress = false;
	/**
	 * Set in onDestroy so the finished download does not post its UI update to a destroyed
	 * activity.
	 */
	Boolean finishActivity = false;
	
	private FrameLayout mainFrameLayout;
	private FrameLayout dragItemContainer;
	/**
	 * Floating copy of the row being dragged; it also holds the dragged item, and its dragged
	 * index is -1 when no drag is in progress.
	 */
	private SettingRowView draggedRowView;
	

	@Override
	public void onDestroy ()
	{
		finishActivity = true;
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		newspaperSettings = (TouchListView) findViewById(R.id.newspaperSetting);
		newspapers = DataManager.getInstance().getNewspaperListExceptFavorite();
		// The adapter gets an array snapshot, and later reorders rebuild it from newspapers.
		NewsPaper[] newspaperArray = new NewsPaper[newspapers.size()];
		newspapers.toArray(newspaperArray);
		newspaperSettings.setAdapter(new NewspaperSettingAdapter(this,
				newspaperArray));

		Button downloadNowButton = (Button) findViewById(R.id.button_taingay);
		viewSwitcher = (ViewSwitcher) findViewById(R.id.settingViewSwitcher);
		downloadNowButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!downloadInprogress) {

					// Shows the switcher's next child for the length of the download; showPrevious
					// below brings back the first.
					viewSwitcher.showNext();
					downloadInprogress = true;
					// The download runs off the UI thread, and its completion is posted back with
					// runOnUiThread because views may only be touched on that thread.
					Thread t = new Thread(new Runnable() {

						@Override
						public void run() {
							DataManager.getInstance()
									.performDownloadOfflineModeFeedForAllNewspaper(PersistentManager.getInstance(getApplicationContext()));
							// Cleared before the UI post, so the button accepts a new tap even
							// when the activity is finishing.
							downloadInprogress = false;
							if (!finishActivity) {
								SettingActivity.this.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										viewSwitcher.showPrevious();
										Toast msg = Toast.makeText(getApplicationContext(), getResources().getString(R.string.dataixong), Toast.LENGTH_SHORT);
										msg.show();
										
									}
								});
							}
						}
					});
					t.start();
				}
			}
		});


		mainFrameLayout = (FrameLayout) findViewById(R.id.mainframelayout);
		dragItemContainer = (FrameLayout) findViewById(R.id.draggedRowContainer);
		draggedRowView = (SettingRowView) findViewById(R.id.draggedRowView);
		newspaperSettings.setDropListener(onDrop);
		newspaperSettings.setDragListener(onDrag);
	}
	
	private TouchListView.DropListener onDrop = new TouchListView.DropListener() {

		@Override
		public void drop(int from, int to) {
			dragItemContainer.setVisibility(View.GONE);
			NewspaperSettingAdapter adapter = (NewspaperSettingAdapter) newspaperSettings.getAdapter();
			// Dropping ends the gap left at the dragged row, so every row is visible again after
			// notifyDataSetChanged below.
			adapter.setInvisiblePosition(-1);

			int pos = draggedRowView.getDraggedIndex();
			// -1 means no row was primed by a move handle, so only the cleanup runs.
			if (pos != -1){
				Object draggedItem = draggedRowView.getDraggedItem();
				// the dragged item is dropped onto the row following its current position
				pos++;
				// Dropped on the final row, there is no row after it: it is dropped onto the row
				// above, which then moves back in front of it.
				boolean droppedLast = pos >= newspaperSettings.getAdapter().getCount();
				if (droppedLast) {
					// With 5 rows and the item dragged to index 4, pos becomes 5, which is past
					// the end, so the target becomes row 3 and changeNewspaperOrder is called with
					// the two items in both orders. With one row, pos becomes 0, the dragged row
					// itself.
					pos = Math.max(newspaperSettings.getAdapter().getCount() - 2, 0);
				}
				Object dropOnItem = newspaperSettings.getAdapter().getItem(pos);
				if(dropOnItem != null && dropOnItem instanceof NewsPaper && draggedItem != null && draggedItem instanceof NewsPaper){
					// Dropping an item on itself writes nothing to storage.
					if (!dropOnItem.equals(draggedItem)){
						onDropItemOnListView((NewsPaper) draggedItem, (NewsPaper)dropOnItem);
						if (droppedLast) {
							onDropItemOnListView((NewsPaper) dropOnItem, (NewsPaper) draggedItem);
						}
					}
				}
			}
			adapter.notifyDataSetChanged();
			// Resets the drag state so a drop without a new touch on a move handle is ignored.
			draggedRowView.setDraggedIndex(-1);

		}
	};

	/**
	 * Writes one reorder step and sets the SETTING_REORDER_KEY preference to dirty; nothing
	 * happens unless the list still uses NewspaperSettingAdapter.
	 */
	private void onDropItemOnListView(NewsPaper draggedItem, NewsPaper dropOnItem) {
		if (newspaperSettings.getAdapter() instanceof NewspaperSettingAdapter){
			PersistentManager persistentmanager = PersistentManager.getInstance(this);
			persistentmanager.changeNewspaperOrder(draggedItem.getId(), dropOnItem.getId());
			DataManager.getInstance().setPref("SETTING_REORDER_KEY", "dirty");
		}
	}
	private TouchListView.DragListener onDrag = new TouchListView.DragListener() {

		@Override
		public void drag(int x, int y, int yPrev) {
			// The floating row appears on the first drag event and is raised above the list;
			// onDrop hides it again.
			if (dragItemContainer.getVisibility() != View.VISIBLE) {
				dragItemContainer.bringToFront();
				dragItemContainer.setVisibility(View.VISIBLE);
			}

			boolean moveDown = false;
			if (y > yPrev) {
				moveDown = true;
			}

			// pos is the row under a point half a row height below the finger, and a change in it
			// triggers the reorder at the end of this method.
			int pos = newspaperSettings.pointToPosition(0, y
					+ draggedRowView.getRowHeight() / 2);

			int offset = calculateAbsoluteTop(newspaperSettings);
			// Top of the floating row in mainFrameLayout coordinates, centred on the finger: with
			// y 200, offset 100 and row height 60, ty is 270.
			int ty = y + offset - draggedRowView.getRowHeight()
					/ 2;
			int firstPos = newspaperSettings.getFirstVisiblePosition();
			int lastPos = newspaperSettings.getLastVisiblePosition();

			int centerPos = newspaperSettings.pointToPosition(0, ty);
			if (centerPos != TouchListView.INVALID_POSITION) {
				// Auto-scroll happens in two cases. Moving down within two rows of the last
				// visible row, when not already at the end, scrolls two rows further, clamped to
				// the last index. Moving up with centerPos at most firstPos + 3 scrolls two rows
				// back, clamped to 0.
				if ((lastPos - centerPos) < 2
						&& lastPos != newspaperSettings.getAdapter().getCount() - 1
						&& moveDown) {
					// the list went down
					lastPos = lastPos + 2;
					if (lastPos >= newspaperSettings.getAdapter().getCount()) {
						lastPos = newspaperSettings.getAdapter().getCount() - 1;
					}
					newspaperSettings.smoothScrollToPosition(lastPos);
				} else if ((centerPos - firstPos - 1) <= 2 && firstPos != 0
						&& !moveDown) {
					firstPos = firstPos - 2;
					if (firstPos < 0) {
						firstPos = 0;
					}
					newspaperSettings.smoothScrollToPosition(firstPos);
				}
			}

			// When the finger is above the list top (y negative), the floating row is pinned to
			// the list top; for example, y -10 with offset 100 gives ty 100.
			ty = (y + offset) < offset ? offset : ty;

			// Top padding places the floating row inside its full-size container.
			dragItemContainer.setPadding(0, ty, 0, 0);
			if (pos != TouchListView.INVALID_POSITION) {
				// Reorders only when the target row changes, so repeated events over the same row
				// do no work.
				if (pos != draggedRowView.getDraggedIndex()) {
					onDraggedItemChanged(draggedRowView.getDraggedIndex(), pos);
					draggedRowView.setDraggedIndex(pos);
				}
			}
		}

		@Override
		public void touchDown(int x, int y) {
			
		}
	};
	
	/**
	 * Moves the dragged item to newPos in newspapers and republishes the array. Dragging B to 3 in
	 * [A, B, C, D] first removes B, giving [A, C, D], then inserts it at 3, giving [A, C, D, B].
	 * The row at newPos is hidden so the floating copy takes its place.
	 */
	private void onDraggedItemChanged(int oldPosition, int newPos){
		newspapers.remove(draggedRowView.getDraggedItem());
		newspapers.add(newPos, (NewsPaper)draggedRowView.getDraggedItem());
		NewspaperSettingAdapter adapter = (NewspaperSettingAdapter) newspaperSettings.getAdapter();
		adapter.setInvisiblePosition(newPos);
		NewsPaper[] newspaperArray = new NewsPaper[newspapers.size()];
		newspapers.toArray(newspaperArray);
		adapter.setNewValues(newspaperArray);
	}
	
	/**
	 * Called when a row's move handle is touched; it loads the row into the floating view and
	 * records its index, which onDrag and onDrop read.
	 */
	private void prepareDraggedItem(NewsPaper newspaper, int position){
		draggedRowView.prepareDragItem(newspaper);
		
		newspaperSettings.setDraggedView(dragItemContainer);
		draggedRowView.setDraggedIndex(position);
	}
	
	/**
	 * Sums getTop of v and each ancestor up to, but not including, mainFrameLayout, which gives
	 * v's top in that layout's coordinates. A null view ends the sum with 0. Any exception, such
	 * as a parent that is not a View, makes that level return 0.
	 */
	private int calculateAbsoluteTop(View v) {
		try {
			if (v != null) {
				View parent = (View) v.getParent();
				if (!mainFrameLayout.equals(parent)) {
					return v.getTop() + calculateAbsoluteTop(parent);
				}
			}
			return 0;
		} catch (Throwable e) {
			return 0;
		}
	}
	

	/**
	 * Keeps its own values array so setNewValues can replace the rows; getCount and getItem are
	 * overridden to read it, because the array given to the superclass stays the original.
	 */
	class NewspaperSettingAdapter extends ArrayAdapter<NewsPaper> {
		private final Context context;
		private NewsPaper[] values;
		private int invisibleposition = -1;

		public NewspaperSettingAdapter(Context context, NewsPaper[] values) {
			super(context, R.layout.setting_row, values);
			this.context = context;
			this.values = values;
			
		}

		public void setNewValues(NewsPaper[] values){
			this.values = values;
			this.notifyDataSetChanged();
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			// Get title, offline state & button views from the rowView
			NewsPaper newspaperModel = values[position];
			
			ImageButton buttonSetOffline;
			TextView newspaperTitle;
			TextView newspaperOffline;
			
			View rowView = convertView;
			// Reuses a recycled row when the list supplies one and inflates only otherwise; all
			// listeners are set again below because a recycled row carries listeners for another
			// position.
			if (convertView != null){
				newspaperTitle = (TextView) convertView.findViewById(R.id.setting_row_title);
				newspaperOffline = (TextView) convertView.findViewById(R.id.setting_row_offline);
				buttonSetOffline = (ImageButton) convertView.findViewById(R.id.button_mark_offline);
			}
			else{
				rowView = inflater.inflate(R.layout.setting_row, parent, false);
				newspaperTitle = (TextView) rowView.findViewById(R.id.setting_row_title);
				newspaperOffline = (TextView) rowView.findViewById(R.id.setting_row_offline);
				buttonSetOffline = (ImageButton) rowView.findViewById(R.id.button_mark_offline);
			}
			ImageView imgViewMove = (ImageView) rowView.findViewById(R.id.imgview_move);

			// Set the text for textView
			newspaperTitle.setText(newspaperModel.getTitle());

			// The label reflects any offline category while the button reflects all of them: with
			// two of three categories offline, the row says yes yet shows the plus button, and
			// tapping it marks every category.
			if (newspaperModel.isAnyCategoryInOfflineMode()){
				//mark into offline mode
				newspaperOffline.setText(context.getString(R.string.setting_offline_yes));
			}else{
				newspaperOffline.setText(context.getString(R.string.setting_offline_no));
			}
			
			//less --> plus, plus -->less
			rowView.setTag(position);
			// The listeners read the position from the tag of the view that fired, then index
			// values with it.
			buttonSetOffline.setTag(position);
			if (newspaperModel.isAllCategoryInOfflineMode()){
				//change image for button
				buttonSetOffline.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_minus));
				buttonSetOffline.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						int position = (Integer)arg0.getTag();
						NewsPaper newspaper = values[position];
						// Updates the in-memory model, redraws the rows, then writes the same flag
						// to the database.
						newspaper.markNewspaperForOfflineMode(false);
						notifyDataSetChanged();
						//saving db
						PersistentManager persistMan = PersistentManager.getInstance(context);
						persistMan.updateOfflineSettingForNewspaper(newspaper.getId(), false);
					}
				});
			}else{
				buttonSetOffline.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
				buttonSetOffline.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						int position = (Integer)arg0.getTag();
						NewsPaper newspaper =values[position];
						newspaper.markNewspaperForOfflineMode(true);
						notifyDataSetChanged();
						//saving db
						PersistentManager persistMan = PersistentManager.getInstance(context);
						persistMan.updateOfflineSettingForNewspaper(newspaper.getId(), true);
					}
				});
			}
			rowView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					int position = (Integer)arg0.getTag();
					NewsPaper selectedNewspaper = values[position];
					Intent newspaperSettingIntent = new Intent(context.getApplicationContext(), CategorySettingActivity.class);
					newspaperSettingIntent.putExtra("newspaperId", selectedNewspaper.getId());
					// Starting an activity from the application context requires
					// FLAG_ACTIVITY_NEW_TASK.
					newspaperSettingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.getApplicationContext().startActivity(newspaperSettingIntent);
				}
			});
			rowView.setBackgroundResource(R.drawable.setting_row_selector);
			
			imgViewMove.setTag(position);
			imgViewMove.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					int position = (Integer) arg0.getTag();
					NewsPaper selectedNewspaper = values[position];
					prepareDraggedItem(selectedNewspaper, position);
					// Returning false leaves the touch unconsumed, so it continues to propagate.
					return false;
				}
			});
			
			// Visibility is set in both branches because a recycled row may still be invisible
			// from an earlier drag.
			if (invisibleposition != -1 && invisibleposition == position){
				rowView.setVisibility(View.INVISIBLE);
			}
			else{
				rowView.setVisibility(View.VISIBLE);
			}
			return rowView;
		}
		
		@Override
		public final int getCount() {
			return values.length;
		}
		
		@Override
		public NewsPaper getItem(int i){
			return values[i];
		}

		/**
		 * -1 shows every row.
		 */
		public void setInvisiblePosition(int position) {
			this.invisibleposition = position;
		}
	}
}
