package unnamed;

import android.view.View;

import cn.zhui.client3660921.BaseActivity;

/** Opens the page of a post's or reply's author from the name. */
final class TitleClickListener2 implements View.OnClickListener {
	private BaseActivity activity;
	private DetailItem item;

	TitleClickListener2(DetailPageUpdater parent, DetailItem item) {
		this.activity = parent.activity;
		this.item = item;
	}

	TitleClickListener2(ReplyListAdapter adapter, DetailItem item) {
		this.activity = adapter.activity;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		if (this.item.user.action != null) {
			ActionLauncher.launch(this.activity, this.item.user.action, null);
		}
	}
}
