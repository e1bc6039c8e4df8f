/*
 * A list that adds a clickable footer at construction and is its own platform scroll listener. It
 * forwards scroll positions to a separate listener and remembers the last scroll state for
 * getScrollState. Loading more runs the supplied task on a new thread, so that task has to post
 * any view changes back to the UI thread itself.
 */
package cn.zhui.client3660921.component;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.ListView;

import unnamed.ListSource;
import unnamed.XListFooterView;
import unnamed.XListViewClickListener;

/**
 * A list with a "more" footer: tapping the footer loads the next page through the load-more task,
 * and scrolling is reported to the scroll listener.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener, ListSource {
	private XListFooterView footerView;
	private unnamed.OnScrollListener scrollListener;
	private Runnable loadMoreTask;
	/**
	 * Latest state from onScrollStateChanged. It is 0, the idle value, before any scroll happens.
	 */
	private int scrollState;
	/** Set once the last page is shown: the footer then loads nothing more. */
	public boolean isLastPage;

	public XListView(Context context) {
		super(context);
		this.footerView = new XListFooterView(this, context);
		this.footerView.setOnClickListener(new XListViewClickListener(this));
		addFooterView(this.footerView);
		// This view holds the platform scroll-listener slot itself. Callers use setScrollListener,
		// because replacing this listener would stop both the forwarding and the state tracking.
		super.setOnScrollListener(this);
	}

	public XListFooterView getFooterView() {
		return this.footerView;
	}

	public void setScrollListener(unnamed.OnScrollListener listener) {
		this.scrollListener = listener;
	}

	public void setLoadMoreTask(Runnable task) {
		this.loadMoreTask = task;
	}

	/** Shows the footer loading and starts the load-more task on a new thread. */
	public void startLoadMore() {
		// Without a task, or once isLastPage is set, this does nothing and the footer keeps its
		// current state.
		if (this.loadMoreTask != null && !this.isLastPage) {
			this.footerView.setState(2);
			new Thread(this.loadMoreTask).start();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (this.scrollListener != null) {
			// The first two arguments are positions in the adapter's items. The footer counts
			// among the total.
			this.scrollListener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Kept for getScrollState, which this class provides for the ListSource interface.
		this.scrollState = scrollState;
	}

	@Override
	public int getScrollState() {
		return this.scrollState;
	}
}
