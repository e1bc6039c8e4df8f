package unnamed;

import android.net.Uri;
import android.view.View;

import cn.zhui.client3660921.view.ActionView;

public final class ActionClearPhotoListener implements View.OnClickListener {
	private ActionView view;

	public ActionClearPhotoListener(ActionView paramActionView) {
		this.view = paramActionView;
	}

	@Override
	public final void onClick(View paramView) {
		// Clears the chosen photo and its preview bitmap, then hides the clear button.
		ActionView.setPhotoUri(this.view, (Uri) null);
		ActionView.getPhotoHolder(this.view).photoView.setImageBitmap(null);
		ActionView.getPhotoHolder(this.view).clearButton.setVisibility(8);
	}
}
