/*
 * Shows the image of a form field in ImageViewDialogActivity when it is tapped, passing the
 * field's source id as SourceID. No result is expected, so the activity is started plainly.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.ImageViewDialogActivity;
import cn.zhui.client3660921.view.ActionView;

public final class ActionImageClickListener implements View.OnClickListener {
	private ActionView view;
	private SourceInfo sourceInfo;

	public ActionImageClickListener(ActionView actionView,
			SourceInfo info) {
		this.view = actionView;
		this.sourceInfo = info;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(ActionView.getActivity(this.view),
				ImageViewDialogActivity.class);
		intent.putExtra("SourceID", this.sourceInfo.sourceId);
		ActionView.getActivity(this.view).startActivity(intent);
	}
}
