/*
 * Loads an order list for an action while a loading dialog is shown, then opens a page with it or
 * adds an order view to a given container. The constructor first picks a hint string from the
 * action parameter; that hint goes both to the page and to the in-container view. A mode of 0
 * starts the page, 1 starts it for a result, other non-negative values start nothing, and negative
 * values draw into the container. The dialog is dismissed on every branch of onPostExecute.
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
import cn.zhui.client3660921.view.WeShopMyOrderView;

public final class MyOrderTask extends AsyncTask
{
	private Context context;
	private ActionItem item;
	private InnerItem innerItem;
	private Intent intent;
	private LoadingDialog loadingDialog;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private int mode;
	private MyOrderResult myOrder;
	/**
	 * Stays null when the action parameter is null or empty.
	 */
	private String hintStr = null;
	
	public MyOrderTask(Context context, ActionItem item, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
	{
		this.context = context;
		this.item = item;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		
		// The last digit of the action parameter selects the hint text
		if(item.actionParam != null && !item.actionParam.equals(""))
		{
			// For example, a parameter ending in "5" selects myorder_5, and one ending in "7"
			// falls to the default. The last character must be a digit. Otherwise parseInt throws,
			// construction fails, and the dialog is never shown.
			switch(Integer.parseInt(item.actionParam.substring(item.actionParam.length() - 1)))
			{
				case 3:
					hintStr = context.getResources().getString(R.string.myorder_3);
					break;
				case 4:
					hintStr = context.getResources().getString(R.string.myorder_4);
					break;
				case 5:
					hintStr = context.getResources().getString(R.string.myorder_5);
					break;
				case 6:
					hintStr = context.getResources().getString(R.string.myorder_6);
					break;
				case 8:
					hintStr = context.getResources().getString(R.string.myorder_8);
					break;
				default :
					hintStr = context.getResources().getString(R.string.myorder);
					break;
			}
		}
		
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params)
	{
		return loadMyOrder();
	}
	
	@Override
	protected final void onPostExecute(Object result)
	{
		MyOrderResult myOrderInfo = (MyOrderResult) result;
		
		if(myOrderInfo != null)
		{
			if(myOrderInfo.status.success)
			{
				// A negative mode shows the result inside the container instead of opening a page
				if(mode >= 0)
				{
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("Order", myOrder);
					intent.putExtra("ActionItem", item);
					intent.putExtra("ZID", item.zid);
					intent.putExtra("ActionID", item.actionId);
					intent.putExtra("SourceID", item.sourceId);
					intent.putExtra("ActionParam", item.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// The same hint is also passed to the in-container view below, along with the
					// action parameter.
					intent.putExtra("hintStr", hintStr);
					
					if(!item.keepHistory)
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					
					if(mode == 0)
						context.startActivity(intent);
					else if(mode == 1)
						((Activity) context).startActivityForResult(intent, 60234);
				}
				else
				{
					WeShopMyOrderView wsMyOrderView = new WeShopMyOrderView(context);
					wsMyOrderView.setLayoutParams(layoutParams);
					wsMyOrderView.setData((BaseActivity) context, myOrder, hintStr, item.actionParam);
					container.addView(wsMyOrderView);
				}
			}
			else
			{
				// myOrder is the same object as myOrderInfo, so this reads the status that was
				// checked above.
				ActionLauncher.showStatusMessage((BaseActivity) context, myOrder.status.message, myOrder.status);
			}
		}
		else
		{
			ActionLauncher.showStatusMessage((Activity) context, context.getString(R.string.network_error), null);
		}
		
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}
	
	private MyOrderResult loadMyOrder()
	{
		try
		{
			// Passes the action parameter together with 20 and 1. On an exception the field stays
			// at its earlier value, normally null, which onPostExecute reports as a network error.
			myOrder = ApiClient.getMyOrders(context, item.actionParam, 20, 1);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return myOrder;
	}
}
