/*
 * Opens the account screen from the options list with the "isExtends" extra set to true, using the
 * adapter's activity both to build the intent and to start it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.UserInfoActivity;

/** Option 1: the account entry (my account). */
final class UserInfoOpenListener implements View.OnClickListener {
	private OptionAdapter parent;

	UserInfoOpenListener(OptionAdapter parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.parent.activity, UserInfoActivity.class);
		intent.putExtra("isExtends", true);
		this.parent.activity.startActivity(intent);
	}
}
