/*
 * Stores the given text in the headerText field inherited from DetailItem and sets nothing else.
 */
package unnamed;

/** The "more" row at the end of a reply list. */
public final class HeaderItem extends DetailItem {
	public HeaderItem(String headerText) {
		this.headerText = headerText;
	}
}
