/*
 * Handles the result of the photo picker started with request code 60234. On result code 50000 it
 * replaces the evaluation view's selected pictures and, with more than one entry, shows them in a
 * grid through a new EvaluationAdapter. It then places the content below the grid and starts an
 * ImageUploadTask for each entry whose progress is not 100. With one or no entries it shows the
 * add-picture control instead.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class PicSelectResultListener implements ActivityResultListener
{
	private WeShopEvaluationView evaluationView;

	public PicSelectResultListener(WeShopEvaluationView view)
	{
		evaluationView = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		if (requestCode == 60234 && resultCode == 50000)
		{
			ArrayList picList = intent.getParcelableArrayListExtra("SelectedPics");
			// A missing extra keeps the previous selection, which is still judged by its size
			// below.
			if (picList != null)
				WeShopEvaluationView.setSelectedPics(evaluationView, picList);
			if (WeShopEvaluationView.getSelectedPics(evaluationView).size() > 1)
			{
				WeShopEvaluationView.getAddPicView(evaluationView).setVisibility(View.GONE);
				WeShopEvaluationView.getPicGridView(evaluationView).setVisibility(View.VISIBLE);
				WeShopEvaluationView.setPicAdapter(evaluationView, new EvaluationAdapter(evaluationView, WeShopEvaluationView.getSelectedPics(evaluationView)));
				WeShopEvaluationView.getPicGridView(evaluationView).setAdapter(WeShopEvaluationView.getPicAdapter(evaluationView));
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)WeShopEvaluationView.getContentLayout(evaluationView).getLayoutParams();
				layoutParams.addRule(RelativeLayout.BELOW, R.id.evaluation_pic_grid);
				WeShopEvaluationView.getContentLayout(evaluationView).setLayoutParams(layoutParams);
				// The loop stops before the adapter's last position, so with 4 entries only
				// indices 0 to 2 can get an upload task.
				for (int i = 0; i < -1 + WeShopEvaluationView.getPicAdapter(evaluationView).getCount(); ++i)
					if (WeShopEvaluationView.getPicAdapter(evaluationView).getEntry(i).progress != 100)
					{
						ImageUploadTask imageUploadTask = new ImageUploadTask(evaluationView, i);
						// executeOnExecutor exists only from API 11 and runs the uploads in
						// parallel on the shared pool. Older devices use plain execute.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
							imageUploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
						else
							imageUploadTask.execute(new String[0]);
					}
			}
			else
			{
				WeShopEvaluationView.getAddPicView(evaluationView).setVisibility(View.VISIBLE);
				WeShopEvaluationView.getPicGridView(evaluationView).setVisibility(View.GONE);
			}
		}
	}
}
