/*
 * Lets the user manage one newspaper's categories: switch each category's offline flag, reorder
 * them by dragging, and start an offline download. onCreate resolves the newspaper from the intent
 * extra and binds the list through the inner adapter, whose rows call back into the activity.
 * Touching a row's move handle starts a drag (prepareDraggedItem). onDrag then moves a floating
 * copy of the row and reorders the in-memory list as it crosses rows, and onDrop persists the new
 * order through PersistentManager. The download runs on a worker thread and updates the UI only if
 * onDestroy has not yet run.
 */
package com.raldelio.ca;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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

import com.devsmart.android.ui.widget.SettingCategoryRowView;
import com.devsmart.android.ui.widget.TouchListView;
import com.raldelio.ca.common.NewsCategory;
import com.raldelio.ca.common.NewsPaper;
import com.raldelio.ca.manager.DataManager;
import com.raldelio.ca.manager.PersistentManager;

import java.util.ArrayList;

public class CategorySettingActivity extends BaseActivity {
	
	TouchListView categoryListView;
	ArrayList<NewsCategory> categories;
	NewsPaper newspaper;
	
	/**
	 * True from the button press until the worker thread's download call returns.
	 */
	Boolean downloadInprogress = false;
	/**
	 * Set by onDestroy and read by the download thread, so it does not post UI work to a destroyed
	 * activity.
	 */
	Boolean finishActivity = false;
	
	/** Animation Views **/
	ViewSwitcher viewSwitcher;
	
	/** Variables for dragged item animation **/
	private SettingCategoryRowView draggedRowView;
	
	/**
	 * Overlay holding draggedRowView; it is shown during a drag and positioned by its top padding.
	 */
	private FrameLayout dragItemContainer;
	/**
	 * Ancestor at which calculateAbsoluteTop stops summing offsets.
	 */
	private FrameLayout mainFrameLayout;
	
