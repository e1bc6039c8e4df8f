/*
 * Runs on the UI handler after a comment-mode submission succeeds. It shows the success toast,
 * sets result code 222 on the base activity and finishes it, reaching the activity through the
 * submit runnable's click listener.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopEvaluationView;

final class FinishAfterSuccessRunnable implements Runnable
{
	private SubmitRunnable submitRunnable;

	FinishAfterSuccessRunnable(SubmitRunnable runnable)
	{
		submitRunnable = runnable;
	}

	@Override
	public final void run()
	{
		Toast.makeText(WeShopEvaluationView.getBaseActivity(submitRunnable.clickListener.evaluationView), R.string.evaluation_submit_success, Toast.LENGTH_SHORT).show();
		WeShopEvaluationView.getBaseActivity(submitRunnable.clickListener.evaluationView).setResult(222);
		WeShopEvaluationView.getBaseActivity(submitRunnable.clickListener.evaluationView).finish();
	}
}
