/*
 * Callback for objects tied to a map that must release their resources when the screen holding
 * them goes away.
 */
package unnamed;

/**
 * Told when the screen holding a map is destroyed.
 */
public interface MapDestroyable {
	void onDestroy();
}
