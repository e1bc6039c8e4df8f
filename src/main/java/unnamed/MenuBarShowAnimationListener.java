/*
 * Counterpart of MenuBarHideAnimationListener for showing the menu bar. The bar is flagged as
 * animating at the start, and at the end it is flagged as shown and no longer animating.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3660921.view.BaseMenuBar;

public final class MenuBarShowAnimationListener implements
		Animation.AnimationListener
{

	private BaseMenuBar menuBar;

	public MenuBarShowAnimationListener(BaseMenuBar menuBar)
	{
		super();
		this.menuBar = menuBar;
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
		BaseMenuBar.setAnimating(this.menuBar, true);
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		BaseMenuBar.setShown(menuBar, true);
		BaseMenuBar.setAnimating(menuBar, false);
	}
}
