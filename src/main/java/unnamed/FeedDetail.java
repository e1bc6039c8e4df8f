/*
 * Wraps a row's map info. MapInfo is always built, and receives null when Detail or MapInfo is
 * missing.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The "Detail" of a list row: its place on a map, empty when it has none.
 */
public final class FeedDetail implements Serializable {
	public MapInfo mapInfo;

	public FeedDetail(JSONObject json) {
		this.mapInfo = new MapInfo(json == null ? null : json.optJSONObject("MapInfo"));
	}
}
