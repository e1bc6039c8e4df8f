/*
 * Lets any touch dismiss the loading view at once, by cancelling the pending hide callback and
 * hiding the view directly.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3660921.main;

public final class HideOnTouchListener implements View.OnTouchListener {
    private main activity;

    public HideOnTouchListener(main activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        main.getHandler().removeCallbacks(main.getHideRunnable(activity));
        main.getLoadingView(activity).setVisibility(View.GONE);
        // Returning true consumes the touch, so it does not reach the views underneath.
        return true;
    }
}
