/*
 * Clears the photo chosen in an ActionView: it drops the stored photo Uri, empties the preview
 * image and hides the clear button until a new photo is set.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.ActionView;

public final class ActionClearPhotoListener implements View.OnClickListener {
	private ActionView view;

	public ActionClearPhotoListener(ActionView actionView) {
		this.view = actionView;
	}

	@Override
	public final void onClick(View v) {
		ActionView.setPhotoUri(this.view, null);
		ActionView.getPhotoHolder(this.view).photoView.setImageBitmap(null);
		ActionView.getPhotoHolder(this.view).clearButton.setVisibility(View.GONE);
	}
}
