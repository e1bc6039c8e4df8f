/*
 * Builds a related item from one JSON object, which must not be null; missing image and title keys
 * become empty strings, and the action comes from DetailData.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/** A related item of a product page: its picture, its title and the action that opens it. */
public final class ThumbnailItem implements Serializable {
	public String imageUrl;
	public String title;
	public ActionItem action;

	ThumbnailItem(JSONObject json) {
		this.imageUrl = json.optString("ImageUrl");
		this.title = json.optString("Title");
		this.action = DetailData.action(json.optJSONObject("Action"));
	}
}
