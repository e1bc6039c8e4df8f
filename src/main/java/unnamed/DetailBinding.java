/*
 * A callback through which a screen's view data is fetched again.
 */
package unnamed;

/** Reloads a screen's view; called off the UI thread. */
public interface DetailBinding {
	void onReload();
}
