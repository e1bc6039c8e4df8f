/*
 * When the callback reports that data is ready, rebinds the evaluation view with the evaluation
 * data it already holds, read back through the view's own static accessor.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopEvaluationView;

public final class EvaluationRefreshListener implements DetailCallback
{
	private WeShopEvaluationView evaluationView;

	public EvaluationRefreshListener(WeShopEvaluationView view)
	{
		evaluationView = view;
	}

	@Override
	public final void onDataReady()
	{
		WeShopEvaluationView.bindEvaluationData(evaluationView, WeShopEvaluationView.getEvaluationData(evaluationView));
	}
}
