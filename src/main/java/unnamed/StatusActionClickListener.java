/*
 * Whichever dialog button is clicked, this runs the action captured at construction through the
 * launcher, with no extra parameters.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Runs the action offered with a server message.
 */
public final class StatusActionClickListener implements DialogInterface.OnClickListener {
	private Context context;
	private ActionItem action;

	public StatusActionClickListener(Context context, ActionItem action) {
		this.context = context;
		this.action = action;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The which argument is ignored, so the same listener serves any button.
		ActionLauncher.launch(this.context, this.action, null);
	}
}
