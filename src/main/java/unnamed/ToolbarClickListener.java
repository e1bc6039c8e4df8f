/*
 * On a tap, shows the toolbar of the host's activity and hides both its back and menu buttons;
 * this listener only reveals the toolbar and never hides it again.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.HtmlModeActivity;

/** The web app's menu button: the toolbar comes up in place of the floating buttons. */
final class ToolbarClickListener implements View.OnClickListener {
	private HtmlModeLoader host;

	ToolbarClickListener(HtmlModeLoader host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		HtmlModeActivity.getToolbar(this.host.holder.activity).setVisibility(View.VISIBLE);
		HtmlModeActivity.getBackButton(this.host.holder.activity).setVisibility(View.GONE);
		HtmlModeActivity.getMenuButton(this.host.holder.activity).setVisibility(View.GONE);
	}
}
