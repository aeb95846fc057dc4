/*
 * A FrameLayout that tracks a drag gesture for an outside listener. prepareToDragItem sets the
 * dragging flag. The public ontouchlistener, once attached to a view, then reports each move and
 * the final drop point. An ACTION_UP seen in onInterceptTouchEvent also ends the drag, so release
 * is caught even when a child handles the touch. Ending a drag clears the flag before the
 * listener's stopDraggingItem is called.
 */
package com.devsmart.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 一个添加了拖拽功能的 FrameLayout ，并定义了拖拽回调接口
 */
public class MainScreenFrameLayout extends FrameLayout {

	// 是否处于拖拽状态
	private boolean dragging = false;

	public MainScreenFrameLayout(Context context) {
		super(context);
		Log.d("NAM", "MainScreenFrameLayout(Context context)");
	}

	public MainScreenFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		Log.d("NAM", "MainScreenFrameLayout(Context context, AttributeSet attrs)");
	}

	public MainScreenFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Log.d("NAM", "MainScreenFrameLayout(Context context, AttributeSet attrs, int defStyle)");
	}

	private IDraggingListener dragListener = null;

	public void setDragListener(IDraggingListener listener) {
		dragListener = listener;
	}

	public void prepareToDragItem() {
		dragging = true;
	}

	/**
	 * The flag is cleared before the callback, so a listener that calls prepareToDragItem again
	 * starts a new drag.
	 */
	private void stopDraggingItem() {
		dragging = false;
		if (dragListener != null) {
			dragListener.stopDraggingItem();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (dragging && ev.getAction() == MotionEvent.ACTION_UP) {
			stopDraggingItem();
		}

		// The drag check only observes the event; interception stays with FrameLayout's default.
		return super.onInterceptTouchEvent(ev);
	}

	public View.OnTouchListener ontouchlistener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			if (dragging) {
				// Coordinates are truncated toward zero, e.g. 12.7 becomes 12, and are relative to
				// the view the listener is attached to.
				int x = (int) event.getX();
				int y = (int) event.getY();
				switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					if (dragListener != null) {
						dragListener.moveDraggedItem(x, y);
					}
					break;
				case MotionEvent.ACTION_UP:
					Log.d("NAM", "MAINSCREENFRAMELAYOUT  " + event.getAction() + " (" + x + ",)" + y);

					// Stops first, then reports where the finger lifted.
					stopDraggingItem();
					if (dragListener != null) {
						dragListener.notifyDroppedItem(x, y);
					}
					break;
				}
			}
			// Never consumes the event, so the attached view's own touch handling still runs.
			return false;
		}
	};

	public interface IDraggingListener {
		void moveDraggedItem(int x, int y);

		void notifyDroppedItem(int x, int y);

		void stopDraggingItem();
	}
}
