/*
 * Requests an order confirmation for an action while a loading dialog is shown, then opens a page
 * with the result or adds a submit view to a given container. The constructor shows the dialog,
 * and onPostExecute dismisses it on every branch. A mode of 0 starts the page, 1 starts it for a
 * result, other non-negative values start nothing, and negative values draw into the container.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3660921.BaseActivity;
import unnamed.R;
import cn.zhui.client3660921.component.LayoutRelative;
import cn.zhui.client3660921.view.WeShopOrderSubmitView;

public final class OrderSubmitTask extends AsyncTask
{
	private Context context;
	private ActionItem item;
	private InnerItem innerItem;
	private Intent intent;
	private LoadingDialog loadingDialog;
	private LayoutRelative container;
	/**
	 * container and layoutParams are read only when mode is negative.
	 */
	private RelativeLayout.LayoutParams layoutParams;
	private int mode;
	private OrderSubmitResult wsOrder;
	
	public OrderSubmitTask(Context context, ActionItem item, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
	{
		this.context = context;
		this.item = item;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}
	
	@Override
	protected final Object doInBackground(Object[] params)
	{
		return loadOrderSubmit();
	}
	
	@Override
	protected final void onPostExecute(Object result)
	{
		// result is the same object as the wsOrder field, which is what the extras and the view
		// receive.
		OrderSubmitResult orderSubmitInfo = (OrderSubmitResult) result;
		
		if(orderSubmitInfo != null)
		{
			if(orderSubmitInfo.status.success)
			{
				// A negative mode shows the result inside the container instead of opening a page
				if(mode >= 0)
				{
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("WsOrderInfo", wsOrder);
					intent.putExtra("ActionItem", item);
					intent.putExtra("ZID", item.zid);
					intent.putExtra("ActionID", item.actionId);
					intent.putExtra("SourceID", item.sourceId);
					intent.putExtra("ActionParam", item.actionParam);
					intent.putExtra("InnerItem", innerItem);
					
					// setFlags replaces all existing flags, so a page that keeps no history
					// carries only FLAG_ACTIVITY_NO_HISTORY.
					if(!item.keepHistory)
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					
					if(mode == 0)
						context.startActivity(intent);
					else if(mode == 1)
						((Activity) context).startActivityForResult(intent, 60234);
				}
				else
				{
					WeShopOrderSubmitView wsOrderSubmitView = new WeShopOrderSubmitView(context);
					wsOrderSubmitView.setLayoutParams(layoutParams);
					// context must be a BaseActivity here and an Activity in the message branches.
					wsOrderSubmitView.setData((BaseActivity) context, wsOrder);
					container.addView(wsOrderSubmitView);
				}
			}
			else
			{
				ActionLauncher.showStatusMessage((Activity) context, orderSubmitInfo.status.message, orderSubmitInfo.status);
			}
		}
		else
		{
			ActionLauncher.showStatusMessage((Activity) context, context.getString(R.string.network_error), null);
		}
		
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}

	private OrderSubmitResult loadOrderSubmit()
	{
		try
		{
			// The query string is the action parameter followed directly by the common parameters,
			// so the action parameter supplies its own trailing separator if one is needed.
			String url = AppConfig.getServerUrl(context, "") + "/weshop/order/WsOrderConfirm." + AppConfig.pageExtension
					+ "?" + item.actionParam + AppConfig.getCommonParams(context);
			// The raw response is parsed by the OrderSubmitResult constructor. When the request or
			// the parse throws, the field stays at its earlier value, normally null, and a network
			// error is shown.
			wsOrder = new OrderSubmitResult(HttpClient.request(context, url, 0, true, false));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return wsOrder;
	}
}
