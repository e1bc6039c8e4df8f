/*
 * Posted to the UI handler when the order-finish request reports failure. It shows the message
 * from that request's StatusInfo in the evaluation view's message dialog.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopEvaluationView;

final class ShowSubmitErrorRunnable implements Runnable
{
	private SubmitRunnable submitRunnable;
	private StatusResult statusResult;

	ShowSubmitErrorRunnable(SubmitRunnable runnable, StatusResult result)
	{
		submitRunnable = runnable;
		statusResult = result;
	}

	@Override
	public final void run()
	{
		WeShopEvaluationView.showMessageDialog(submitRunnable.clickListener.evaluationView, WeShopEvaluationView.getBaseActivity(submitRunnable.clickListener.evaluationView), statusResult.message);
	}
}
