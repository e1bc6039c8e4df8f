/*
 * Launches item.actions.get(0) through ActionLauncher with a null third argument; a row whose
 * action list is empty ignores the click.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/** Opens the first action of a list row. */
final class CListItemClickListener implements View.OnClickListener {
	private Context context;
	private FeedItem item;

	CListItemClickListener(Context context, FeedItem item) {
		this.context = context;
		this.item = item;
	}

	@Override
	public void onClick(View view) {
		if (this.item.actions.size() > 0) {
			ActionLauncher.launch(this.context, (ActionItem) this.item.actions.get(0), null);
		}
	}
}
