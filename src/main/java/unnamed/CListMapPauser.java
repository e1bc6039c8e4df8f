/*
 * Pauses the map view instance returned by CListMapView.getInstance().
 */
package unnamed;

import cn.zhui.client3660921.view.CListMapView;

public class CListMapPauser {

	public CListMapPauser(CListMapView clistMapView) {
	}

	public void pauseMap() {
		CListMapView.getInstance().onPause();
	}

}
