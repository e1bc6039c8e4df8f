/*
 * Click listener that starts ShareActivity from the web-app activity, which it reaches through
 * host.holder.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3660921.ShareActivity;

/** Shares the web app's current page: its title and address. */
final class ShareClickListener implements View.OnClickListener {
	private HtmlModeLoader host;

	ShareClickListener(HtmlModeLoader host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.host.holder.activity, ShareActivity.class);
		// Title and URL are read at the moment of the tap. The URL travels under the Description
		// extra key.
		intent.putExtra("Title", this.host.holder.activity.webView.getTitle());
		intent.putExtra("Description", this.host.holder.activity.webView.getUrl());
		this.host.holder.activity.startActivity(intent);
	}
}
