/*
 * Reads a wall picture's ImageUrl and its poster's UserID. A missing UserID gives 0.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/** A picture of the goods' picture wall and the user who posted it. */
public final class PicItem implements Serializable {
	public String imageUrl;
	public long userId;

	public PicItem(JSONObject json) {
		this.imageUrl = json.optString("ImageUrl");
		this.userId = json.optLong("UserID");
	}
}
