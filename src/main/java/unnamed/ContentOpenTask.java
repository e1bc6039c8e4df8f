/*
 * Loads a page off the UI thread and then either opens it in a new activity or shows it inside a
 * given container. The constructor shows a loading dialog at once. doInBackground calls buildPage,
 * which picks fetch arguments by the action's view type and stores the result in the page field.
 * onPostExecute runs on the UI thread and reads that field. If the fetch succeeded, it starts
 * BaseActivity with the page and action details as extras, or it adds a view chosen by view type
 * to the container. Otherwise it shows a status message, and on every path it dismisses the
 * dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.component.LayoutRelative;
import cn.zhui.client3660921.view.CommodityDetailPageView;
import cn.zhui.client3660921.view.ContentShowView;
import cn.zhui.client3660921.view.PersonDetailPageView;
import cn.zhui.client3660921.view.WeiboDetailPageView;

public final class ContentOpenTask extends AsyncTask
{
	/**
	 * Written by buildPage on the worker thread and read by onPostExecute. It stays null when the
	 * fetch throws before assigning it.
	 */
	private ActionHolder page;
	private Intent intent;
	private Context context;
	private ActionItem actionItem;
	private String param;
	/**
	 * 0 calls startActivity and 1 calls startActivityForResult with request code 60234. A negative
	 * value embeds the page in the container. Other positive values build the intent but start
	 * nothing.
	 */
	private int openMode = 0;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog loadingDialog;
	public ContentOpenTask(Context context,ActionItem actionItem,String param,int openMode, InnerItem innerItem,LayoutRelative container,RelativeLayout.LayoutParams layoutParams)
	{
		this.context = context;
		this.actionItem = actionItem;
		this.openMode = openMode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.param = param;
		// The dialog is created and shown as soon as the task is constructed, before execute.
		// Within this class only onPostExecute dismisses it.
		this.loadingDialog = LoadingDialog.create(this.context);
		this.loadingDialog.show();
	}
	@Override
	protected final Object doInBackground(Object[] params) 
	{
		// The returned value is not used downstream, because onPostExecute reads this.page instead
		// of its argument.
		return buildPage();
	}
	@Override
	protected final void onPostExecute(Object result)
	{
		if(this.page != null)
		{
			if(this.page.status.success)
			{
				// A non-negative open mode starts a new activity, otherwise the page is shown inside the container
				if(this.openMode>=0)
				{
					this.intent = new Intent(this.context,BaseActivity.class);
					this.intent.putExtra("HtmlPageInfo", this.page);
		    		this.intent.putExtra("ActionItem", this.actionItem);
		    		this.intent.putExtra("ZID", this.actionItem.zid);
	        		this.intent.putExtra("ActionID", this.actionItem.actionId);
	        		this.intent.putExtra("SourceID", this.actionItem.sourceId);
		    		this.intent.putExtra("ActionParam", this.actionItem.actionParam);
		    		this.intent.putExtra("InnerItem", this.innerItem);
					// setFlags replaces any earlier flags on the intent. With NO_HISTORY the
					// started activity is not kept in the back stack once the user leaves it.
					if(!this.actionItem.keepHistory)
					{
						this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
			    	if(this.openMode==0)
			    	{
			    		this.context.startActivity(this.intent);
			    	}
			    	else if(this.openMode==1)
			    	{
			    		// Mode 1 requires the context to be an Activity.
			    		// ListActivityResultListener matches the same request code, 60234.
			    		Activity sourceActivity = (Activity)this.context;
			    		sourceActivity.startActivityForResult(this.intent, 60234);
			    	}
				}
				else
				{
					// Each case casts the context to BaseActivity, so embedding requires a
					// BaseActivity context. View type 0 and any unlisted type both get a
					// ContentShowView.
					switch(this.actionItem.viewType)
					{
						case 0:
					    	ContentShowView csview = new ContentShowView(this.context);
				        	csview.setLayoutParams(this.layoutParams);
				        	csview.init((BaseActivity)this.context,this.actionItem,this.page);
				    		this.container.addView(csview);
				        	break;
				        case 3:
				        	WeiboDetailPageView wbdview = new WeiboDetailPageView(this.context);
				        	wbdview.setLayoutParams(this.layoutParams);
				        	wbdview.init((BaseActivity)this.context,this.actionItem,this.page);
				        	this.container.addView(wbdview);
				        	break;
				        case 2:
				        	CommodityDetailPageView cdview = new CommodityDetailPageView(this.context);
				        	cdview.setLayoutParams(this.layoutParams);
				        	cdview.init((BaseActivity)this.context,this.actionItem,this.page);
				        	this.container.addView(cdview);
				        	break;
				        case 301:
				        	PersonDetailPageView pdwview = new PersonDetailPageView(this.context);
				        	pdwview.setLayoutParams(this.layoutParams);
				        	pdwview.init((BaseActivity)this.context,this.actionItem,this.page);
				        	this.container.addView(pdwview);
				        	break;
				        default:
				        	csview = new ContentShowView(this.context);
				        	csview.setLayoutParams(this.layoutParams);
				        	csview.init((BaseActivity)this.context,this.actionItem,this.page);
				    		this.container.addView(csview);
					        break;
					}
				}
	    	}
			else
			{
				// A failed fetch shows the server's own status message along with the status
				// object.
				ActionLauncher.showStatusMessage((Activity)this.context, this.page.status.message,this.page.status);
			}
	    }
		else
		{
			// A null page means the fetch threw or returned nothing, so a generic error string is
			// shown without a status.
			ActionLauncher.showStatusMessage((Activity)this.context, this.context.getString(R.string.open_data_error_str), null);
		}
		// This runs after every branch, so the dialog from the constructor is always closed.
		this.loadingDialog.dismiss();
		super.onPostExecute(result);
	}
	private ActionHolder buildPage() 
	{
    	try
    	{
			// Types 3, 301 and 2 make the same request: empty source id, no-optimize 0, width 200
			// and true as the last flag. Every other type sends the action's source id, a
			// screen-derived width and the stored preference.
			switch(this.actionItem.viewType)
			{
				case 3:
				case 301:
					this.page = ApiClient.fetchPage(this.context,this.actionItem.zid,this.actionItem.actionId,"",this.actionItem.actionParam+this.param,1,0,"","",200,this.actionItem,true);
					break;
				case 2:
					this.page = ApiClient.fetchPage(this.context,this.actionItem.zid,this.actionItem.actionId,"",this.actionItem.actionParam+this.param,1,0,"","",200,this.actionItem,true);
					break;
				default:
					DisplayMetrics metric = new DisplayMetrics();
					((Activity)this.context).getWindowManager().getDefaultDisplay().getMetrics(metric);
					// Example: a display 720 pixels wide gives 720 - 40 = 680.
					int width = metric.widthPixels-40;
					// Only a width of exactly 40 pixels yields 0 here, and it falls back to 280.
					if(width == 0)
					{
						width = 280;
					}
					SharedPreferences htmlPrefs = this.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
					// Read from the private "htmlshow" preferences. It defaults to 0 when the key
					// has never been stored.
					int noOptimize = htmlPrefs.getInt("NoOptimize", 0);
					this.page = ApiClient.fetchPage(this.context,this.actionItem.zid,this.actionItem.actionId,this.actionItem.sourceId,this.actionItem.actionParam+this.param,1,noOptimize,"","",width,this.actionItem,false);
					break;
			}
    	}
    	catch(Exception e)
		{
			// The exception is logged and swallowed. The page keeps whatever it held, which is
			// null on a first run, and onPostExecute then reports the generic error.
			e.printStackTrace();
		}
    	return this.page;
    }
}
