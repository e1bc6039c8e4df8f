/*
 * Click handler for the home entry of the menu bar: it brings the main activity to the front from
 * the adapter's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.main;

final class MenuHomeClickListener implements View.OnClickListener {
	private ActionItemAdapter adapter;

	MenuHomeClickListener(ActionItemAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		// The menu closes before navigating.
		adapter.menuBar.close();
		// setFlags replaces every flag already set, so SINGLE_TOP has to be added after it, not
		// before.
		Intent intent = new Intent(adapter.activity, main.class);
		// CLEAR_TOP with SINGLE_TOP returns to an existing main instance and delivers the intent
		// to it instead of recreating it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		adapter.activity.startActivity(intent);
	}
}
