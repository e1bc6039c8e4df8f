/*
 * Loads the details of one order for an action while a loading dialog is shown, then opens a page
 * with them or adds a detail page view to a given container. The constructor shows the dialog, and
 * onPostExecute dismisses it on every branch. A mode of 0 starts the page, 1 starts it for a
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
import cn.zhui.client3660921.view.WeShopOrderDetailPage;

public final class OrderDetailTask extends AsyncTask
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
	private OrderDetailResult orderDetail;
	
	public OrderDetailTask(Context context, ActionItem item, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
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
		return loadOrderDetail();
	}
	
	@Override
	protected final void onPostExecute(Object result)
	{
		// result is the object that doInBackground returned from the orderDetail field, so the
		// checked value and the one put in the extras are the same.
		OrderDetailResult orderDetailInfo = (OrderDetailResult) result;
		
		if(orderDetailInfo != null)
		{
			if(orderDetailInfo.status.success)
			{
				// A negative mode shows the result inside the container instead of opening a page
				if(mode >= 0)
				{
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("OrderDetailInfo", orderDetail);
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
					WeShopOrderDetailPage wsOrderDetail = new WeShopOrderDetailPage(context);
					wsOrderDetail.setLayoutParams(layoutParams);
					// context must be a BaseActivity here and in the failure branch.
					wsOrderDetail.setData((BaseActivity) context, orderDetail);
					container.addView(wsOrderDetail);
				}
			}
			else
			{
				ActionLauncher.showStatusMessage((BaseActivity) context, orderDetailInfo.status.message, orderDetailInfo.status);
			}
		}
		else
		{
			ActionLauncher.showStatusMessage((Activity) context, context.getString(R.string.network_error), null);
		}
		
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}
	
	private OrderDetailResult loadOrderDetail()
	{
		try
		{
			// The order is identified by the action parameter. When this throws, the field keeps
			// its earlier value, normally null, and a network error is shown.
			orderDetail = ApiClient.getOrderDetail(context, item.actionParam);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return orderDetail;
	}
}
