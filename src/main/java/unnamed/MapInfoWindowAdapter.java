/*
 * Supplies a custom info window for map markers. One view is inflated at construction and reused
 * for every marker. getInfoWindow fills in the title in white; with the whole window supplied,
 * getInfoContents returning null is not used by the map.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.CListGMapView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class MapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
	private final View infoView;

	public MapInfoWindowAdapter(CListGMapView view) {
		infoView = view.getLayoutInflater().inflate(R.layout.map_info_window, null);
	}

	@Override
	public final View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public final View getInfoWindow(Marker marker) {
		String title = marker.getTitle();
		TextView textView = (TextView) infoView.findViewById(R.id.bubble_title);
		// The span covers the whole title.
		if (title != null) {
			SpannableString spannableString = new SpannableString(title);
			spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spannableString.length(), 0);
			textView.setText(spannableString);
		} else {
			// The view is shared between markers, so a null title clears the text left by the
			// previous marker.
			textView.setText("");
		}
		return infoView;
	}
}
