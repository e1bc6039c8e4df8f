/*
 * Closes the argue screen on click by finishing the WeShopArgueActivity it was built with.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.WeShopArgueActivity;

public final class ArgueCloseClickListener implements View.OnClickListener {
	private WeShopArgueActivity activity;

	public ArgueCloseClickListener(WeShopArgueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
