/*
 * Handles taps on the evaluation view's add-picture control. If the view has at least one cover
 * entry, it starts BaseActivity for a result with a photo-picker action, the first cover and the
 * current selection. Otherwise it posts a hint dialog to the view's UI handler.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.view.WeShopEvaluationView;

import java.io.Serializable;

public final class AddPicClickListener implements View.OnClickListener
{
	final WeShopEvaluationView evaluationView;

	public AddPicClickListener(WeShopEvaluationView view)
	{
		evaluationView = view;
	}

	@Override
	public final void onClick(View view)
	{
		if (WeShopEvaluationView.getCoverList(evaluationView).size() > 0)
		{
			Intent intent = new Intent(WeShopEvaluationView.getBaseActivity(evaluationView), BaseActivity.class);
			ActionItem actionItem = new ActionItem();
			actionItem.type = ActionItem.TYPE_PHOTO_PICKER;
			// Only the first cover is sent, and the size check above guarantees that index 0
			// exists.
			intent.putExtra("CoverInfo", (Serializable)WeShopEvaluationView.getCoverList(evaluationView).get(0));
			intent.putExtra("ActionItem", actionItem);
			intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(evaluationView));
			// Request code 60234 is the code PicSelectResultListener matches when the chosen
			// pictures come back.
			WeShopEvaluationView.getBaseActivity(evaluationView).startActivityForResult(intent, 60234);
		}
		else
		{
			WeShopEvaluationView.getUiHandler(evaluationView).post(new ShowHintRunnable(this));
		}
	}
}
