/*
 * Touch listener that returns false for every event, leaving the touch to the view's own handling;
 * the constructor ignores its argument.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3660921.view.CListGridView;

public final class NoOpTouchListener implements View.OnTouchListener
{
  public NoOpTouchListener(CListGridView view)
  {
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event)
  {
    return false;
  }
}
