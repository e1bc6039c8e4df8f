/*
 * Parses the update check reply from a non-null JSON object; missing date, log and address keys
 * give empty strings, and a missing "StatusInfo" still gives a status.
 */
package unnamed;

import org.json.JSONObject;

/** The answer to the update check: its status, and the new version's date, change log and address. */
public final class UpdateResponse {
	public StatusResult status;
	public String updateDate;
	public String updateLog;
	public String downloadUrl;

	public UpdateResponse(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		this.updateDate = json.optString("UpdateDate");
		this.updateLog = json.optString("UpdateLog");
		this.downloadUrl = json.optString("DownloadUrl");
	}
}
