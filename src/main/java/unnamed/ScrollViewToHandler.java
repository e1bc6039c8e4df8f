/*
 * Moves a MyScrollViewTo's scroll offset toward 0, one step every 5 ms, while auto scroll is on.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3660921.component.MyScrollViewTo;

public final class ScrollViewToHandler extends Handler {
	private MyScrollViewTo target;

	public ScrollViewToHandler(MyScrollViewTo scrollViewTo) {
		super();
		this.target = scrollViewTo;
	}

	@Override
	public final void handleMessage(Message msg) {
		if ((MyScrollViewTo.getScrollOffset(this.target) != 0)
				&& (MyScrollViewTo.isAutoScroll(this.target))) {
			MyScrollViewTo.addScrollOffset(this.target, MyScrollViewTo.getScrollStep(this.target));
			// The offset snaps to 0 once it crosses zero in the step's direction: offset -12 with
			// step 5 goes to -7, then -2, then 3, which becomes 0.
			if ((((MyScrollViewTo.getScrollStep(this.target) < 0)
					&& (MyScrollViewTo.getScrollOffset(this.target) < 0)) || ((MyScrollViewTo
					.getScrollStep(this.target) > 0) && (MyScrollViewTo.getScrollOffset(this.target) > 0))))
				MyScrollViewTo.setScrollOffset(this.target, 0);
			MyScrollViewTo.getScrollView(this.target).scrollTo(0,
					MyScrollViewTo.getScrollOffset(this.target));
			// After the offset reaches 0, one more message runs and stops, because the offset
			// check fails.
			sendEmptyMessageDelayed(0, 5L);
		}
	}
}
