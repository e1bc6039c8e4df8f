/*
 * Opens the photo picker from the add-picture cell. It starts BaseActivity for result with a
 * photo-picker action, the first cover entry and the currently selected pictures. The result
 * returns to the evaluation view's activity under request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.view.WeShopEvaluationView;

import java.io.Serializable;

final class PicPickClickListener implements View.OnClickListener {

	private EvaluationAdapter adapter;

	PicPickClickListener(EvaluationAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(WeShopEvaluationView.getBaseActivity(adapter.view),
				BaseActivity.class);
		ActionItem action = new ActionItem();
		action.type = ActionItem.TYPE_PHOTO_PICKER;
		// get(0) throws if the cover list is empty, and the cast requires that first entry to be
		// Serializable.
		intent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCoverList(adapter.view)
				.get(0));
		intent.putExtra("ActionItem", action);
		intent.putParcelableArrayListExtra("SelectedPics",
				WeShopEvaluationView.getSelectedPics(adapter.view));
		WeShopEvaluationView.getBaseActivity(adapter.view).startActivityForResult(
				intent, 60234);
	}
}
