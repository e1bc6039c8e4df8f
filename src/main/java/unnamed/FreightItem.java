/*
 * Parses one freight entry's Type and Quote from JSON; a missing Quote is parsed from an empty
 * object, so quote is never null.
 */
package unnamed;

import org.json.JSONObject;

/** The freight quote of one seller group (its type). */
public final class FreightItem {
	public int type;
	public QuoteResult quote;

	FreightItem(JSONObject json) {
		this.type = json.optInt("Type");
		JSONObject quote = json.optJSONObject("Quote");
		this.quote = new QuoteResult(quote == null ? new JSONObject() : quote);
	}
}
