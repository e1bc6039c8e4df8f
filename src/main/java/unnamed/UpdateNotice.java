/*
 * Parses a notice from a non-null JSON object. Missing numbers default to 0 and missing content to
 * an empty string; followType and followId are read from the "ZhuiType" and "ZhuiID" keys.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/** A new notice found by the background check: where it leads and what it says. */
public final class UpdateNotice implements Serializable {
	public StatusResult status;
	public int scid;
	public int softId;
	public long newLastId;
	public String newContent;
	public int followType;
	public int followId;

	public UpdateNotice(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		this.scid = json.optInt("SCID");
		this.softId = json.optInt("SoftID");
		this.newLastId = json.optLong("NewLastID");
		this.newContent = json.optString("NewContent");
		this.followType = json.optInt("ZhuiType");
		this.followId = json.optInt("ZhuiID");
	}
}
