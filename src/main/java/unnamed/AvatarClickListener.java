/*
 * Builds or takes the action for a tapped avatar and launches it from the owning activity; a null
 * action makes the tap do nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.view.WeShopMessageHistroyListView;

/** Opens the page of a post's or reply's author, or of the other side of a chat (action 200009). */
public final class AvatarClickListener implements View.OnClickListener {
	private BaseActivity activity;
	private ActionItem action;

	public AvatarClickListener(MessageAdapter adapter, MessageItem item) {
		this.activity = adapter.activity;
		// Own messages get no action, so tapping one's own avatar does nothing; the other side's
		// page opens with '&hpUid=' and the chat target's id, so id 42 gives '&hpUid=42'.
		if (!item.fromSelf) {
			this.action = new ActionItem();
			this.action.type = ActionItem.TYPE_USER_PAGE;
			this.action.title = WeShopMessageHistroyListView.getChatTarget(adapter.owner).title;
			this.action.actionParam = "&hpUid=" + WeShopMessageHistroyListView.getChatTarget(adapter.owner).userId;
		}
	}

	AvatarClickListener(DetailPageUpdater parent, DetailItem item) {
		this.activity = parent.activity;
		this.action = item.user.action;
	}

	AvatarClickListener(ReplyListAdapter adapter, DetailItem item) {
		this.activity = adapter.activity;
		this.action = item.user.action;
	}

	@Override
	public void onClick(View view) {
		if (this.action != null) {
			ActionLauncher.launch(this.activity, this.action, null);
		}
	}
}
