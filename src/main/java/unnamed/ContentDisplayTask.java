/*
 * Holds a ContentLoadTask and, when run, asks that task's view to display its content.
 */
package unnamed;

/** Shows a page the article reader has loaded; runs on the UI thread. */
public final class ContentDisplayTask implements Runnable {
	private ContentLoadTask task;

	public ContentDisplayTask(ContentLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		this.task.view.display();
	}
}
