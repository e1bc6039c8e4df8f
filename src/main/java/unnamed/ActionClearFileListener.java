package unnamed;

import android.net.Uri;
import android.view.View;

import cn.zhui.client3660921.view.ActionView;

public final class ActionClearFileListener implements View.OnClickListener {
	private ActionView view;

	public ActionClearFileListener(ActionView paramActionView) {
		this.view = paramActionView;
	}

	@Override
	public final void onClick(View paramView) {
		// Clears the chosen file and switches back from the preview to the picker.
		ActionView.setFileUri(this.view, (Uri) null);
		ActionView.getFilePickView(this.view).setVisibility(0);
		ActionView.getFilePreviewView(this.view).setVisibility(8);
	}
}
