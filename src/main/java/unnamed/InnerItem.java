/*
 * Serializable so it can ride along as an Intent extra. It stores the flag, group and selected
 * item exactly as they are given, with no checks of its own.
 */
package unnamed;

import java.io.Serializable;

/**
 * Travels with an opened action: the group it was opened from, so the screen can offer the group's
 * other items as sections, and the item shown first.
 */
public final class InnerItem implements Serializable {
	public boolean grouped;
	public ActionGroup group;
	public ActionItem selected;

	public InnerItem(boolean grouped, ActionGroup group, ActionItem selected) {
		this.grouped = grouped;
		this.group = group;
		this.selected = selected;
	}
}
