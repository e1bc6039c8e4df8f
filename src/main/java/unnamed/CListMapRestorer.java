/*
 * Restores saved state from a Bundle into the map view instance returned by
 * CListMapView.getInstance().
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client3660921.view.CListMapView;

public class CListMapRestorer {

	public CListMapRestorer(CListMapView clistMapView) {
	}

	public void restoreMapState(Bundle bundle) {
		CListMapView.getInstance().onRestoreInstanceState(bundle);
	}

}
