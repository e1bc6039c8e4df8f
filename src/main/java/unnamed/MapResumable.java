/*
 * One callback with no arguments or result, for the host to pass on its resume.
 */
package unnamed;

/**
 * Told when the screen holding a map comes back to the front.
 */
public interface MapResumable {
	void onResume();
}
