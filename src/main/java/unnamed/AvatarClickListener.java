package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.WeShopMessageHistroyListView;

/** A tap on the avatar of the other side of a chat opens that user's page (action 200009). */
public final class AvatarClickListener implements View.OnClickListener {
	private MessageAdapter adapter;
	private MessageItem item;

	public AvatarClickListener(MessageAdapter adapter, MessageItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (!this.item.fromSelf) {
			ActionItem action = new ActionItem();
			action.type = 200009;
			action.title = WeShopMessageHistroyListView.getChatTarget(this.adapter.owner).title;
			action.actionParam = "&hpUid=" + WeShopMessageHistroyListView.getChatTarget(this.adapter.owner).userId;
			ActionLauncher.launch(this.adapter.activity, action, null);
		}
	}
}
