/*
 * Lets a form's file field drop its chosen file by changing the owning ActionView's state and its
 * two views together.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.ActionView;

public final class ActionClearFileListener implements View.OnClickListener {
	private ActionView view;

	public ActionClearFileListener(ActionView actionView) {
		this.view = actionView;
	}

	@Override
	public final void onClick(View v) {
		// Clears the chosen file and switches back from the preview to the picker.
		ActionView.setFileUri(this.view, null);
		// Both visibilities are set, so after the click only the picker shows.
		ActionView.getFilePickView(this.view).setVisibility(View.VISIBLE);
		ActionView.getFilePreviewView(this.view).setVisibility(View.GONE);
	}
}
