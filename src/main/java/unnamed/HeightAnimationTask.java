/*
 * Animates the detail page's expandable section. It publishes fixed height steps from a background
 * thread and applies each one on the UI thread through changeExpandHeight. The input is the total
 * distance and a signed step size; a positive step also plays a short bounce down and back
 * afterwards. onPreExecute sets the animating flag that ExpandToggleClickListener checks, and
 * onPostExecute clears it and flips the collapsed state.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;
import android.view.View;

import cn.zhui.client3660921.view.WeShopDetailPageView;

public final class HeightAnimationTask extends AsyncTask<Integer, Integer, Void>
{
	private WeShopDetailPageView detailView;

	HeightAnimationTask(WeShopDetailPageView view)
	{
		detailView = view;
	}

	@Override
	protected final Void doInBackground(Integer[] params)
	{
		return animateHeight(params);
	}

	// params: total height, step per frame (negative shrinks)
	private Void animateHeight(Integer[] params)
	{
		if (params.length == 2)
		{
			// This is ceiling division: distance 100 with step 15 gives 6 full steps plus one for
			// the remainder of 10, so 7 in all.
			int steps = params[0] / Math.abs(params[1]);
			if (params[0] % Math.abs(params[1]) != 0)
				steps++;
			for (int k = 0; k < steps; k++)
			{
				publishProgress(new Integer[] { params[0], params[1], Integer.valueOf(k + 1) });
				try
				{
					Thread.sleep(2L);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
			if (params[1] > 0)
			{
				// Short bounce of a tenth of the height after expanding
				int bounce = params[0] * 10 / 100;
				// The bounce moves a quarter step. With distance 300 and step 15, the bounce is 30
				// and the quarter step is 15/4 = 3, so there are 10 steps down, then 10 back up.
				int bounceSteps = bounce / Math.abs(params[1] / 4);
				if (bounce % Math.abs(params[1] / 4) != 0)
					bounceSteps++;
				for (int n = 0; n < bounceSteps; ++n)
				{
					publishProgress(new Integer[] { Integer.valueOf(bounce), Integer.valueOf(-params[1] / 4), Integer.valueOf(n + 1) });
					try
					{
						Thread.sleep(20L);
					}
					catch (InterruptedException ex)
					{
						ex.printStackTrace();
					}
				}
				for (int n = 0; n < bounceSteps; ++n)
				{
					publishProgress(new Integer[] { Integer.valueOf(bounce), Integer.valueOf(params[1] / 4), Integer.valueOf(n + 1) });
					try
					{
						Thread.sleep(10L);
					}
					catch (InterruptedException ex)
					{
						ex.printStackTrace();
					}
				}
			}
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Void result)
	{
		// The flag still holds the state from before the animation, so only a finished collapse
		// hides the section before the flag is flipped.
		if (!WeShopDetailPageView.isCollapsed(detailView).booleanValue())
			WeShopDetailPageView.getExpandView(detailView).setVisibility(View.INVISIBLE);
		WeShopDetailPageView.setCollapsed(detailView, Boolean.valueOf(!WeShopDetailPageView.isCollapsed(detailView).booleanValue()));
		WeShopDetailPageView.setAnimating(detailView, false);
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute()
	{
		WeShopDetailPageView.setAnimating(detailView, true);
		Process.setThreadPriority(-19);
		super.onPreExecute();
	}

	@Override
	protected final void onProgressUpdate(Integer[] values)
	{
		// The values are distance, signed step and step number, and the final step is clipped to
		// what remains. For example, distance 100, step 15, step number 7 gives done 105 and
		// remaining -5, so it moves 15 - 5 = 10.
		int done = Math.abs(values[1]) * values[2];
		int remaining = values[0] - done;
		int pixel;
		if (values[1] < 0)
		{
			if (remaining > 0)
				pixel = values[1];
			else
				pixel = -(Math.abs(values[1]) - Math.abs(remaining));
		}
		else
		{
			if (remaining > 0)
				pixel = values[1];
			else
				pixel = Math.abs(values[1]) - Math.abs(remaining);
		}
		WeShopDetailPageView.changeExpandHeight(detailView, pixel);
	}
}
