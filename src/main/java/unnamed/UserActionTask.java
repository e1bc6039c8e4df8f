/*
 * Defers opening a user action: the background step does nothing, so execute only moves the
 * launcher's open call to onPostExecute on the UI thread, with the stored mode, inner item,
 * container and layout params.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3660921.component.LayoutRelative;

/**
 * Opens an action about a user (such as talking to the seller, type 240 with toUID) once the UI
 * thread is free, the way the launcher opens any action.
 */
public final class UserActionTask extends AsyncTask {
	private Context context;
	private ActionItem item;
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;

	public UserActionTask(Context context, ActionItem item, int mode, InnerItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.item = item;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		// The launcher always receives an empty string, never null, for the extra parameters here.
		ActionLauncher.open(this.context, this.item, "", this.mode, this.innerItem, this.container, this.layoutParams);
	}
}
