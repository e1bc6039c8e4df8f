/*
 * Implementers receive each MotionEvent; the method returns nothing, so it cannot consume a touch.
 */
package unnamed;

import android.view.MotionEvent;

/** Told of every touch that reaches a screen's container. */
public interface TouchEventListener {
	void onTouchEvent(MotionEvent event);
}
