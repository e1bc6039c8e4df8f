/*
 * Receives the coupon tasks' results on the handler's thread. Message code 1 refreshes the coupon
 * activity, and every message then goes on to the base Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3660921.MyCouponActivity;

public final class CouponHandler extends Handler 
{	
	private MyCouponActivity activity;
	
	public CouponHandler(MyCouponActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		if(msg.what == 1)
		{
			MyCouponActivity.refresh(this.activity);
		}
		super.handleMessage(msg);
	}
	
}
