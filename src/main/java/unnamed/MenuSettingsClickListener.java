/*
 * Click handler that starts the options list activity from the adapter's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.OptionListActivity;

/** Settings (105): the bar closes and the options list opens. */
final class MenuSettingsClickListener implements View.OnClickListener {
	private ActionItemAdapter adapter;

	MenuSettingsClickListener(ActionItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		this.adapter.menuBar.close();
		Intent intent = new Intent(this.adapter.activity, OptionListActivity.class);
		// The options list gets isExtends as a boolean extra, and this path always passes true.
		intent.putExtra("isExtends", true);
		this.adapter.activity.startActivity(intent);
	}
}
