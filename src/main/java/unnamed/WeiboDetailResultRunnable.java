package unnamed;

import cn.zhui.client3660921.view.WeiboDetailPageView;

/**
 * Runnable that shows the result of loading an HTML document for {@link WeiboDetailPageView}.
 */
final class WeiboDetailResultRunnable implements Runnable {
	/**
	 * The load runnable.
	 */
	private WeiboDetailLoadRunnable loadRunnable;
	/**
	 * The result of the load operation.
	 */
	private StatusResult result;

	/**
	 * Constructs a new runnable instance.
	 *
	 * @param runnable the load runnable
	 * @param statusResult the status result for the load operation
	 */
	WeiboDetailResultRunnable(final WeiboDetailLoadRunnable runnable, final StatusResult statusResult) {
		this.loadRunnable = runnable;
		this.result = statusResult;
    }

	@Override
    public void run() {
		// Runs on the handler's thread. It hands the stored result to the view along with its
		// activity, which is read at run time, not when posted.
		this.loadRunnable.detailView.showResult(WeiboDetailPageView.getActivity(loadRunnable.detailView), result);
    }
}
