/*
 * Returns to the main activity and finishes the activity of the option adapter.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.main;

/** Option 2: back to the start screen. */
final class HomeOpenListener implements View.OnClickListener {
	private OptionAdapter parent;

	HomeOpenListener(OptionAdapter parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.parent.activity, main.class);
		// With CLEAR_TOP and SINGLE_TOP, an existing main instance is reused and the activities
		// above it are removed, instead of a new instance being created.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.parent.activity.startActivity(intent);
		this.parent.activity.finish();
	}
}
