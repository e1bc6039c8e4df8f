package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.FileListActivity;
import cn.zhui.client3660921.view.ActionView;

public final class ActionFileListClickListener implements View.OnClickListener {
	private ActionView view;

	public ActionFileListClickListener(ActionView paramActionView) {
		this.view = paramActionView;
	}

	@Override
	public final void onClick(View paramView) {
		Intent localIntent = new Intent(paramView.getContext(),
				FileListActivity.class);
		localIntent.putExtra("isExtends", true);
		// The result returns to the view's activity under request code 3. isExtends is always true
		// here.
		ActionView.getActivity(this.view).startActivityForResult(localIntent, 3);
	}
}
