/*
 * A relative layout that hands every dispatched touch event to an optional listener and then
 * dispatches it as usual. The listener observes gestures but cannot keep them from the children.
 * It also holds a touchable flag that outside code sets.
 */
package cn.zhui.client3660921.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.TouchEventListener;

/**
 * The container a screen's view is embedded in. Every touch that reaches it is reported to its
 * touch listener before the children see it.
 */
public class LayoutRelative extends RelativeLayout {
	private TouchEventListener touchListener;
	/** Whether a sideways swipe may move this layout (the article reader allows it only at its left edge). */
	private boolean touchable = true;

	public LayoutRelative(Context context) {
		super(context);
	}

	public LayoutRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTouchEventListener(TouchEventListener listener) {
		this.touchListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// With no listener set, dispatch is exactly that of a plain RelativeLayout.
		if (this.touchListener != null) {
			this.touchListener.onTouchEvent(event);
		}
		// Whatever the listener does, normal dispatch still runs, and its result is what the
		// parent receives.
		return super.dispatchTouchEvent(event);
	}

	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}
}
