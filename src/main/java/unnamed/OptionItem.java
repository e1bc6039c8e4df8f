package unnamed;

import cn.zhui.client3660921.OptionListActivity;

/**
 * One menu entry. label is the shown text, and optionId selects the click listener and the item
 * id.
 */
public final class OptionItem {
	public OptionItem(OptionListActivity activity, String label,
			int optionId) {
		
		this.label = label;
		this.optionId = optionId;
	}

	String label = "";

	int optionId = 0;
}
