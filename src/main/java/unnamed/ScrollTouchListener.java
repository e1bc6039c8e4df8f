package unnamed;

import android.view.MotionEvent;

import cn.zhui.client3660921.view.WeShopDetailPageView;

/**
 * On each touch the detail page dismisses the activity's panel. The panel is made untouchable
 * while the spinner is visible with any entry past the first selected, and touchable otherwise.
 */
public final class ScrollTouchListener implements TouchEventListener
{
	private WeShopDetailPageView view;
	
	public ScrollTouchListener(WeShopDetailPageView view)
	{
		this.view = view;
	}
	
	@Override
	public final void onTouchEvent(MotionEvent event)
	{
		WeShopDetailPageView.getActivity(view).dismissPanel();
		
		if (WeShopDetailPageView.isSpinnerVisible(view) && WeShopDetailPageView.getSpinner(view).getSelectedItemPosition() != 0)
		{
			WeShopDetailPageView.getActivity(view).panel.setTouchable(false);
		}
		else
		{
			WeShopDetailPageView.getActivity(view).panel.setTouchable(true);
		}
	}
}
