/*
 * Single-method callback; its argument is the count after the change.
 */
package unnamed;

/** Told each time a quantity picker's count changes. */
public interface OnCountChangeListener {
	void onCountChanged(int count);
}
