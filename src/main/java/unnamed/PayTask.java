/*
 * Reads an id from the action parameter and opens WeShopPayActivity for a result, passing the id,
 * the item's pay type list and a result code. The loading dialog is shown when the task is
 * constructed and dismissed when it finishes.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.WeShopPayActivity;

public final class PayTask extends AsyncTask
{
	private Context context;
	private ActionItem item;
	private LoadingDialog loadingDialog;
	
	public PayTask(Context context, ActionItem item)
	{
		this.context = context;
		this.item = item;
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}
	
	@Override
	protected final Object doInBackground(Object[] params)
	{
		// Whichever id is not found stays 0.
		long tid = 0, toUid = 0;
		// The parameter is split on "&", and each part is checked for "TID" or "toUID" anywhere in
		// it. The first match is parsed from the text after "=", and the loop stops. For example,
		// "toUID=5&TID=9" gives toUid 5 and tid 0, while "TID=12" gives tid 12. A matching part
		// with no "=" throws.
		String[] arrParam = item.actionParam.split("&");
		
		// Only the first TID or toUID parameter found is read
		for(int i = 0; i < arrParam.length; i++)
		{
			if(arrParam[i].indexOf("TID") >= 0)
			{
				tid = Long.parseLong(arrParam[i].split("=")[1]);
				break;
			}
			else if(arrParam[i].indexOf("toUID") >= 0)
			{
				toUid = Long.parseLong(arrParam[i].split("=")[1]);
				break;
			}
		}
		
		// context must be a BaseActivity, since the screen is started for a result with request
		// code 60234.
		Intent intent = new Intent(context, WeShopPayActivity.class);
		intent.putExtra("TID", tid);
		intent.putExtra("toUID", toUid);
		intent.putExtra("PayTypeList", item.payTypeList);
		intent.putExtra("ResultCode", 60235);
		((BaseActivity) context).startActivityForResult(intent, 60234);
		
		return null;
	}
	
	@Override
	protected final void onPostExecute(Object result)
	{
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}
}
