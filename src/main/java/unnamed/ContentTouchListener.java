/*
 * Tracks horizontal drags on the content view to decide whether the side slide layout may take
 * touches, and shows the menu and back button in place of the toolbar unless the item's lockState
 * is 1.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3660921.view.ContentShowView;

public final class ContentTouchListener
  implements View.OnTouchListener
{
  private ActionItem item;
  private ContentShowView view;
  public ContentTouchListener(ContentShowView view, ActionItem item)
  {
    this.view = view;
	  this.item = item;
  }

  //onTouch处理屏幕滑动
  //如果lockState != 1, 隐藏最下面的toolbar, 显示菜单和返回按钮
  // ACTION_DOWN : 记录x位置, 如果没有焦点，获取
  // ACTION_UP : 如果没有焦点，获取
  // ACTION_MOVE : 记录x位置, 如果未横向滚动且向右滑动，允许侧滑，否则禁止
  public final boolean onTouch(View v, MotionEvent event)
  {
      // This check runs on every touch event, not only the first one.
      if (item.lockState != 1) {
          view.toolbar.setVisibility(View.GONE);
          view.menu.setVisibility(View.VISIBLE);
          view.goback.setVisibility(View.VISIBLE);
      }
      switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
          view.x1 = event.getX();
          if (!v.hasFocus()) {
              v.requestFocus();
          }
          break;
      case MotionEvent.ACTION_UP:
          if (!v.hasFocus()) {
              v.requestFocus();
          }
          break;
      case MotionEvent.ACTION_MOVE:
          view.x2 = event.getX();

          // Example: x1 = 100 and x2 = 160 gives -60, a rightward drag, so with no horizontal
          // scroll the slide layout is enabled; a leftward drag or a scrolled view disables it.
          if ((v.getScrollX() == 0) && (view.x1 - view.x2 < 0.0F)) {
              view.context.slideLayout.setTouchable(true);
          } else {
              view.context.slideLayout.setTouchable(false);
          }
          break;
      }

      // Returning false leaves the event to the view's own handling, so scrolling and clicks still
      // work.
      return false;
  }
}
