package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3660921.MapCardActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/**
 * Marks feed items that have coordinates on the map and handles taps on them. The constructor
 * converts each item's degrees to microdegrees, appends an OverlayItem to the map view's overlay
 * item list and records the item in marked, so marked follows the order in which OverlayItems are
 * appended. A first tap on a marker shows the popup with its title and stores the marker as
 * selected. A second tap on the same marker launches its default action, and a tap elsewhere on
 * the map hides the popup.
 */
public final class MapItemOverlay extends ItemizedOverlay {
    private TextView titleView;
    private CListMapView mapView;
    private ArrayList items;
    /** The items that have a marker, in the order of the overlay's items. */
    private ArrayList marked = new ArrayList();
    /**
     * Holds one slot per feed item; items without coordinates leave their slot null.
     */
    private GeoPoint[] points;

    public MapItemOverlay(CListMapView map, Drawable marker, ArrayList list,
            MapView mapControl) {
        super(marker, mapControl);
        this.mapView = map;
        this.items = list;
        this.points = new GeoPoint[list.size()];
        for (int i = 0; i < this.points.length; i++) {
            // items without coordinates get no marker
            if(!((FeedItem)items.get(i)).detail.mapInfo.latitude.equals("") && !((FeedItem)items.get(i)).detail.mapInfo.longitude.equals("")){
            // For example, latitude 39.915 becomes 39915000; the cast truncates toward zero.
            this.points[i] = new GeoPoint((int) (Double.parseDouble(((FeedItem)items.get(i)).detail.mapInfo.latitude) * 1E6),
                    (int) (Double.parseDouble(((FeedItem)items.get(i)).detail.mapInfo.longitude) * 1E6));
            CListMapView.getOverlayItems(this.mapView).add(new OverlayItem(this.points[i], "", ""));
            this.marked.add(items.get(i));
            }
        }
    }

    @Override
    protected final boolean onTap(int idx) {
        // selectedIndex holds the index of the marker whose popup is open, or -1 once an action
        // has launched.
        if (CListMapView.getSelectedIndex(this.mapView) == idx) {
            FeedItem feedItem = (FeedItem) this.marked.get(CListMapView
                    .getSelectedIndex(this.mapView));
            if (feedItem.actions != null && feedItem.actions.size() > 0) {
                // The first action is the fallback; the first one flagged isDefault replaces it.
                ActionItem item = (ActionItem) feedItem.actions.get(0);
                for (int j = 0; j < feedItem.actions.size(); j++) {
                    ActionItem candidate = (ActionItem) feedItem.actions.get(j);
                    if (candidate.isDefault) {
                        item = (ActionItem) feedItem.actions.get(j);
                        break;
                    }
                }
                if (item != null) {
                    // Resetting to -1 makes the next tap on this marker show the popup again
                    // instead of launching once more.
                    CListMapView.setSelectedIndex(this.mapView, -1);
                    // Type 16 opens MapCardActivity with the item's map info as a serializable
                    // extra, adding the NEW_TASK flag, instead of going through ActionLauncher.
                    if (item.type == 16) {
                        Intent intent = new Intent(CListMapView
                                .getActivity(this.mapView), MapCardActivity.class);
                        intent.putExtra("isExtends", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("mapitem", feedItem.detail.mapInfo);
                        intent.putExtras(bundle);
                        CListMapView.getActivity(this.mapView).startActivity(intent);
                        return true;
                    }
                    ActionLauncher.launch(CListMapView.getActivity(this.mapView), item, null);
                }
                // A marker with no actions skips this block and reaches the final return true, so
                // the tap is still consumed.
                return true;
            }
        } else {
            // The popup is anchored at the tapped overlay item's point, and its title is taken
            // from the marked item at the same index.
            GeoPoint point = ((OverlayItem) CListMapView.getOverlayItems(this.mapView)
                    .get(idx)).getPoint();
            CListMapView.getMapView().updateViewLayout(CListMapView.getPopView(),
                    new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
                            MapView.LayoutParams.WRAP_CONTENT, point, 1));
            CListMapView.getPopView().setVisibility(View.VISIBLE);
            this.titleView = (TextView) CListMapView.getPopView().findViewById(
                    R.id.maptitle);
            this.titleView.setText(((FeedItem) this.marked.get(idx)).detail.mapInfo.title);
            CListMapView.setSelectedIndex(this.mapView, idx);
        }
        return true;
    }

    @Override
    public final boolean onTap(GeoPoint p, MapView mapView) {
        // Hides the popup on any map tap, then hands the tap to the superclass.
        CListMapView.getPopView().setVisibility(View.GONE);

        return super.onTap(p, mapView);
    }
}
