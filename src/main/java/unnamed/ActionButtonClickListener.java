/*
 * Forwards a click on a form action button to ActionView.performAction, passing the clicked view's
 * context, the button's action and the form's field list, and reaching the view through the task
 * that built the button.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.ActionView;

import java.util.ArrayList;

final class ActionButtonClickListener implements View.OnClickListener {
	private ActionBuildViewsTask parent;
	private ActionItem item;
	private ArrayList items;

	ActionButtonClickListener(ActionBuildViewsTask parent, ActionItem item,
			ArrayList items) {
		this.parent = parent;
		this.item = item;
		this.items = items;
	}

	@Override
	public final void onClick(View view) {
		ActionView.performAction(parent.actionView, view.getContext(), this.item, this.items);
	}
}
