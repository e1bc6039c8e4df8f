/*
 * Fetches page 1 of friend dynamics, 20 items, off the UI thread while a loading dialog created in
 * the constructor is showing. On success it either opens BaseActivity with the result and the
 * action's fields, or, for a negative target, adds a bound WeShopFriendDynamicView to the given
 * container. A failed status shows that status message. A null result shows the default error
 * string. Both message paths cast the context to Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.component.LayoutRelative;
import cn.zhui.client3660921.view.WeShopFriendDynamicView;

public final class FriendDynamicLoadTask extends AsyncTask<Void, Void, DynamicListResult>
{
	private Context context;
	private LoadingDialog loadingDialog;
	/**
	 * Chooses the outcome: 0 starts the activity, 1 starts it for a result, and a negative value
	 * builds the view inline in the container.
	 */
	private int target;
	private RelativeLayout.LayoutParams layoutParams;
	private LayoutRelative container;
	private ActionItem actionItem;
	private InnerItem innerItem;
	/**
	 * Set by doInBackground and read by onPostExecute in place of its parameter. It stays null
	 * when the request throws.
	 */
	private DynamicListResult result;
	private Intent intent;

	public FriendDynamicLoadTask(Context context, ActionItem actionItem, int target, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
	{
		this.context = context;
		this.actionItem = actionItem;
		this.target = target;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	@Override
	protected final DynamicListResult doInBackground(Void[] params)
	{
		DynamicListResult dynamicListResult = null;
		try
		{
			result = ApiClient.getFriendDynamics(context, 1, 20);
			dynamicListResult = result;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			loadingDialog.dismiss();
		}
		return dynamicListResult;
	}

	@Override
	protected final void onPostExecute(DynamicListResult result)
	{
		// A null result, whether the request threw or returned nothing, falls through to the
		// generic error message below.
		if (this.result != null)
		{
			if (this.result.statusInfo.success)
			{
				if (target >= 0)
				{
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("FriendDynamicList", this.result);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					if (!actionItem.keepHistory)
					{
						// Set unless the action asks to keep history.
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					// Target 0 works with any Context, but target 1 casts the context to Activity
					// so it can start for a result with code 60234.
					if (target == 0)
					{
						context.startActivity(intent);
					}
					else if (target == 1)
					{
						((Activity)context).startActivityForResult(intent, 60234);
					}
				}
				else
				{
					// The negative-target path binds the view with the context cast to
					// BaseActivity, so that activity type is required here.
					WeShopFriendDynamicView weShopFriendDynamicView = new WeShopFriendDynamicView(context);
					weShopFriendDynamicView.setLayoutParams(layoutParams);
					weShopFriendDynamicView.bindData((BaseActivity)context, this.result);
					container.addView(weShopFriendDynamicView);
				}
			}
			else
			{
				ActionLauncher.showStatusMessage((Activity)context, this.result.statusInfo.message, this.result.statusInfo);
			}
		}
		else
		{
			ActionLauncher.showStatusMessage((Activity)context, context.getString(R.string.StatusMessageDefaultError), null);
		}
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}
}
