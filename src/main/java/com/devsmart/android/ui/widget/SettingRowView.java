/*
 * A settings row that shows one newspaper's title and its offline state. The two-argument
 * constructor inflates setting_row into the row and looks up its views. dataChange and
 * prepareDragItem fill the views the same way, but only prepareDragItem also records the newspaper
 * as the dragged item. The caller sets the dragged index and the row colour.
 */
package com.devsmart.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldelio.ca.R;
import com.raldelio.ca.common.NewsPaper;

/**
 * 设置列表的每个报纸条目对象
 */
public class SettingRowView extends LinearLayout {

	private Object 		draggedItem;
	private int 		draggedIndex;
	private TextView 	txtviewTitle;
	private TextView 	txtviewOffline;
	private ImageButton imgBtnMarkOffline;

	/**
	 * Only the attribute constructor inflates the layout, so rows built here have no child views
	 * for the other methods to use.
	 */
	public SettingRowView(Context context) {
		super(context);
	}

	public SettingRowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.setting_row, this);
		imgBtnMarkOffline = (ImageButton) findViewById(R.id.button_mark_offline);
		txtviewTitle = (TextView) findViewById(R.id.setting_row_title);
		txtviewOffline = (TextView) findViewById(R.id.setting_row_offline);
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
	 * The label and the icon use different tests. For example, a paper with 3 categories and 1
	 * offline shows the "yes" label (any offline) but keeps the plus icon (not all offline). Only
	 * 3 of 3 offline switches to the minus icon.
	 */
	public void dataChange(NewsPaper newspaper) {
		txtviewTitle.setText(newspaper.getTitle());

		// ** 显示“已标记为离线”
		if (newspaper.isAnyCategoryInOfflineMode()) {
			txtviewOffline.setText(getContext().getString(R.string.setting_offline_yes));
		} else {
			txtviewOffline.setText(getContext().getString(R.string.setting_offline_no));
		}

		// ** 换图标
		if (newspaper.isAllCategoryInOfflineMode())
			imgBtnMarkOffline.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ic_minus));
		else
			imgBtnMarkOffline.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ic_plus));
	}

	/**
	 * Repeats dataChange's view updates and also keeps the newspaper, so getDraggedItem returns it
	 * for the drop handling.
	 */
	public void prepareDragItem(NewsPaper newspaper) {
		draggedItem = newspaper;
		txtviewTitle.setText(newspaper.getTitle());

		// ** 显示“已标记为离线”
		if (newspaper.isAnyCategoryInOfflineMode()) {
			txtviewOffline.setText(getContext().getString(R.string.setting_offline_yes));
		} else {
			txtviewOffline.setText(getContext().getString(R.string.setting_offline_no));
		}

		// ** 换图标
		if (newspaper.isAllCategoryInOfflineMode())
			imgBtnMarkOffline.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ic_minus));
		else
			imgBtnMarkOffline.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ic_plus));
	}
}
