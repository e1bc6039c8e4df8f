/*
 * When run, copies the web view's stored page title into the header through the view's context,
 * and skips this when the title is empty.
 */
package unnamed;

/** Puts the title of the page the embedded browser finished in the screen's header. */
public final class PageFinishedTask implements Runnable {
	private InnerWebViewClient client;

	public PageFinishedTask(InnerWebViewClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		if (!this.client.webView.OrgTitle.equals("")) {
			this.client.webView.context.setHeaderTitle(this.client.webView.OrgTitle);
		}
	}
}
