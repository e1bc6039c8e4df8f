/*
 * Click handler that tells the activity to select a fixed index, captured at construction, passing
 * true on every click.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.BaseActivity;

public final class ActivityIndexClickListener implements
		android.view.View.OnClickListener {
	private int index;
	private BaseActivity activity;

	public ActivityIndexClickListener(BaseActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	public final void onClick(View v) {
		this.activity.selectIndex(this.index, true);
	}
}
