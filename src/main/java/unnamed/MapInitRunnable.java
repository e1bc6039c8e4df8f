package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.CListMapView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Sets up the map for a loaded record. It centres on the first feed item with coordinates, sets
 * zoom 14, enables clicks and the built-in zoom controls, and builds a MapItemOverlay of the feed
 * items with the pop_bg marker. It then adds the overlay items that MapItemOverlay collected.
 * Last, it inflates the popup view, adds it to the map with no anchor point and hides it until a
 * marker is tapped.
 */
public final class MapInitRunnable implements Runnable {
    private CListMapView mapView;

    public MapInitRunnable(CListMapView map) {
        this.mapView = map;
    }

    @Override
    public final void run() {

        // Centres on the first feed item with both coordinates, the first that the overlay marks
        // (with none the map keeps its centre). Degrees become integer microdegrees; for example,
        // 39.915 becomes 39915000.
        GeoPoint mapPoint = null;
        for (int i = 0; mapPoint == null && i < CListMapView.getRecord(this.mapView).feedItems.size(); i++) {
            MapInfo info = ((FeedItem) CListMapView.getRecord(this.mapView).feedItems.get(i)).detail.mapInfo;
            // An empty string in either coordinate skips the item; any other string goes to
            // Double.parseDouble.
            if (!info.latitude.equals("") && !info.longitude.equals(""))
                mapPoint = new GeoPoint((int) (Double.parseDouble(info.latitude) * 1E6), (int) (Double.parseDouble(info.longitude) * 1E6));
        }

        CListMapView.getMapController(mapView).setZoom(14);

        if (mapPoint != null)
            CListMapView.getMapController(mapView).setCenter(mapPoint);
        CListMapView.getMapController(mapView).enableClick(true);
        CListMapView.getMapView().setBuiltInZoomControls(true);

        Drawable mark = this.mapView.getResources().getDrawable(R.drawable.pop_bg);

        // Gives the marker its intrinsic size as bounds, starting at the origin.
        mark.setBounds(0, 0, mark.getIntrinsicWidth(), mark.getIntrinsicHeight());

        CListMapView.setItemOverlay(mapView, new MapItemOverlay(this.mapView, mark, CListMapView.getRecord(mapView).feedItems,
                CListMapView.getMapView()));
        CListMapView.getMapView().getOverlays().add(CListMapView.getItemOverlay(mapView));
        // Must follow the MapItemOverlay constructor, which appends to getOverlayItems one item
        // per feed item that has coordinates.
        CListMapView.getItemOverlay(mapView).addItem(CListMapView.getOverlayItems(mapView));
        CListMapView.getMapView().refresh();
        LayoutInflater inflater = CListMapView.getActivity(this.mapView).getLayoutInflater();
        CListMapView.setPopView(inflater.inflate(R.layout.mappop, null));

        CListMapView.getMapView().addView(CListMapView.getPopView(),
                new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT,
                        null, 0));
        CListMapView.getPopView().setVisibility(View.GONE);
    }

}
