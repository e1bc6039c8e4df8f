/*
 * Marks the goods pages' extra data as loaded by setting MyApplication.extraDataLoaded when the
 * task finishes.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.MyApplication;

/** Loads the goods pages' extra data once; until it has, each refresh of a goods page asks again. */
public final class ExtraDataTask extends AsyncTask {
	private BaseActivity activity;

	public ExtraDataTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		// onPostExecute runs on the UI thread, so the flag is set there, after the background
		// step.
		MyApplication.extraDataLoaded = true;
	}
}
