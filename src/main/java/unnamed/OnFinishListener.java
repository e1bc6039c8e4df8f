/*
 * Single-method callback with no arguments, called before the screen closes.
 */
package unnamed;

/** Told when a screen is about to close. */
public interface OnFinishListener {
	void onFinish();
}
