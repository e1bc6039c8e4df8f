/*
 * Plays out a stepped progress: doInBackground splits a total into steps and publishes each step's
 * index, onProgressUpdate works out that step's amount on the UI thread and passes it to the
 * activity, and loading is shown from onPreExecute until onPostExecute.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3660921.BaseActivity;

public final class ActivityProgressTask extends AsyncTask<Object, Object, Object> {
	private BaseActivity activity;

	public ActivityProgressTask(BaseActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("boxing")
	protected final Object doInBackground(Object[] params) {
		// Expects params as the total then the step size, both Integer; a step of zero makes the
		// divisions below throw ArithmeticException.
		Integer[] args = new Integer[params.length];
		for (int i = 0; i < params.length; i++) {
			args[i] = (Integer) params[i];
		}

		// number of steps needed to cover the total with the given step size
		int stepCount = (args[0] / Math.abs(args[1]));
		// Rounds up, e.g. total 10 with step 3 gives 3 full steps plus one, so 4.
		if (args[0] % Math.abs(args[1]) != 0) {
			stepCount++;
		}
		for (int t = 0; t < stepCount; t++) {
			this.publishProgress(args[0], args[1], t + 1);
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		BaseActivity.setLoading(this.activity, false);
	}

	@SuppressWarnings("boxing")
	@Override
	protected final void onProgressUpdate(Object[] values) {
		Integer[] progress = new Integer[values.length];
		for (int j = 0; j < values.length; j++) {
			progress[j] = (Integer) values[j];
		}
		// the last step only covers what is left of the total
		int surplus = progress[0] - Math.abs(progress[1]) * (progress[2]);
		int amount = 0;
		// Keeps the step's sign; for total 10 and step -3, steps 1 to 3 give -3 and step 4
		// (surplus -2) gives -1.
		if (progress[1] < 0) {
			amount = surplus > 0 ? progress[1]
					: -(Math.abs(progress[1]) - Math.abs(surplus));
		} else {
			amount = surplus > 0 ? progress[1] : Math.abs(progress[1])
					- Math.abs(surplus);
		}
		BaseActivity.setProgress(this.activity, amount);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		BaseActivity.setLoading(this.activity, true);
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
	}
}
