package com.devsmart.android.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * Shows its adapter's views side by side, left to right, and scrolls sideways under a drag or a
 * fling. Only the views in sight are attached; the others go back to the adapter as convertView.
 * A tap on a child goes to the AdapterView's OnItemSelectedListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter adapter;
	private final LinkedList<View> recycled = new LinkedList<View>();
	private final Scroller scroller;
	private final GestureDetector gesture;
	private IScrollOffsetRecord offsetRecord;

	// Scroll x the children are laid out for, and the x asked for by drags and flings.
	private int currentX;
	private int nextX;
	// Adapter position of the first attached child, and its left edge in content coordinates.
	private int firstPosition;
	private int firstLeft;
	// Right edge of the last item in content coordinates, or -1 while it is not known.
	private int contentEnd = -1;

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			// The views are built again from the adapter at the same scroll position.
			clearChildren();
		}

		@Override
		public void onInvalidated() {
			reset();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (getParent() != null && Math.abs(distanceX) > Math.abs(distanceY)) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				nextX += (int) distanceX;
				// Laid out at once, so the offset is current when the move returns.
				if (getWidth() > 0) {
					layoutChildren();
				}
				requestLayout();
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX(), 0, 0);
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				return tapAt((int) e.getX(), (int) e.getY());
			}
		});
		gesture.setIsLongpressEnabled(false);
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter newAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
		}
		adapter = newAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		recycled.clear();
		reset();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/** The current scroll x, in pixels from the start of the list. */
	public int getCurrentXOffset() {
		return currentX;
	}

	/** The record is given the scroll x after each layout pass that changed it. */
	public void setScrollXOffSetRecorder(IScrollOffsetRecord record) {
		offsetRecord = record;
	}

	/** Scrolls back to the start and drops every child view; the next layout builds them again. */
	public synchronized void reset() {
		scroller.forceFinished(true);
		currentX = 0;
		nextX = 0;
		clearChildren();
	}

	private synchronized void clearChildren() {
		for (int i = 0; i < getChildCount(); i++) {
			recycled.offer(getChildAt(i));
		}
		removeAllViewsInLayout();
		firstPosition = 0;
		firstLeft = 0;
		contentEnd = -1;
		requestLayout();
		invalidate();
	}

	private int maxX() {
		return contentEnd < 0 ? Integer.MAX_VALUE : Math.max(0, contentEnd - getWidth());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Without a fixed height, the list is as tall as its first item.
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null
				&& adapter.getCount() > 0) {
			View child = obtainView(0, heightMeasureSpec);
			recycled.offer(child);
			int height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
			setMeasuredDimension(getMeasuredWidth(), resolveSize(height, heightMeasureSpec));
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		layoutChildren();
	}

	private synchronized void layoutChildren() {
		if (adapter == null) {
			return;
		}
		if (scroller.computeScrollOffset()) {
			nextX = scroller.getCurrX();
		}
		int heightSpec = MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY);
		int wanted = nextX;
		nextX = Math.max(0, nextX);
		removeHidden();
		// Fill to the right, skipping the items a long jump passes over.
		int right = childrenRight();
		int position = firstPosition + getChildCount();
		while (right < nextX + getWidth() && position < adapter.getCount()) {
			View child = obtainView(position++, heightSpec);
			if (getChildCount() == 0 && right + child.getMeasuredWidth() <= nextX) {
				recycled.offer(child);
				firstPosition++;
				firstLeft += child.getMeasuredWidth();
			} else {
				addViewInLayout(child, -1, child.getLayoutParams(), true);
			}
			right += child.getMeasuredWidth();
		}
		if (position >= adapter.getCount()) {
			contentEnd = right;
		}
		nextX = Math.min(nextX, maxX());
		if (nextX != wanted) {
			// Clamped at an end: a fling stops there.
			scroller.forceFinished(true);
		}
		// Fill to the left, then drop what the clamp moved out of sight.
		while (firstLeft > nextX && firstPosition > 0) {
			View child = obtainView(--firstPosition, heightSpec);
			addViewInLayout(child, 0, child.getLayoutParams(), true);
			firstLeft -= child.getMeasuredWidth();
		}
		removeHidden();

		int childLeft = firstLeft - nextX;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(childLeft, getPaddingTop(), childLeft + child.getMeasuredWidth(),
					getPaddingTop() + child.getMeasuredHeight());
			childLeft += child.getMeasuredWidth();
		}
		invalidate();
		if (currentX != nextX) {
			currentX = nextX;
			if (offsetRecord != null) {
				offsetRecord.setCurrentX(currentX);
			}
		}
		if (!scroller.isFinished()) {
			post(this::requestLayout);
		}
	}

	/** Detaches the children that lie wholly outside [nextX, nextX + width). */
	private void removeHidden() {
		while (getChildCount() > 0 && firstLeft + getChildAt(0).getMeasuredWidth() <= nextX) {
			View child = getChildAt(0);
			removeViewInLayout(child);
			recycled.offer(child);
			firstPosition++;
			firstLeft += child.getMeasuredWidth();
		}
		int right = childrenRight();
		while (getChildCount() > 0) {
			View child = getChildAt(getChildCount() - 1);
			right -= child.getMeasuredWidth();
			if (right < nextX + getWidth()) {
				break;
			}
			removeViewInLayout(child);
			recycled.offer(child);
		}
	}

	private int childrenRight() {
		int right = firstLeft;
		for (int i = 0; i < getChildCount(); i++) {
			right += getChildAt(i).getMeasuredWidth();
		}
		return right;
	}

	/** Gets the view for a position from the adapter, with a recycled view, and measures it. */
	private View obtainView(int position, int heightMeasureSpec) {
		View child = adapter.getView(position, recycled.poll(), this);
		LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = generateDefaultLayoutParams();
			child.setLayoutParams(params);
		}
		int widthParent = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST);
		child.measure(getChildMeasureSpec(widthParent, 0, params.width),
				getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), params.height));
		return child;
	}

	private boolean tapAt(int x, int y) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
				int position = firstPosition + i;
				OnItemSelectedListener listener = getOnItemSelectedListener();
				if (listener != null) {
					listener.onItemSelected(this, child, position, adapter.getItemId(position));
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		return gesture.onTouchEvent(ev) || handled;
	}
}
