/*
 * Hides the activity's progress view when run, for example when it is posted to a handler.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.BaseActivity;

public final class HideProgressRunnable implements Runnable
{
	private BaseActivity activity;
	
	public HideProgressRunnable(BaseActivity baseActivity)
	{
		activity = baseActivity;
	}
	
	public final void run()
	{
		activity.progressView.setVisibility(View.GONE);
	}
}
