/*
 * Records the NewsPaper being dragged and its grid index, through unchecked setter and getter
 * pairs.
 */
package com.raldelio.ca.common;

public class NewspaperDragItemModel {
	private NewsPaper paper;
	private int gridIndex;

	public void setDraggedPaper(NewsPaper newsPaper) {
		paper = newsPaper;
	}

	public NewsPaper getDraggedPaper() {
		return paper;
	}

	public void setGridViewIndex(int index) {
		gridIndex = index;
	}

	public int getGridIndex() {
		return gridIndex;
	}
}
