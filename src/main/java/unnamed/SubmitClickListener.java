/*
 * Handles the evaluation view's submit button. It hides the soft keyboard, then refuses with a
 * toast while picture uploads are unfinished. Otherwise it joins the uploaded picture ids and
 * hands them to a SubmitRunnable on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class SubmitClickListener implements View.OnClickListener
{
	final WeShopEvaluationView evaluationView;
	final ActionItem actionItem;

	public SubmitClickListener(WeShopEvaluationView view, ActionItem item)
	{
		evaluationView = view;
		actionItem = item;
	}

	@Override
	public final void onClick(View view)
	{
		WeShopEvaluationView.getInputManager(evaluationView).hideSoftInputFromWindow(WeShopEvaluationView.getCommentEdit(evaluationView).getWindowToken(), 0);
		if (!WeShopEvaluationView.isUploadFinished(evaluationView))
		{
			Toast.makeText(WeShopEvaluationView.getBaseActivity(evaluationView), R.string.evaluation_upload_pending, Toast.LENGTH_SHORT).show();
		}
		else
		{
			String picIds = "";
			for (int i = 0; i < WeShopEvaluationView.getUploadedPics(evaluationView).size(); ++i)
			{
				ArrayList picList = ((PicGroup)WeShopEvaluationView.getUploadedPics(evaluationView).get(i)).pics;
				// Takes the first picture id of each uploaded group and adds a trailing comma, so
				// ids 7 and 9 give "7,9,". With no groups the string stays empty.
				picIds += ((PicInfo)picList.get(0)).picId + ",";
			}
			new Thread(new SubmitRunnable(this, picIds)).start();
		}
	}
}
