/*
 * Single-method callback with no arguments or result.
 */
package unnamed;

/** Told when the send button of a message bar is tapped. */
public interface OnSendListener {
	void onSend();
}
