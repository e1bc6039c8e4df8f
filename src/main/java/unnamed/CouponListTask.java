/*
 * Loads coupons for an action while a loading dialog is up, then either opens a page showing them
 * or adds a list view of them to a given container. The constructor shows the dialog, and
 * onPostExecute dismisses it on every branch. The mode value picks the outcome: 0 starts the page,
 * 1 starts it for a result, other non-negative values build the intent but start nothing, and
 * negative values draw into the container.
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
import cn.zhui.client3660921.view.MListView;

public final class CouponListTask extends AsyncTask
{
	private Context context;
	private ActionItem item;
	private InnerItem innerItem;
	private Intent intent;
	private LoadingDialog loadingDialog;
	/**
	 * container and layoutParams are read only when mode is negative.
	 */
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private int mode;
	private CouponListResult couponList;
	
	public CouponListTask(Context context, ActionItem item, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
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
		return loadCoupons();
	}
	
	@Override
	protected final void onPostExecute(Object result)
	{
		if(couponList != null)
		{
			if(couponList.status.success)
			{
				// A negative mode shows the result inside the container instead of opening a page
				if(mode >= 0)
				{
					intent = new Intent(context, BaseActivity.class);
					// The fetched list travels to the new page as an extra, along with the action
					// item and its identifying fields.
					intent.putExtra("useCouponList", couponList);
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
					MListView couponView = new MListView(context);
					couponView.setLayoutParams(layoutParams);
					// context must be a BaseActivity here and an Activity in the message branches.
					couponView.setData((BaseActivity) context, item, couponList);
					container.addView(couponView);
				}
			}
			else
			{
				ActionLauncher.showStatusMessage((Activity) context, couponList.status.message, couponList.status);
			}
		}
		else
		{
			ActionLauncher.showStatusMessage((Activity) context, context.getString(R.string.network_error), null);
		}
		
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}
	
	private CouponListResult loadCoupons()
	{
		try
		{
			// Requests coupons for the action parameter, passing 1 and 20 to the client; when it
			// throws, the field stays null and onPostExecute reports a network error.
			couponList = ApiClient.getCouponList(context, item.actionParam, 1, 20);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			loadingDialog.dismiss();
		}
		
		return couponList;
	}
}
