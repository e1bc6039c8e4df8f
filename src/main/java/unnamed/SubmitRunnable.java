/*
 * Sends the evaluation off the UI thread and reports back only by posting runnables to the view's
 * UI handler. In comment mode it calls ApiClient.sendComment. Otherwise it builds a URL to the
 * order-finish page from the order parameters, the message and the picture ids, and reads the
 * StatusInfo of the response. Success posts a runnable that finishes the activity, a failed status
 * posts its message, and any exception posts the exception's message.
 */
package unnamed;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopEvaluationView;

import java.net.URLEncoder;

final class SubmitRunnable implements Runnable
{
	/**
	 * This field is package-visible because every posted runnable reaches the evaluation view
	 * through it.
	 */
	final SubmitClickListener clickListener;
	private String picIds;

	SubmitRunnable(SubmitClickListener listener, String ids)
	{
		clickListener = listener;
		picIds = ids;
	}

	@Override
	public final void run()
	{
		try
		{
			String text = WeShopEvaluationView.getCommentEdit(clickListener.evaluationView).getText().toString();
			// An empty comment with at least one picture id is replaced by the default text. Empty
			// text with no pictures is sent as is.
			if (text.equals("") && !this.picIds.equals(""))
			{
				text = WeShopEvaluationView.getBaseActivity(clickListener.evaluationView).getString(R.string.evaluation_default_text);
			}
			if (clickListener.actionItem.commentMode)
			{
				SendCommentResult result = ApiClient.sendComment(WeShopEvaluationView.getBaseActivity(clickListener.evaluationView), 0L, text, 0L, 0L, 0L, this.picIds, WeShopEvaluationView.getOrderParam(clickListener.evaluationView));
				if (!result.status.success)
				{
					WeShopEvaluationView.getUiHandler(clickListener.evaluationView).post(new ShowSubmitResultRunnable(this, result));
				}
				else
				{
					WeShopEvaluationView.getUiHandler(clickListener.evaluationView).post(new FinishAfterSuccessRunnable(this));
				}
			}
			else
			{
				BaseActivity activity = WeShopEvaluationView.getBaseActivity(clickListener.evaluationView);
				String postParam = WeShopEvaluationView.getOrderParam(clickListener.evaluationView);
				StringBuilder urlBuilder = new StringBuilder();
				String baseUrl = AppConfig.getServerUrl(activity, "");
				// The order parameter string goes straight after '?'. The message and picture ids
				// follow, each URL-encoded and introduced with '&'.
				urlBuilder.append(baseUrl + "/weshop/order/WsOrderFinish." + AppConfig.pageExtension + "?" + postParam);
				urlBuilder.append("&msg=" + URLEncoder.encode(text));
				urlBuilder.append("&PicIds=" + URLEncoder.encode(this.picIds));
				urlBuilder.append(AppConfig.getCommonParams(activity));
				String url = urlBuilder.toString();
				// Only the StatusInfo object of the JSON response is read to decide success.
				StatusResult statusResult = new StatusResult(HttpClient.request(activity, url, 0, true, false).optJSONObject("StatusInfo"));
				if (!statusResult.success)
				{
					WeShopEvaluationView.getUiHandler(clickListener.evaluationView).post(new ShowSubmitErrorRunnable(this, statusResult));
				}
				else
				{
					WeShopEvaluationView.getUiHandler(clickListener.evaluationView).post(new FinishWithResultRunnable(this));
				}
			}
		}
		catch (Exception e)
		{
			// An exception thrown on either path ends here, and its message is shown on the UI
			// thread.
			WeShopEvaluationView.getUiHandler(clickListener.evaluationView).post(new ShowExceptionRunnable(this, e));
		}
	}
}
