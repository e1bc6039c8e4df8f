/*
 * The arguments are the first visible position, the number of visible rows and the total row
 * count.
 */
package unnamed;

/** Told where a list has scrolled to. */
public interface OnScrollListener {
	void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
