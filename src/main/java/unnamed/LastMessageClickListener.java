/*
 * Opens BaseActivity for one inbox conversation, passing a minimal action and the conversation
 * itself as extras, and starts it for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.BaseActivity;

/** Opens the chat of an inbox row; coming back from it with 60235 reloads the inbox. */
public final class LastMessageClickListener implements View.OnClickListener {
	private LastMessageAdapter adapter;
	private LastMessageItem item;

	public LastMessageClickListener(LastMessageAdapter adapter, LastMessageItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// A fresh ActionItem that carries only the conversation's title. The conversation itself
		// travels in the ChatTarget extra.
		ActionItem action = new ActionItem();
		action.title = this.item.title;
		Intent intent = new Intent(this.adapter.activity, BaseActivity.class);
		intent.putExtra("ActionItem", action);
		intent.putExtra("ChatTarget", this.item);
		// The request code is returned to the activity's onActivityResult, which lets that
		// activity tell this return apart from others.
		this.adapter.activity.startActivityForResult(intent, 60234);
	}
}
