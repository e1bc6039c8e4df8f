/*
 * Builds an ActionView's form on the thread that runs it, then marks the view loaded and replays
 * any activity result that arrived before it was built. When the form's showType is 0, each field
 * is added one at a time and a row of buttons, one per form action, goes under them. Any other
 * showType hands the whole form to ActionView.buildContent. The pending-result values are the ones
 * ActionActivityResultListener stores while the view is not loaded, so setLoaded must come before
 * the replay check.
 */
package unnamed;

import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.ActionView;

import java.util.ArrayList;

public final class ActionBuildViewsTask implements Runnable {
	final ActionView actionView;

	public ActionBuildViewsTask(ActionView actionView) {
		this.actionView = actionView;
	}

	@Override
	public final void run() {
		if (ActionView.getForm(actionView).showType == 0) {
			int fieldCount = ActionView.getForm(actionView).fields.size();
			// The loop ends only through the break after the last field: with three fields, j runs
			// 0, 1 and 2 adding fields, and at j = 3 the button row is built.
			for (int j = 0; ; j++) {
				if (j >= fieldCount) {
					ActionView.onFieldsAdded(actionView);
					LinearLayout buttonRow = new LinearLayout(
							ActionView.getActivity(actionView));
					buttonRow.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
					buttonRow.setOrientation(LinearLayout.HORIZONTAL);
					buttonRow.setGravity(Gravity.TOP | Gravity.RIGHT);
					// With no actions the row is never attached, and the code goes straight to the
					// detail update below.
					if ((ActionView.getForm(actionView).actions == null)
							|| (ActionView.getForm(actionView).actions.size() <= 0))
						break;
					for (int k = 0; k < ActionView.getForm(actionView).actions
							.size(); k++) {
						Button actionButton = new Button(ActionView.getActivity(actionView));
						actionButton.setBackgroundResource(R.drawable.action_form_button_bg);
						actionButton.setTextColor(actionView.getResources()
								.getColor(R.color.action_button_text));
						actionButton
								.setText(((ActionItem) ActionView.getForm(actionView).actions
										.get(k)).title);
						actionButton.setTextSize(20.0F);
						actionButton.setPadding(60, 15, 60, 15);
						ActionItem buttonAction = (ActionItem) ActionView.getForm(actionView).actions
								.get(k);
						ArrayList formFields = ActionView.getForm(actionView).fields;
						// Each listener gets the form's own fields list, so it sees the field
						// values as they are when the button is pressed.
						actionButton.setOnClickListener(new ActionButtonClickListener(
								this, buttonAction, formFields));
						LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						buttonParams.setMargins(0, 20, 8, 0);
						buttonRow.addView(actionButton, buttonParams);
						// Removing before adding keeps the row attached once, at the end of the
						// content, however many buttons are added to it.
						ActionView.getContentLayout(actionView).removeView(buttonRow);
						ActionView.getContentLayout(actionView).addView(
								buttonRow,
								new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					}
					break;
				}
				// A field that throws while being added is skipped, and the later fields are still
				// added.
				try {
					ActionView.addField(actionView, ActionView.getContentLayout(actionView), (SourceInfo) ActionView.getForm(actionView).fields.get(j), j);
				} catch (Exception e) {
				}
			}
		} else {
			ActionView.buildContent(actionView, ActionView.getContentLayout(actionView), ActionView.getForm(actionView));
		}
		ActionView.getActivity(actionView).updateDetail(
				ActionView.getForm(actionView).data, null);
		ActionView.setLoaded(actionView, true);
		// Only the one stored result is replayed, and the flag is cleared after it is handled.
		if (ActionView.hasPendingResult(actionView)) {
			actionView.handleActivityResult(ActionView.getPendingRequestCode(actionView), ActionView.getPendingResultCode(actionView),
					ActionView.getPendingData(actionView));
			ActionView.setHasPendingResult(actionView, false);
		}
	}
}
