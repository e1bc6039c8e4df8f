/*
 * Parses the answer to a favourite action. Keys the server leaves out become null rather than
 * defaults, so callers can tell an absent action or picture from one that is present.
 */
package unnamed;

import org.json.JSONObject;

/** The answer to a favourite action: its status and the actions that now add or remove the favourite. */
public final class ImageResult {
	public StatusResult status;
	public ActionItem favoriteAction;
	public ActionItem unfavoriteAction;
	/** The picture the answer names, when it names one. */
	public String data;

	public ImageResult(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		// has() keeps an absent action as null instead of parsing a missing object.
		this.favoriteAction = json.has("FavoriteAction") ? ActionItem.parse(json.optJSONObject("FavoriteAction")) : null;
		// Absent Data stays null, while a present empty value gives "".
		this.data = json.has("Data") ? json.optString("Data") : null;
		this.unfavoriteAction = json.has("UnfavoriteAction") ? ActionItem.parse(json.optJSONObject("UnfavoriteAction")) : null;
	}
}
