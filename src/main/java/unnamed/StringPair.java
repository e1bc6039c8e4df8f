/*
 * Plain holder of a key string and a value string, both public and assignable after construction.
 */
package unnamed;

import cn.zhui.client3660921.view.ActionView;

public final class StringPair {
	public StringPair(ActionView actionView, String key, String value) {
		super();
		this.key = key;
		this.value = value;
	}

	public String key;
	public String value;
}
