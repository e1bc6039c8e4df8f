/*
 * Click listener that runs the first item of an action group through the ActionView, passing along
 * the view's activity and the extra of its data.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.ActionView;

public final class ActionItemClickListener implements View.OnClickListener {
	private ActionView actionView;
	private ActionGroup group;

	public ActionItemClickListener(ActionView actionView, ActionGroup group) {
		super();
		this.actionView = actionView;
		this.group = group;
	}

	@Override
	public final void onClick(View view) {
		// Only item 0 of the group is run, however many items the group holds.
		ActionView.runAction(actionView, ActionView.getActivity(actionView),
				(ActionItem) group.items.get(0), ActionView.getData(actionView).extra);
	}
}
