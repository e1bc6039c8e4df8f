/*
 * Keeps only the stored picture's id, which is 0 when PicID is missing.
 */
package unnamed;

import org.json.JSONObject;

/** An uploaded picture as the server keeps it. */
public final class PicInfo {
	public long picId;

	PicInfo(JSONObject json) {
		this.picId = json.optLong("PicID");
	}
}
