/*
 * Two parallel lists: checkedStates[i] goes with photoIds[i], so both must grow and shrink
 * together.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/** The device's photos a review can pick from, each with whether it is picked. */
public final class PhotoAlbum implements Serializable {
	public ArrayList photoIds = new ArrayList();
	public ArrayList checkedStates = new ArrayList();
}
