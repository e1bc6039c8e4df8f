package unnamed;

/** The list an adapter's rows are shown in, which knows whether it is being scrolled. */
public interface ListSource {
	/** One of AbsListView.OnScrollListener's SCROLL_STATE_ values. */
	int getScrollState();
}
