/*
 * Hides the activity's info tip after starting a one-second fade from full to zero opacity on it.
 */
package unnamed;

import android.view.animation.AlphaAnimation;

import cn.zhui.client3660921.HtmlModeActivity;

public final class FadeOutRunnable implements Runnable
{
	private HtmlModeActivity activity;
	
	public FadeOutRunnable(HtmlModeActivity activity)
	{
		this.activity = activity;
	}
	
    @Override
    public final void run() {
        //Fade out infoTip
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(1000);
        HtmlModeActivity.getInfoTip(activity).startAnimation(animation); 
        // Visibility is set to GONE right after the animation starts, not when it ends.
        HtmlModeActivity.getInfoTip(activity).setVisibility(android.view.View.GONE);
    }
}
