/*
 * On click, starts the main activity from the finish view's activity. CLEAR_TOP together with
 * SINGLE_TOP removes the activities above an existing main instance and reuses that instance
 * instead of creating a new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.main;
import cn.zhui.client3660921.view.WeShopFinishView;

public final class HomeClickListener implements View.OnClickListener {
	private WeShopFinishView view;

	public HomeClickListener(WeShopFinishView view) {
		this.view = view;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(WeShopFinishView.getActivity(this.view),
				main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		WeShopFinishView.getActivity(this.view).startActivity(intent);
	}
}
