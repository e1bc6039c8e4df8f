/*
 * When detail data becomes ready, passes the action result's data to the ActionView's activity to
 * update its detail, and does nothing when that data is null.
 */
package unnamed;

import cn.zhui.client3660921.view.ActionView;

public final class ActionResultCallback implements DetailCallback {
	private ActionView view;
	private ActionGroup result;

	public ActionResultCallback(ActionView view,
			ActionGroup result) {
		this.view = view;
		this.result = result;
	}

	@Override
	public final void onDataReady() {
		if (this.result.data != null) {
			ActionView.getActivity(this.view).updateDetail(this.result.data, null);
		}
	}
}
