/*
 * Runnable that shows the progress dialog of the view reached through the client; it must run on
 * the UI thread.
 */
package unnamed;

/** Shows the article reader's loading dialog while a link's content loads. */
public final class ShowLoadingTask implements Runnable {
	private ContentWebViewClient client;

	public ShowLoadingTask(ContentWebViewClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		this.client.view.progressDialog.show();
	}
}
