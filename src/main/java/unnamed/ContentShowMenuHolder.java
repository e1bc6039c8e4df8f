/*
 * Hands a menu to the content view and reloads it, passing true only when OrgURL is non-empty;
 * OrgURL must not be null.
 */
package unnamed;

import android.view.Menu;

import cn.zhui.client3660921.view.ContentShowView;

public class ContentShowMenuHolder {
	public final ContentShowView view;

	public ContentShowMenuHolder(ContentShowView view) {
		this.view = view;
	}

	public void applyMenu(Menu menu) {
		this.view.mMenu = menu;
		this.view.reloadMenu(!this.view.OrgURL.equals(""));
	}
}
