/*
 * Forwards every touch event to the activity's onScreenTouch, ignoring the event's details.
 */
package unnamed;

import android.view.MotionEvent;

import cn.zhui.client3660921.BaseActivity;

public final class TouchListener implements TouchEventListener
{
	private BaseActivity activity;
	
	public TouchListener(BaseActivity baseActivity)
	{
		activity = baseActivity;
	}

	@Override
	public final void onTouchEvent(MotionEvent event)
	{
		activity.onScreenTouch();
	}
}
