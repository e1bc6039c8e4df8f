/*
 * A name's click handler built from either the detail page or its reply list; both only lend the
 * activity, and the author's action is launched when present.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.BaseActivity;

/** Opens the page of a post's or reply's author from the name. */
final class AuthorNameClickListener implements View.OnClickListener {
	private BaseActivity activity;
	private DetailItem item;

	AuthorNameClickListener(DetailPageUpdater parent, DetailItem item) {
		this.activity = parent.activity;
		this.item = item;
	}

	AuthorNameClickListener(ReplyListAdapter adapter, DetailItem item) {
		this.activity = adapter.activity;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		// Authors without an action ignore the click.
		if (this.item.user.action != null) {
			ActionLauncher.launch(this.activity, this.item.user.action, null);
		}
	}
}
