/*
 * Carries a page-load error description into a Runnable that, when run, shows it as a long toast
 * through the context of the client's view.
 */
package unnamed;

import android.widget.Toast;

/** Shows why the article reader's page failed to load. */
public final class PageErrorNotifier implements Runnable {
	private ContentWebViewClient client;
	private String description;

	public PageErrorNotifier(ContentWebViewClient client, String description) {
		this.client = client;
		this.description = description;
	}

	@Override
	public void run() {
		Toast.makeText(this.client.view.context, this.description, Toast.LENGTH_LONG).show();
	}
}
