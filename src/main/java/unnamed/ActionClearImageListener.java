package unnamed;

import android.net.Uri;
import android.view.View;

import cn.zhui.client3660921.view.ActionView;

public final class ActionClearImageListener implements View.OnClickListener {
	private ActionView view;

	public ActionClearImageListener(ActionView paramActionView) {
		this.view = paramActionView;
	}

	@Override
	public final void onClick(View paramView) {
		// Clears the chosen image and switches back from the preview to the picker.
		ActionView.setImageUri(this.view, (Uri) null);
		ActionView.getImagePickView(this.view).setVisibility(0);
		ActionView.getImagePreviewView(this.view).setVisibility(8);
	}
}
