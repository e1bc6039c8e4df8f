/*
 * Each click starts a new thread that runs an update check; nothing stops a second tap from
 * starting another.
 */
package unnamed;

import android.view.View;

/** Option 3: checks for a new version on its own thread. */
final class UpdateCheckClickListener implements View.OnClickListener {
	final OptionAdapter parent;

	UpdateCheckClickListener(OptionAdapter parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View view) {
		new Thread(new UpdateCheckTask(this)).start();
	}
}
