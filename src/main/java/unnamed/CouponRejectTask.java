/*
 * Asks the server to reject one coupon log entry. When the reply's StatusInfo reports success, it
 * sends message 1 to the activity's handler so the coupon list refreshes. Any exception is only
 * printed.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.zhui.client3660921.MyCouponActivity;

public final class CouponRejectTask implements Runnable 
{
	private MyCouponActivity activity;
	private int logId;
	
	public CouponRejectTask(MyCouponActivity activity, int logId)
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
	        // Same shape as the accept request except for the path. A logId of 42 gives
	        // .../WsRejectCoupon.json?logId=42 followed by the common parameters.
	        String url = AppConfig.getServerUrl(context, "") + "/weshop/coupon/WsRejectCoupon.json?logId=" + this.logId + AppConfig.getCommonParams(context); 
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
