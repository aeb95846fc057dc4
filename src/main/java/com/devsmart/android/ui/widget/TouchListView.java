/*
 * A ListView with a drag mode switched on from outside. setDraggedView turns the mode on. In drag
 * mode, onTouchEvent sends each move to the DragListener with the oldest batched Y, and an
 * ACTION_UP, seen in either touch method, clears the mode and reports the drop point to the
 * DropListener. Every event seen by either method also passes its coordinates to the
 * DragListener's touchDown.
 */
package com.devsmart.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class TouchListView extends ListView {

	private DragListener		mDragListener;
	private DropListener 		mDropListener;
	private RemoveListener 		mRemoveListener;
	private boolean 			isDraggable = false;

	public TouchListView(Context context) {
		super(context);
	}

	public TouchListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TouchListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(mDragListener != null){
			// Runs for every intercepted action, not only ACTION_DOWN, so touchDown receives the
			// latest touch position.
			mDragListener.touchDown((int)ev.getX(), (int)ev.getY());
		}
		
		if(isDraggable && ev.getAction() == MotionEvent.ACTION_UP){
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			stopDraggingItem(x, y);
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * The view argument is not used; the call only switches on drag mode until the next ACTION_UP.
	 */
	public void setDraggedView(View draggedView) {
		isDraggable = true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean ret = true;

		int x = (int) ev.getX();
		int y = (int) ev.getY();
		

		if(mDragListener != null){
			mDragListener.touchDown(x, y);
		}
		
		if(!isDraggable){
			ret = super.onTouchEvent(ev);
		}
		else{
			switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				if(mDragListener != null){
					// Move events are consumed here rather than scrolling the list while an item
					// is dragged.
					mDragListener.drag(x, y, getHistoryY(ev));
				}
				break;
			case MotionEvent.ACTION_UP:
				stopDraggingItem(x, y);
				break;
			default:
				// Actions other than move and up, such as down or cancel, still go to the
				// ListView.
				ret = super.onTouchEvent(ev);
				break;
			}
		}

		return ret;
	}
	
	/**
	 * When several moves are batched into one event, this returns the oldest Y in the batch, else
	 * the current Y; the listener can compare it with y to find the direction of travel.
	 */
	private int getHistoryY(MotionEvent ev){
		int ry;
	      int historySize = ev.getHistorySize();
	      if (historySize > 0) {
	         ry = (int) ev.getHistoricalY(0);
	      } else {
	         ry = (int) ev.getY();
	      }
	      return ry;
	}
	
	public interface DragListener {
		void drag(int x, int y, int historyY);
		void touchDown(int x, int y);
	}

	public interface DropListener {
		void drop(int x, int y);
	}

	public interface RemoveListener {
		void remove(int position);
	}

	public void setDragListener(DragListener l) {
		mDragListener = l;
	}
	
	public void setDropListener(DropListener l) {
		mDropListener = l;
	}

	public void setRemoveListener(RemoveListener l) {
		mRemoveListener = l;
	}
	
	private void stopDraggingItem(int x, int y) {
		// Drag mode is cleared before the drop callback, so a listener that calls setDraggedView
		// starts a new drag.
		isDraggable = false;
		if (mDropListener != null) {
			mDropListener.drop(x, y);
		}
	}
}
