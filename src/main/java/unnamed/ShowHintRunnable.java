/*
 * Posted by AddPicClickListener when the evaluation view has no cover entry. It shows the no-cover
 * hint string in the view's message dialog, using the base activity for both context and string
 * lookup.
 */
package unnamed;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopEvaluationView;

final class ShowHintRunnable implements Runnable
{
	private AddPicClickListener parentListener;

	ShowHintRunnable(AddPicClickListener listener)
	{
		parentListener = listener;
	}

	@Override
	public final void run()
	{
		WeShopEvaluationView.showMessageDialog(parentListener.evaluationView, WeShopEvaluationView.getBaseActivity(parentListener.evaluationView), WeShopEvaluationView.getBaseActivity(parentListener.evaluationView).getString(R.string.evaluation_no_cover_hint));
	}
}
