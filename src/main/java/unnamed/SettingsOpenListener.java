/*
 * Click handler created by OptionAdapter that opens the local settings screen from the adapter's
 * activity. No extras are passed with the intent.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.LocalSettingsActivity;

final class SettingsOpenListener implements View.OnClickListener {

	private OptionAdapter owner;
	
	SettingsOpenListener(OptionAdapter adapter) {
		this.owner = adapter;
	}
	
	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.owner.activity,
				LocalSettingsActivity.class);
		this.owner.activity.startActivity(intent);
	}
	
}
