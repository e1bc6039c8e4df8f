/*
 * A scroll view that, on finger-up, starts a stepped scroll back to the top. A separate handler
 * drives the scroll and reads and updates the shared offset, step and auto-scroll flag through the
 * static accessors. A new finger-down clears the flag, which is how the handler's loop is told to
 * stop.
 */
package cn.zhui.client3660921.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import unnamed.ScrollViewToHandler;

/**
 * A scroll view that, when let go, scrolls back to the top in small steps of a tenth of the way.
 * Touching it again stops the scrolling.
 */
public class MyScrollViewTo extends ScrollView {
	/**
	 * The scroll position the stepping has reached. It starts at getScrollY() and is moved by
	 * addScrollOffset.
	 */
	private int scrollOffset;
	private int scrollStep;
	private boolean autoScroll;
	private ScrollViewToHandler handler = new ScrollViewToHandler(this);

	public MyScrollViewTo(Context context) {
		this(context, null);
	}

	public MyScrollViewTo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.autoScroll = false;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			scrollBackToTop();
		}
		// The gesture still goes to the normal scroll handling, so flings and drags work as in any
		// ScrollView.
		return super.onTouchEvent(event);
	}

	public void scrollBackToTop() {
		this.scrollOffset = getScrollY();
		// The step is a tenth of the starting offset, at least 1, and negative to move up. From
		// 250 it is -25, about ten steps. From 5 it is -1, five steps. The step is fixed at the
		// start, so every step is the same size.
		this.scrollStep = -Math.max(1, this.scrollOffset / 10);
		this.autoScroll = true;
		// Message 0 starts the handler's loop. This happens on every finger-up, even when the view
		// is already at the top.
		this.handler.sendEmptyMessage(0);
	}

	public static int getScrollOffset(MyScrollViewTo view) {
		return view.scrollOffset;
	}

	public static void setScrollOffset(MyScrollViewTo view, int offset) {
		view.scrollOffset = offset;
	}

	public static void addScrollOffset(MyScrollViewTo view, int step) {
		view.scrollOffset += step;
	}

	public static int getScrollStep(MyScrollViewTo view) {
		return view.scrollStep;
	}

	public static boolean isAutoScroll(MyScrollViewTo view) {
		return view.autoScroll;
	}

	public static ScrollView getScrollView(MyScrollViewTo view) {
		return view;
	}
}
