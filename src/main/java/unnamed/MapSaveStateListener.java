package unnamed;

import android.os.Bundle;

import cn.zhui.client3660921.view.CListMapView;

/**
 * Writes the static map view's instance state into the given bundle; the constructor argument is
 * not kept.
 */
public final class MapSaveStateListener  implements  MapStateSaver{

    public MapSaveStateListener(CListMapView map) {

    }

    @Override
    public final void saveState(Bundle state) {
        CListMapView.getMapView().onSaveInstanceState(state);
    }
}
