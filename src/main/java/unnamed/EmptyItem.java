/*
 * A list entry built entirely by ListEntry's JSON constructor, adding no fields of its own.
 */
package unnamed;

import org.json.JSONObject;

/** The notice row at the end of a page of entries; tapping it loads the next page. */
public final class EmptyItem extends ListEntry {
	public EmptyItem(JSONObject json) {
		super(json);
	}
}
