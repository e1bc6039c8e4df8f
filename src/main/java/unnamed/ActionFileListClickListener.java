/*
 * Opens the file list screen for picking a file, with isExtends set, and starts it for a result
 * with request code 3 so the choice returns to the ActionView's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.FileListActivity;
import cn.zhui.client3660921.view.ActionView;

public final class ActionFileListClickListener implements View.OnClickListener {
	private ActionView view;

	public ActionFileListClickListener(ActionView actionView) {
		this.view = actionView;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(v.getContext(),
				FileListActivity.class);
		intent.putExtra("isExtends", true);
		ActionView.getActivity(this.view).startActivityForResult(intent, 3);
	}
}
