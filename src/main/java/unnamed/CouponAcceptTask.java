/*
 * Asks the server to accept one coupon log entry. When the reply's StatusInfo reports success, it
 * sends message 1 to the activity's handler, which refreshes the coupon list. Any exception is
 * only printed.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.zhui.client3660921.MyCouponActivity;

public final class CouponAcceptTask implements Runnable 
{
	private MyCouponActivity activity;
	private int logId;

	public CouponAcceptTask(MyCouponActivity activity, int logId)
	{
		this.activity = activity;
		this.logId = logId;
	}
		
	@Override
	public final void run()
	{
		try
		{
			Context context = MyCouponActivity.getContext(activity);
	        // The logId goes into the query string ahead of the shared parameters. For example, a
	        // logId of 42 gives .../WsAcceptCoupon.json?logId=42 followed by whatever
	        // getCommonParams appends.
	        String url = AppConfig.getServerUrl(context, "") + "/weshop/coupon/WsAcceptCoupon.json?logId=" + this.logId + AppConfig.getCommonParams(context); 
	        if(new StatusResult(HttpClient.request(context, url, 0, true, false).optJSONObject("StatusInfo")).success)
	        {
	        	Message msg = new Message();
	        	msg.what = 1;
	        	MyCouponActivity.getHandler(this.activity).sendMessage(msg);
	        }
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
}
