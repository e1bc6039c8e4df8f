package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import cn.zhui.client3660921.MyApplication;
import cn.zhui.client3660921.view.WeShopDetailPageView;

public final class WeShopDetailLoader implements DetailCallback
{
	private WeShopDetailPageView detailPageView;
	private DetailPageConfig detail;

	/**
	 * Both references are kept for onDataReady(), which reads the cart target, the activity and the
	 * item id through them.
	 */
	public WeShopDetailLoader(WeShopDetailPageView view, DetailPageConfig config)
	{
		detailPageView = view;
		detail = config;
	}

	@Override
	public final void onDataReady()
	{
		// The cart count is fetched only when a cart target exists and the settings enable the
		// cart.
		if (WeShopDetailPageView.getCartCountText(detailPageView) != null && detail.settings.showCart)
		{
			WeShopDetailPageView.setCartCountTask(detailPageView, new CartCountTask(WeShopDetailPageView.getActivity(detailPageView), WeShopDetailPageView.getCartCountText(detailPageView), null, detail.hideCartCount));
			// AsyncTask.executeOnExecutor exists only from API 11. The shared parallel pool runs the
			// task without waiting behind other AsyncTasks.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				WeShopDetailPageView.getCartCountTask(detailPageView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
			else
			{
				WeShopDetailPageView.getCartCountTask(detailPageView).execute();
			}
		}
		// Extra data is requested on every refresh while the flag is false.
		if (!MyApplication.extraDataLoaded)
		{
			WeShopDetailPageView.setExtraDataTask(detailPageView, new ExtraDataTask(WeShopDetailPageView.getActivity(detailPageView)));
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				WeShopDetailPageView.getExtraDataTask(detailPageView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
			else
			{
				WeShopDetailPageView.getExtraDataTask(detailPageView).execute();
			}
		}
	}
}
