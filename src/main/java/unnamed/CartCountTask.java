/*
 * Fetches the cart item count in the background, then on the UI thread stores it in the
 * application-wide count and refreshes either a badge or a list adapter. A null result shows the
 * network error message, and an unsuccessful status shows the server's own message.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3660921.MyApplication;
import unnamed.R;

public final class CartCountTask extends AsyncTask
{
	private TextView badgeView;
	private ItemAdapter adapter;
	private CartResult cartCount;
	private Context context;
	/**
	 * When this is set and the count is positive, the badge is hidden rather than shown, though
	 * its text is still updated.
	 */
	private boolean hideWhenEmpty = false;
	
	public CartCountTask(Context context, TextView badgeView, ItemAdapter adapter, boolean hideWhenEmpty)
	{
		this.context = context;
		this.badgeView = badgeView;
		this.adapter = adapter;
		this.hideWhenEmpty = hideWhenEmpty;
	}
	
	@Override
	protected final Object doInBackground(Object[] params)
	{
		return loadCartCount();
	}
	
	@Override
	protected final void onPostExecute(Object result)
	{
		CartResult cartCountInfo = (CartResult) result;
		
		if(cartCountInfo != null)
		{
			if(cartCountInfo.status.success)
			{
				// The badge is updated only when no adapter was given. When an adapter is present,
				// it is told its data changed instead.
				MyApplication.cartCount = cartCount.count;
				
				if(badgeView != null && adapter == null)
				{
					if(cartCount.count > 0)
					{
						if(hideWhenEmpty)
							badgeView.setVisibility(View.GONE);
						else
							badgeView.setVisibility(View.VISIBLE);
						
						badgeView.setText("" + cartCount.count);
					}
					else
					{
						// A count of zero or below always hides the badge.
						badgeView.setVisibility(View.GONE);
					}
				}
				
				if(adapter != null)
				{
					adapter.notifyDataSetChanged();
				}
			}
			else
			{
				// context must be an Activity for the casts in both message branches.
				ActionLauncher.showStatusMessage((Activity) context, cartCountInfo.status.message, cartCountInfo.status);
			}
		}
		else
		{
			ActionLauncher.showStatusMessage((Activity) context, context.getString(R.string.network_error), null);
		}
		
		super.onPostExecute(result);
	}
	
	/**
	 * Builds the URL from the server address, the page extension and the common query parameters.
	 * Any exception is printed, and the method returns whatever cartCount already holds, which is
	 * normally null and is then reported as a network error.
	 */
	private CartResult loadCartCount()
	{
		try
		{
			String url = AppConfig.getServerUrl(context, "") + "/weshop/order/WsShopCartListSimple." + AppConfig.pageExtension
					+ "?" + AppConfig.getCommonParams(context);
			cartCount = new CartResult(HttpClient.request(context, url, 0, true, false));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return cartCount;
	}
}
