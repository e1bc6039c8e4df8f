/*
 * A callback signalling that a view's data has finished loading.
 */
package unnamed;

/** Called when the data of a screen's view has been loaded, so its activity can take it up. */
public interface DetailCallback {
	void onDataReady();
}
