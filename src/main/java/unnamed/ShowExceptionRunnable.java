/*
 * Posted to the UI handler when submission throws. It shows the exception's message in the
 * evaluation view's message dialog, reaching the view through the submit runnable's click
 * listener.
 */
package unnamed;

import cn.zhui.client3660921.view.WeShopEvaluationView;

final class ShowExceptionRunnable implements Runnable
{
	private SubmitRunnable submitRunnable;
	private Exception exception;

	ShowExceptionRunnable(SubmitRunnable runnable, Exception e)
	{
		submitRunnable = runnable;
		exception = e;
	}

	@Override
	public final void run()
	{
		WeShopEvaluationView.showMessageDialog(submitRunnable.clickListener.evaluationView, WeShopEvaluationView.getBaseActivity(submitRunnable.clickListener.evaluationView), exception.getMessage());
	}
}
