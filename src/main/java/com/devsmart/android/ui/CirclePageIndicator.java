/*
 * Draws one circle per page of the attached pager in a centred row, filling the current page's
 * circle, and passes the pager's page-change callbacks on to an optional listener. setViewPager
 * makes the indicator the pager's listener and reads its current item. From then on onPageSelected
 * updates currentPage and redraws. Measuring and drawing both read the page count from the pager's
 * adapter, so notifyDataSetChanged must be called whenever that count changes.
 */
package com.devsmart.android.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.raldelio.ca.R;

/**
 * Draws one circle per page of a ViewPager, in a row centred horizontally. The current page's
 * circle is filled; the others are drawn in the page colour with a stroke. The indicator listens
 * to the pager and passes every page change on to its own listener.
 */
public class CirclePageIndicator extends View implements PageIndicator {

	private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float radius;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	/**
	 * May lie outside 0..count-1, for example when it is set before the pager has pages; onDraw
	 * then fills no circle.
	 */
	private int currentPage;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		Resources res = getResources();
		pagePaint.setStyle(Paint.Style.FILL);
		pagePaint.setColor(res.getColor(R.color.default_circle_indicator_page_color));
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(res.getColor(R.color.default_circle_indicator_stroke_color));
		strokePaint.setStrokeWidth(res.getDimension(R.dimen.default_circle_indicator_stroke_width));
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(res.getColor(R.color.default_circle_indicator_fill_color));
		radius = res.getDimension(R.dimen.default_circle_indicator_radius);
	}

	/**
	 * Zero when there is no pager or no adapter, so onDraw draws nothing and onMeasure sizes only
	 * padding and stroke.
	 */
	private int pageCount() {
		PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
		return adapter == null ? 0 : adapter.getCount();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = pageCount();
		if (count == 0) {
			return;
		}
		// Each circle takes 2r and is followed by a gap of r, so centres are 3r apart. With radius
		// 4, 3 pages and 100px free with no padding: row 3*8+2*4=32, firstX=(100-32)/2+4=38,
		// centres 38, 50, 62.
		float step = 3 * radius;
		float rowWidth = count * 2 * radius + (count - 1) * radius;
		float available = getWidth() - getPaddingLeft() - getPaddingRight();
		float firstX = getPaddingLeft() + (available - rowWidth) / 2 + radius;
		// Moved down by half the stroke so the top of the stroked outline is not cut off at the
		// top padding.
		float cy = getPaddingTop() + strokePaint.getStrokeWidth() / 2 + radius;

		for (int i = 0; i < count; i++) {
			float cx = firstX + i * step;
			canvas.drawCircle(cx, cy, radius, pagePaint);
			canvas.drawCircle(cx, cy, radius, strokePaint);
		}
		if (currentPage >= 0 && currentPage < count) {
			// Drawn after the loop so the fill covers that page's circle and its stroke.
			canvas.drawCircle(firstX + currentPage * step, cy, radius, fillPaint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = pageCount();
		float stroke = strokePaint.getStrokeWidth();
		// Same row width as onDraw plus one stroke. max(0, count-1) keeps zero pages from
		// subtracting a gap of r, and resolveSize lets an exact or at-most spec from the parent
		// win.
		int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + stroke
				+ count * 2 * radius + Math.max(0, count - 1) * radius);
		int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + stroke + 2 * radius);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	public void setViewPager(ViewPager view) {
		viewPager = view;
		if (view != null) {
			// Takes the pager's single listener slot; other code gets callbacks by registering
			// with the indicator instead.
			view.setOnPageChangeListener(this);
			currentPage = view.getCurrentItem();
		}
		// A new pager may have a different page count, so the width is measured again.
		requestLayout();
		invalidate();
	}

	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		// Runs after setViewPager so the item goes to the new pager.
		setCurrentItem(initialPosition);
	}

	public void setCurrentItem(int item) {
		if (viewPager != null) {
			viewPager.setCurrentItem(item);
			// With pages present, reads back the item the pager settled on rather than trusting
			// the one asked for.
			currentPage = pageCount() > 0 ? viewPager.getCurrentItem() : item;
		} else {
			// setViewPager later overwrites this with the pager's own current item.
			currentPage = item;
		}
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	public void notifyDataSetChanged() {
		requestLayout();
		invalidate();
	}

	/**
	 * Only forwarded; scrolling does not move the filled circle, which changes on selection.
	 */
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
