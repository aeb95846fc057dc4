/*
 * A settings row that shows one news category's title and its offline state. The two-argument
 * constructor inflates category_setting_row into the row and looks up its two text views and its
 * icon button. prepareDragItem records the category as the dragged item and fills those views. The
 * dragged index and the background colour are set by the caller, and getRowHeight reads the
 * laid-out text views.
 */
package com.devsmart.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldelio.ca.R;
import com.raldelio.ca.common.NewsCategory;

/**
 * 设置页中栏目列表的单个条目
 */
public class SettingCategoryRowView extends LinearLayout {

	private Object 		draggedItem;
	private int 		draggedIndex;
	private TextView 	txtviewTitle;
	private TextView 	txtviewOffline;
	private ImageButton imgBtnMarkOffline;

	/**
	 * Only the attribute constructor inflates the layout, so rows built here have no child views
	 * for the other methods to use.
	 */
	public SettingCategoryRowView(Context context) {
		super(context);
	}

	public SettingCategoryRowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.category_setting_row, this);
		imgBtnMarkOffline = (ImageButton) findViewById(R.id.setting_category_button_mark_offline);
		txtviewTitle = (TextView) findViewById(R.id.setting_category_row_title);
		txtviewOffline = (TextView) findViewById(R.id.setting_category_row_offline);
	}

	public Object getDraggedItem() {
		return draggedItem;
	}

	public int getRowHeight() {
		// Sum of the two text views' current heights; it is 0 before the row has been laid out.
		return txtviewTitle.getHeight() + txtviewOffline.getHeight();
	}

	public void setDraggedIndex(int index) {
		draggedIndex = index;
	}

	public int getDraggedIndex() {
		return draggedIndex;
	}

	public void setRowBackgroundColor(int color) {
		txtviewTitle.setBackgroundColor(color);
		txtviewOffline.setBackgroundColor(color);
	}

	/**
	 * The same category drives both the label and the icon: offline shows the "yes" label with the
	 * minus icon, otherwise the "no" label with the plus icon.
	 */
	public void prepareDragItem(NewsCategory category) {
		draggedItem = category;
		txtviewTitle.setText(category.getTitle());

		// ** 显示“已标记为离线”
		if (category.isOfflineMode()) {
			txtviewOffline.setText(getContext().getString(R.string.setting_offline_yes));
		} else {
			txtviewOffline.setText(getContext().getString(R.string.setting_offline_no));
		}

		// ** 换图标
		if (category.isOfflineMode()) {
			imgBtnMarkOffline.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ic_minus));
		} else {
			imgBtnMarkOffline.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ic_plus));
		}
	}
}
