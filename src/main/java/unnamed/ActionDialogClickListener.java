/*
 * Handles a tap in a dialog whose entries are the response's actions followed by extra entries.
 * Tapping an action launches it. Tapping the entry right after the actions loads more on a
 * background thread while not every action has been loaded. Tapping the last label closes the
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3660921.view.ActionView;

public final class ActionDialogClickListener
	implements android.content.DialogInterface.OnClickListener {
	private ActionView actionView;
	private StatusResult response;
	private CharSequence labels[];

	public ActionDialogClickListener(ActionView actionView,
			StatusResult response, CharSequence labels[]) {
		super();
		this.actionView = actionView;
		this.response = response;
		this.labels = labels;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Indexes below the action count select an action. For example, with 3 actions and
		// allLoaded false, which 3 starts loading more.
		if (which < response.actions.size()) {
			ActionLauncher.launch(ActionView.getActivity(actionView),
					(ActionItem) response.actions.get(which), null);
		} else if (which == response.actions.size() && !response.allLoaded) {
			// The progress dialog is shown before the loading thread starts, so it is already on
			// screen while the load runs.
			ActionView.getProgressDialog(actionView).show();
			// 开启延迟加载数据的线程
			(new Thread(ActionView.getLoadMoreTask(actionView))).start();
		} else if (which == labels.length - 1) {
			ActionView.getActivity(actionView).finish();
		}
	}
}