	public void onDestroy() {
		finishActivity = true;
		super.onDestroy();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Bundle.getInt yields 0 when the key is absent, so the caller must put newspaperId in the
		// extras.
		int newspaperId = getIntent().getExtras().getInt("newspaperId");
		
		Log.v("CanadianNewspapers", "Start setting activity for newspaper Id:"+newspaperId);
		newspaper = DataManager.getInstance().getNewspaperWithId(newspaperId);
		
		
		// An unknown id closes the screen before any layout is set, since everything below needs
		// the newspaper.
		if(newspaper == null) {
			finish();
			return;
		}

		setContentView(R.layout.newspaper_setting);
		
		TextView title = (TextView)findViewById(R.id.newspaper_setting_title);
		title.setText(newspaper.getTitle());
		
		categoryListView = (TouchListView)findViewById(R.id.newspaper_category_setting);
		categories = newspaper.getCategories();
		// The adapter gets an array snapshot; later reorders hand it a fresh array through
		// setNewValues.
		NewsCategory[] categoryArray = new NewsCategory[categories.size()];
		categories.toArray(categoryArray);
		categoryListView.setAdapter(new CategorySettingAdapter(this, categoryArray));
		
		viewSwitcher = (ViewSwitcher)findViewById(R.id.settingViewSwitcher);
		
		Button downloadNowButton = (Button)findViewById(R.id.button_taingay);
		downloadNowButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Switches to the progress child; showPrevious below switches back when the
				// download finishes.
				viewSwitcher.showNext();
				
				downloadInprogress = true;
				// The download call blocks, so it runs off the UI thread, and its UI updates go
				// back through runOnUiThread.
				Thread downloadThread = new Thread(new Runnable() {
					public void run() {
						DataManager.getInstance().performDownloadOfflineModeFeedForNewspaperId(CategorySettingActivity.this.newspaper.getId(),
								PersistentManager.getInstance(getApplicationContext()));

						downloadInprogress = false;
						
						// Checked on the worker thread before posting, so the switcher and toast
						// are skipped once the activity is destroyed.
						if(!CategorySettingActivity.this.finishActivity) {
							CategorySettingActivity.this.runOnUiThread((new Runnable() {
								public void run() {
									viewSwitcher.showPrevious();
									
									Toast toast = Toast.makeText(CategorySettingActivity.this.getApplicationContext(), CategorySettingActivity.this.getResources().getString(R.string.dataixong), Toast.LENGTH_SHORT);
									toast.show();
								}
							}));
						}
					}
				});
				
				downloadThread.start();
			}
		});
		
		/** Dragging UI element **/
		mainFrameLayout = (FrameLayout)findViewById(R.id.mainframelayout);
		dragItemContainer = (FrameLayout)findViewById(R.id.draggedRowContainer);
		draggedRowView = (SettingCategoryRowView)findViewById(R.id.draggedRowView);
		// Both listeners rely on dragItemContainer, draggedRowView and mainFrameLayout, which are
		// looked up just above.
		categoryListView.setDropListener(onDrop);
		categoryListView.setDragListener(onDrag);
	}
	
	
	/**
	 * Ends a drag: hides the floating row, shows the placeholder row again and persists the move.
	 * The dragged row already sits at its final index, so the row after it is the anchor passed to
	 * changeCategoryOrder.
	 */
	private TouchListView.DropListener onDrop=
			new TouchListView.DropListener() {
			@Override
			public void drop(int from, int to) {
			    dragItemContainer.setVisibility(View.GONE);
			    CategorySettingAdapter adapter = (CategorySettingAdapter)categoryListView.getAdapter();
			    adapter.setInvisiblePosition(-1);
			
			    // -1 means no drag was started, or the drag already ended.
			    int dropPosition = draggedRowView.getDraggedIndex();
			
			    if (dropPosition != -1) {
			                Object draggedItem = draggedRowView.getDraggedItem();
			                dropPosition = dropPosition+1;
			                // Dropped last: anchored on the row above, which then moves back in front of it.
			                boolean droppedLast = dropPosition>=categoryListView.getAdapter().getCount();
			                if (droppedLast) {
			                            // Example: with 5 rows and the dragged row at index 4, the
			                            // anchor index is 5, which is clamped to 3. With a single
			                            // row, max(-1, 0) picks index 0, the dragged row itself,
			                            // and the equals check below skips persisting.
			                            dropPosition = Math.max(categoryListView.getAdapter().getCount()-2, 0);
			                }
			
			                Object item = categoryListView.getAdapter().getItem(dropPosition);
			
			                if (item != null && item instanceof NewsCategory && draggedItem != null &&
			                            draggedItem instanceof NewsCategory) {
			                        if (!item.equals(draggedItem)) {
			                                    onDropItemOnListView((NewsCategory)draggedItem, (NewsCategory)item);
			                                    if (droppedLast) {
			                                                onDropItemOnListView((NewsCategory)item, (NewsCategory)draggedItem);
			                                    }
			            	    }
			            }
			        }
			
			    // Redraws the row that was hidden, then marks the drag finished so a later drop
			    // with no drag does nothing.
			    adapter.notifyDataSetChanged();
			    draggedRowView.setDraggedIndex(-1);
			}
	};
	
	/**
	 * Persists one reorder step for this newspaper, only while the list is backed by
	 * CategorySettingAdapter.
	 */
	private void onDropItemOnListView(NewsCategory draggedItem, NewsCategory dropOnItem) {
	
	    if (categoryListView.getAdapter() instanceof CategorySettingAdapter) {
	    	PersistentManager persistentmanager = PersistentManager.getInstance(this);
	    	persistentmanager.changeCategoryOrder(draggedItem.getId(),dropOnItem.getId(), newspaper.getId());
	    }
	}
	/**
	 * Moves the dragged category to newIndex in the categories list and hides that row so the
	 * floating copy appears to occupy it. remove relies on equals and takes out the first match.
	 * Example: dragging B in [A, B, C, D] to index 3 gives [A, C, D, B], with row 3 hidden.
	 */
	private void onDraggedItemChanged(int oldIndex, int newIndex) {
		categories.remove(draggedRowView.getDraggedItem());
		categories.add(newIndex, (NewsCategory) draggedRowView.getDraggedItem());
		
		CategorySettingAdapter adapter = (CategorySettingAdapter)categoryListView.getAdapter();
	
		adapter.setInvisiblePosition(newIndex);
		
		NewsCategory[] categoriesArray = new NewsCategory[categories.size()];
		categories.toArray(categoriesArray);
		adapter.setNewValues(categoriesArray);
	}
	
	/**
	 * Called on every touch event on a row's move handle. It loads the row into the floating view,
	 * tells the list which view to drag and records the starting index.
	 */
	private void prepareDraggedItem(NewsCategory item,int position) {
		draggedRowView.prepareDragItem(item);
		
		categoryListView.setDraggedView(dragItemContainer);
		draggedRowView.setDraggedIndex(position);
		return;
	}
	
	/*************************************************************************************
	 DRAG LISTENER
	 **********************************************************************************/
	private TouchListView.DragListener onDrag=
	new TouchListView.DragListener() {
	@Override
	public void touchDown(int x, int y) {
		return;
	}
	@Override
	public void drag(int x, int y, int pastY) {
	if (dragItemContainer.getVisibility() != View.VISIBLE) {
		dragItemContainer.bringToFront();
		dragItemContainer.setVisibility(View.VISIBLE);
	}
	boolean movingDown = y>pastY;
	
	// The target row is the one under the lower half of the dragged row, measured in list
	// coordinates before y is shifted.
	int dropPosition = categoryListView.pointToPosition(0, y+(draggedRowView.getRowHeight()/2));
	int offset = calculateAbsoluteTop(categoryListView);
	y += offset;
	int actualTop = y-(draggedRowView.getRowHeight()/2);
	int topFirst = categoryListView.getFirstVisiblePosition();
	int topLast= categoryListView.getLastVisiblePosition();
	
	int visiblePosition = categoryListView.pointToPosition(0, actualTop);
	// Scrolls two rows ahead when the dragged row is within two rows of the visible bottom while
	// moving down, or near the top while moving up, unless the last or first row is already
	// visible. Example: last visible 10, row under the drag 9, 20 rows, moving down: scrolls to
	// 12, clamped to 19 at most.
	if (visiblePosition != -1) {
	if ((topLast-visiblePosition)<2 && topLast != categoryListView.getAdapter().getCount()-1 && movingDown) {
	    int scrollTo = topLast+2;
	    if (scrollTo >= categoryListView.getAdapter().getCount()) {
	            scrollTo = categoryListView.getAdapter().getCount()-1;
	    }
	    categoryListView.smoothScrollToPosition(scrollTo);
	} else if ((visiblePosition-topFirst-1)<=2 && topFirst != 0 && !movingDown) {
	    int scrollTo = topFirst-2;
	    if (scrollTo < 0) {
	            scrollTo = 0;
	    }
	    categoryListView.smoothScrollToPosition(scrollTo);
	}
	}
	
	// Keeps the floating row from rising above the list's top edge when y was negative.
	if (y < offset) {
		actualTop = offset;
	}
	dragItemContainer.setPadding(0, actualTop, 0, 0);
	
	
	// Reorders only when the target row changes, so repeated moves within one row do no work.
	if (dropPosition != -1 && dropPosition != draggedRowView.getDraggedIndex()) {
		onDraggedItemChanged(draggedRowView.getDraggedIndex(), dropPosition);
		draggedRowView.setDraggedIndex(dropPosition);
	}
	return;
	}
	};
	
	/*************************************************************************************
	 FUNCTIONS TO CALCULATE OFFSET
	 **********************************************************************************/
	private int calculateAbsoluteTop(View view) {
		if (view==null) return 0;
		int toReturn=0;
		try {
		    // Get the parent of the view
		    View parent = (View) view.getParent();
		    // If we have not reach the root parent keep adding to toReturn
		    if (!mainFrameLayout.equals(parent)) {
		            toReturn = view.getTop() + calculateAbsoluteTop(parent);
		    }
		    // Else return the toReturn;
		    else {
		            return toReturn;
		    }
		} catch (Throwable t) {
		    return toReturn;
		}
		return toReturn;
	}
	
	/**
	 * Serves rows from its own values array rather than ArrayAdapter's storage; getCount and
	 * getItem are overridden so that setNewValues takes effect.
	 */
	class CategorySettingAdapter extends ArrayAdapter<NewsCategory> {
		
		private final Context context;
		private NewsCategory[] values;
		/**
		 * Index of the row drawn invisible as the gap under the floating row during a drag; -1
		 * means none.
		 */
		private int invisibleposition=-1;
		
		public CategorySettingAdapter(Context context, NewsCategory[] values) {
			super(context, R.layout.setting_row, values);
			this.context = context;
			this.values = values;
		}
		public void setNewValues(NewsCategory[] values) {
			this.values = values;
			this.notifyDataSetChanged();
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			final NewsCategory categoryModel = values[position];
			final View rowView;

			// Recycled rows are reused; every text, listener, tag and visibility below is set
			// again, so nothing carries over between positions.
			if(convertView == null) {
				rowView = inflater.inflate(R.layout.category_setting_row, parent, false);
			}
			else {
				rowView = convertView;
			}
			
			TextView categoryTitle = (TextView) rowView.findViewById(R.id.setting_category_row_title);
			TextView categoryOffline = (TextView) rowView.findViewById(R.id.setting_category_row_offline);
			ImageButton buttonSetOffline = (ImageButton) rowView.findViewById(R.id.setting_category_button_mark_offline);
			ImageView imgViewMove = (ImageView) rowView.findViewById(R.id.setting_category_imgview_move);
			
			
			categoryTitle.setText(categoryModel.getTitle());
			if(categoryModel.isOfflineMode()) {
				categoryOffline.setText(context.getString(R.string.setting_offline_yes));
			}
			else {
				categoryOffline.setText(context.getString(R.string.setting_offline_no));
			}
			
			// The position travels in the tag, so the listener finds its category by index in
			// values when clicked.
			buttonSetOffline.setTag(position);
			if(categoryModel.isOfflineMode()) {
				buttonSetOffline.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_minus));
				buttonSetOffline.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int position = (Integer)v.getTag();
						NewsCategory category = values[position];
						
						// Updates the model and redraws first, which flips the label and icon,
						// then persists the setting.
						category.setOfflineMode(false);
						notifyDataSetChanged();
						
						PersistentManager persistMan = PersistentManager.getInstance(context);
						
						persistMan.updateOfflineSettingForNewspaper(CategorySettingActivity.this.newspaper.getId(),
								category.getId(),
								false);
					}
				});
			}
			else {
				buttonSetOffline.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_plus));
				buttonSetOffline.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int position = (Integer)v.getTag();
						NewsCategory category = values[position];
						
						category.setOfflineMode(true);
						notifyDataSetChanged();
						
						PersistentManager persistMan = PersistentManager.getInstance(context);
						
						persistMan.updateOfflineSettingForNewspaper(CategorySettingActivity.this.newspaper.getId(),
								category.getId(),
								true);
					}
				});
			}

			
			rowView.setBackgroundResource(R.drawable.setting_category_row_selector);
			/****************************************************************************
			 DRAG VIEW
			 ***************************************************************************/
			imgViewMove.setTag(position);
			// Returning true consumes every touch event on the handle; each event prepares the
			// drag again from this row.
			imgViewMove.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						int position = (Integer)v.getTag();
						NewsCategory selectedCategory = values[position];
					
						prepareDraggedItem(selectedCategory, position);
						return true;
					}
				});

			
			// Recycled rows may have been hidden, so visibility is set in both branches.
			if(invisibleposition != -1 && invisibleposition == position) {
				rowView.setVisibility(View.INVISIBLE);
			}
			else {
				rowView.setVisibility(View.VISIBLE);
			}

			return rowView;
		}
		
		@Override
		final public int getCount() {
			// The count follows values, so replacing the array changes the list length.
			return values.length;
		}
		
		@Override
		public NewsCategory getItem(int position) {
			return values[position];
		}
		
		public void setInvisiblePosition(int position) {
			invisibleposition = position;
		}
	}
}
