package unnamed;

import cn.zhui.client3660921.OptionListActivity;

/**
 * One menu entry. label is the shown text, and optionId selects the click listener and the item
 * id.
 */
public final class OptionItem implements java.io.Serializable {
	public OptionItem(OptionListActivity activity, String label,
			int optionId) {
		
		this.label = label;
		this.optionId = optionId;
	}

	public String label = "";

	int optionId = 0;

	/** The value a form choice is sent as. */
	public String value = "";
}
