/*
 * Answers the buttons of a status dialog for the content view. Each action button launches its
 * action, and one extra button after them reloads the content.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3660921.view.ContentShowView;

/**
 * Button indexes 0..n-1 run the status actions; index n retries when retry is allowed.
 */
public final class ContentStatusListener implements
		DialogInterface.OnClickListener {

	private ContentShowView view;
	private Context context;
	/**
	 * Supplies the action list and the noRetry flag, which together decide what each button index
	 * does.
	 */
	private StatusResult info;
	private CharSequence[] labels;

	public ContentStatusListener(ContentShowView view,
			StatusResult info, Context context,
			CharSequence[] labels) {
		this.view = view;
		this.info = info;
		this.context = context;
		this.labels = labels;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// For example, with two actions, indexes 0 and 1 launch them, index 2 retries unless
		// noRetry is set, and any higher index does nothing.
		if (which < info.actions.size()) {
			ActionItem actionItem = (ActionItem) info.actions
					.get(which);
			ActionLauncher.launch(context, actionItem,
					null);
		}
		else if (which == info.actions.size() && !info.noRetry) {
			// Retry refetches on a new thread.
			new Thread(view.loadContent).start();
		}
	}

}
