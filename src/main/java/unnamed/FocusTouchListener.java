package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3660921.main;

public final class FocusTouchListener implements View.OnTouchListener
{
    /**
     * The activity argument is not kept.
     */
    public FocusTouchListener(main activity)
      {
      }

    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
    {
        switch (paramMotionEvent.getAction())
        {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_UP:
            if (!paramView.hasFocus())
                paramView.requestFocus();
            break;
        }

        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
