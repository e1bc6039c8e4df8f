/*
 * Click handler that finishes the activity held by the options adapter.
 */
package unnamed;

import android.view.View;

/** Option 6: closes the options list. */
final class OptionListCloseListener implements View.OnClickListener {
	private OptionAdapter parent;

	OptionListCloseListener(OptionAdapter parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View view) {
		this.parent.activity.finish();
	}
}
