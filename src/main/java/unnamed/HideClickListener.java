/*
 * Hides the activity's progress view when the view this listener is attached to is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.BaseActivity;

public final class HideClickListener implements View.OnClickListener
{
	private BaseActivity activity;
	
	public HideClickListener(BaseActivity baseActivity)
	{
		activity = baseActivity;
	}
	
	public final void onClick(View v)
	{
		activity.progressView.setVisibility(View.GONE);
	}
}
