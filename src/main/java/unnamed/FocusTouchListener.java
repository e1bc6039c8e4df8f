/*
 * Gives a touched view input focus on press or release when it does not already have it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3660921.main;

public final class FocusTouchListener implements View.OnTouchListener
{
    public FocusTouchListener(main activity)
      {
      }

    public final boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_UP:
            if (!v.hasFocus())
                v.requestFocus();
            break;
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after focus is requested.
        return false;
    }
}
