package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;

import cn.zhui.client3660921.view.ActionView;

import java.util.ArrayList;

/**
 * Builds the form's views, then marks the view loaded and replays any result that arrived before.
 */
public final class ActionBuildViewsTask implements Runnable {
	final ActionView actionView;

	public ActionBuildViewsTask(ActionView paramActionView) {
		this.actionView = paramActionView;
	}

	@Override
	public final void run() {
		// showType 0 adds the fields one by one, followed by a row of action buttons. Other types
		// are built by buildContent.
		if (ActionView.getForm(actionView).showType == 0) {
			int i = ActionView.getForm(actionView).fields.size();
			for (int j = 0; ; j++) {
				if (j >= i) {
					ActionView.onFieldsAdded(actionView);
					LinearLayout localLinearLayout = new LinearLayout(
							ActionView.getActivity(actionView));
					localLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
							-1, -1));
					localLinearLayout.setOrientation(0);
					// 53 is TOP | RIGHT, so the buttons sit at the top right.
					localLinearLayout.setGravity(53);
					// Without actions, no button row is added.
					if ((ActionView.getForm(actionView).actions == null)
							|| (ActionView.getForm(actionView).actions.size() <= 0))
						break;
					for (int k = 0; k < ActionView.getForm(actionView).actions
							.size(); k++) {
						Button localButton = new Button(ActionView.getActivity(actionView));
						localButton.setBackgroundResource(2130837650);
						localButton.setTextColor(actionView.getResources()
								.getColor(2131230831));
						localButton
								.setText(((ActionItem) ActionView.getForm(actionView).actions
										.get(k)).title);
						localButton.setTextSize(20.0F);
						// Padding and margins here are in pixels.
						localButton.setPadding(60, 15, 60, 15);
						ActionItem localActionItem = (ActionItem) ActionView.getForm(actionView).actions
								.get(k);
						ArrayList localArrayList = ActionView.getForm(actionView).fields;
						localButton.setOnClickListener(new ActionButtonClickListener(
								this, localActionItem, localArrayList));
						LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
								-2, -2);
						localLayoutParams.setMargins(0, 20, 8, 0);
						localLinearLayout.addView(localButton, localLayoutParams);
						// addView throws for a view that already has a parent. Removing the row
						// first lets it be re-added on each pass, so it ends up added exactly
						// once.
						ActionView.getContentLayout(actionView).removeView(localLinearLayout);
						ActionView.getContentLayout(actionView).addView(
								localLinearLayout,
								new LinearLayout.LayoutParams(-1, -2));
					}
					break;
				}
				// A field that fails to build is skipped, so the rest still appear.
				try {
					ActionView.addField(actionView, ActionView.getContentLayout(actionView), (SourceInfo) ActionView.getForm(actionView).fields.get(j), j);
				} catch (Exception localException) {
				}
			}
		} else {
			ActionView.buildContent(actionView, ActionView.getContentLayout(actionView), ActionView.getForm(actionView));
		}
		ActionView.getActivity(actionView).updateDetail(
				ActionView.getForm(actionView).data, null);
		// Loaded is set before the replay, so results that arrive afterwards are handled directly.
		ActionView.setLoaded(actionView, Boolean.valueOf(true));
		if (ActionView.hasPendingResult(actionView)) {
			actionView.handleActivityResult(ActionView.getPendingRequestCode(actionView), ActionView.getPendingResultCode(actionView),
					ActionView.getPendingData(actionView));
			ActionView.setHasPendingResult(actionView, Boolean.valueOf(false));
		}
	}
}
