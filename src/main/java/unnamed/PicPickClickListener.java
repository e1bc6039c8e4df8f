package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.view.WeShopEvaluationView;

import java.io.Serializable;

/**
 * Opens the picture picker and sends it the cover info and the pictures already selected.
 */
final class PicPickClickListener implements View.OnClickListener {

	private EvaluationAdapter adapter;

	PicPickClickListener(EvaluationAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		Intent localIntent = new Intent(WeShopEvaluationView.getBaseActivity(adapter.items),
				BaseActivity.class);
		ActionItem localActionItem = new ActionItem();
		localActionItem.type = ActionItem.TYPE_PHOTO_PICKER;
		// Needs at least one cover entry, and only the first is sent. The cast picks the
		// Serializable overload of putExtra.
		localIntent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCoverList(adapter.items)
				.get(0));
		localIntent.putExtra("ActionItem", localActionItem);
		localIntent.putParcelableArrayListExtra("SelectedPics",
				WeShopEvaluationView.getSelectedPics(adapter.items));
		// The result comes back to the activity's onActivityResult under this request code, so
		// both places must use the same code.
		WeShopEvaluationView.getBaseActivity(adapter.items).startActivityForResult(
				localIntent, 60234);
	}
}
