/*
 * When run, shows the load-error description as a long toast through the context of the client's
 * web view.
 */
package unnamed;

import android.widget.Toast;

/** Shows why the embedded browser's page failed to load. */
public final class ReceivedErrorTask implements Runnable {
	private InnerWebViewClient client;
	private String description;

	public ReceivedErrorTask(InnerWebViewClient client, String description) {
		this.client = client;
		this.description = description;
	}

	@Override
	public void run() {
		Toast.makeText(this.client.webView.context, this.description, Toast.LENGTH_LONG).show();
	}
}
