/*
 * Click listener for the map's locate button that posts a MapLocateRunnable to the view's handler
 * instead of toggling location inside the click.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.CListGMapView;

public final class MapLocateClickListener implements View.OnClickListener
{
	final CListGMapView view;

	public MapLocateClickListener(CListGMapView view)
	{
		super();
		this.view = view;
	}

	@Override
	public final void onClick(View view)
	{
		this.view.handler.post(new MapLocateRunnable(this));
	}
}
