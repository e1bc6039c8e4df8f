/*
 * Serves as both the row button's click listener and the menu's item listener: the constructor
 * copies the non-hidden actions once, the view click shows them through MoreListener.showMenu, and
 * the chosen item indexes that same filtered list.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

/** The button of a feed row with several actions: a menu of the visible ones, whose pick runs. */
final class CommentsMoreListener implements View.OnClickListener, DialogInterface.OnClickListener {
	private FullListAdapter adapter;
	private ArrayList actions = new ArrayList();

	CommentsMoreListener(FullListAdapter adapter, FeedItem item) {
		this.adapter = adapter;
		for (int i = 0; i < item.actions.size(); i++) {
			if (!((ActionItem) item.actions.get(i)).hidden) {
				this.actions.add(item.actions.get(i));
			}
		}
	}

	@Override
	public final void onClick(View view) {
		MoreListener.showMenu(this.adapter.activity, this.actions, this);
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// which is used as an index into the filtered list that was passed to showMenu, not into
		// item.actions.
		ActionLauncher.launch(this.adapter.activity, (ActionItem) this.actions.get(which), null);
	}
}
