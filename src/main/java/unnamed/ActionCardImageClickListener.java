/*
 * When a card image is clicked, starts the image viewer from the activity of the owning
 * ActionView, naming the card's source.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.ImageViewDialogActivity;
import cn.zhui.client3660921.view.ActionView;

/**
 * Opens the image viewer for one source.
 */
public final class ActionCardImageClickListener implements View.OnClickListener {
	private ActionView actionView;
	private SourceInfo source;

	public ActionCardImageClickListener(ActionView actionView, SourceInfo source) {
		super();
		this.actionView = actionView;
		this.source = source;
	}

	@Override
	public final void onClick(View view) {
		// The ActionView's activity, not the clicked view's context, both builds the intent and
		// starts it.
		Intent intent = new Intent(ActionView.getActivity(actionView),
				ImageViewDialogActivity.class);
		// Only the source id is passed, under the SourceID extra.
		intent.putExtra("SourceID", source.sourceId);
		ActionView.getActivity(actionView).startActivity(intent);
	}
}
