package unnamed;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/** Rows built from maps: the value under each key goes to the view of the matching id. */
public final class KeyValueAdapter extends SimpleAdapter {
	public KeyValueAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
	}
}
