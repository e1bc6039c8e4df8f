/*
 * Parses the counts reply: the status and five integers, each 0 when its key is missing or not a
 * number.
 */
package unnamed;

import org.json.JSONObject;

/** The member's orders counted by status, in the order the member page shows them. */
public final class OrderCountResult {
	public StatusResult status;
	public int firstCount;
	public int secondCount;
	public int thirdCount;
	public int fourthCount;
	public int fifthCount;

	public OrderCountResult(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		this.firstCount = json.optInt("FirstCount");
		this.secondCount = json.optInt("SecondCount");
		this.thirdCount = json.optInt("ThirdCount");
		this.fourthCount = json.optInt("FourthCount");
		this.fifthCount = json.optInt("FifthCount");
	}
}
