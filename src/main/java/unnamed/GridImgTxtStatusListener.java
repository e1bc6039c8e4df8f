/*
 * Handles a choice from a status dialog built from a StatusResult. An entry below the action count
 * launches that action with the stored context. The entry just past the actions restarts the
 * view's load task on a new thread, but only when allLoaded is false. Any other entry only
 * dismisses the loading dialog.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3660921.view.CListGridImgTxtView;

/**
 * Handles a choice from a status dialog. Entries 0 to n-1 launch the status actions, and entry n
 * retries unless noRetry is set.
 */
public final class GridImgTxtStatusListener implements DialogInterface.OnClickListener {
	private CListGridImgTxtView view;
	private StatusResult result;
	private Context context;
	private CharSequence[] sequences;
    public GridImgTxtStatusListener(CListGridImgTxtView view, StatusResult result, Context context,
			CharSequence[] sequences) {
    	this.view = view;
    	this.result = result;
    	this.context = context;
    	this.sequences = sequences;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
    	// Dismissed first, whichever entry is chosen.
    	CListGridImgTxtView.getLoadingDialog(view).dismiss();
        // Example: with 3 actions, which 0–2 launches an action and which 3 retries.
        if (which < result.actions.size()) {
            // The cast assumes every element of actions is an ActionItem.
            ActionItem action = (ActionItem)result.actions.get(which);
            ActionLauncher.launch(context, action, null);
        } else if ((which == result.actions.size()) && (!result.allLoaded)) {
            // the entry after the actions retries the load
            new Thread(CListGridImgTxtView.getLoadTask(view)).start();
        }
	}
}
