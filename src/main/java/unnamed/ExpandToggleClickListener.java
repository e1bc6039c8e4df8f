/*
 * Toggles the detail page's expandable section with a HeightAnimationTask, ignoring taps while an
 * animation is running. Expanding first makes the section visible, turns the arrow to 180 degrees
 * and grows the section by 15 per step. Collapsing turns the arrow to 360 and shrinks it by 22 per
 * step. The task flips the collapsed flag when it ends.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client3660921.view.WeShopDetailPageView;

public final class ExpandToggleClickListener implements View.OnClickListener
{
	private WeShopDetailPageView detailView;

	public ExpandToggleClickListener(WeShopDetailPageView view)
	{
		detailView = view;
	}

	@Override
	public final void onClick(View view)
	{
		if (!WeShopDetailPageView.isAnimating(detailView))
		{
			if (WeShopDetailPageView.isCollapsed(detailView))
			{
				WeShopDetailPageView.getExpandView(detailView).setVisibility(View.VISIBLE);
				// View.setRotation exists only from API 11, so older devices skip turning the
				// arrow but still animate.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				{
					WeShopDetailPageView.getArrowView(detailView).setRotation(180.0F);
				}
				HeightAnimationTask heightAnimationTask = new HeightAnimationTask(detailView);
				Integer[] expandParams = new Integer[2];
				// Both directions use the current height as the distance. A 300-high section
				// expands in 20 steps of 15 and collapses in 14 steps of 22, the last one clipped.
				expandParams[0] = Integer.valueOf(Math.abs(WeShopDetailPageView.getExpandView(detailView).getHeight()));
				expandParams[1] = Integer.valueOf(15);
				heightAnimationTask.execute(expandParams);
			}
			else
			{
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				{
					WeShopDetailPageView.getArrowView(detailView).setRotation(360.0F);
				}
				HeightAnimationTask heightAnimationTask = new HeightAnimationTask(detailView);
				Integer[] collapseParams = new Integer[2];
				collapseParams[0] = Integer.valueOf(Math.abs(WeShopDetailPageView.getExpandView(detailView).getHeight()));
				collapseParams[1] = Integer.valueOf(-22);
				heightAnimationTask.execute(collapseParams);
			}
		}
	}
}
