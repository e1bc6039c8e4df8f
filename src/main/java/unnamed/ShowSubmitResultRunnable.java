/*
 * Posted to the UI handler when a comment-mode submission reports failure. It shows the message
 * from the SendCommentResult's status in the evaluation view's message dialog.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopEvaluationView;

final class ShowSubmitResultRunnable implements Runnable
{
	private SubmitRunnable submitRunnable;
	private SendCommentResult submitResult;

	ShowSubmitResultRunnable(SubmitRunnable runnable, SendCommentResult result)
	{
		submitRunnable = runnable;
		submitResult = result;
	}

	@Override
	public final void run()
	{
		WeShopEvaluationView.showMessageDialog(submitRunnable.clickListener.evaluationView, WeShopEvaluationView.getBaseActivity(submitRunnable.clickListener.evaluationView), submitResult.status.message);
	}
}
