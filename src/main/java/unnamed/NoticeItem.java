/*
 * Parses exactly as a FeedItem does; the subclass only lets the row be told apart by its type.
 */
package unnamed;

import org.json.JSONObject;

/** The notice row at the end of a feed page; tapping it loads the next page. */
public final class NoticeItem extends FeedItem {
	public NoticeItem(JSONObject json) {
		super(json);
	}
}
