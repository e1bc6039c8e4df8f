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
		Integer[] params2 = new Integer[params.length];
		for (int i = 0; i < params.length; i++) {
			params2[i] = (Integer) params[i];
		}

		// number of steps needed to cover the total with the given step size
		int i = (params2[0] / Math.abs(params2[1]));
		if (params2[0] % Math.abs(params2[1]) != 0) {
			i++;
		}
		for (int t = 0; t < i; t++) {
			this.publishProgress(params2[0], params2[1], t + 1);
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
		Integer[] values2 = new Integer[values.length];
		for (int i2 = 0; i2 < values.length; i2++) {
			values2[i2] = (Integer) values[i2];
		}
		// the last step only covers what is left of the total
		int surplus = values2[0] - Math.abs(values2[1]) * (values2[2]);
		int step2 = 0;
		if (values2[1] < 0) {
			step2 = surplus > 0 ? values2[1]
					: -(Math.abs(values2[1]) - Math.abs(surplus));
		} else {
			step2 = surplus > 0 ? values2[1] : Math.abs(values2[1])
					- Math.abs(surplus);
		}
		BaseActivity.setProgress(this.activity, step2);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		BaseActivity.setLoading(this.activity, true);
		android.os.Process.setThreadPriority(-19);
	}
}
