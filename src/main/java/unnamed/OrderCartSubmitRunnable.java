package unnamed;

import android.content.Intent;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.WeShopPayActivity;
import cn.zhui.client3660921.view.WeShopOrderCartView;

import java.net.URLEncoder;

/**
 * Builds the cart submission from remarks, coupons and receiver, sends it, then opens either
 * payment or the finished screen.
 */
final class OrderCartSubmitRunnable
    implements Runnable
{

    OrderCartSubmitRunnable(OrderCartSubmitPrepareRunnable ordersubmitcartprepare)
    {
        task = ordersubmitcartprepare;
    }

    public final void run()
    {
        try 
        {
	        // Each non-empty remark adds "&sellerComment_<type>=<encoded remark>". For example,
	        // type 2 with "a b" adds "&sellerComment_2=a+b".
	        for(int index = 0; index < task.listener.view.remarks.size(); index++) 
	        {
		        if(!((CartRemarkInfo) task.listener.view.remarks.get(index)).remark.equals("")) 
		        {
		        	WeShopOrderCartView.appendSellerComment(task.listener.view, "&sellerComment_"
                                + ((CartRemarkInfo) task.listener.view.remarks.get(Integer
                                                .valueOf(index))).type
                                + "="
                                + URLEncoder.encode(((CartRemarkInfo) task.listener.view.remarks
                                                .get(Integer.valueOf(index))).remark));
		        }
	        }
	      for(int j = 0; j < task.listener.view.itemStates.size(); j++)
	      {
		      // Only checked items with a chosen coupon (selectedId not -1) add
		      // "&counponId_<type>=<selectedId>". The key keeps this spelling.
		      if(((CartItemState) task.listener.view.itemStates.get(j)).checked && ((CartItemState) task.listener.view.itemStates.get(Integer.valueOf(j))).selectedId != -1)
		      {
				  WeShopOrderCartView.appendCoupon(task.listener.view, (new StringBuilder(String.valueOf("&counponId_"))).append(((CartItemState) task.listener.view.itemStates.get(Integer.valueOf(j))).type).append("=").append(((CartItemState) task.listener.view.itemStates.get(Integer.valueOf(j))).selectedId).toString());
		      }
        	}
			BaseActivity activity = WeShopOrderCartView.getActivity(task.listener.view);
			String s = WeShopOrderCartView.getCartId(task.listener.view);
			String s1 = WeShopOrderCartView.getSellerComments(task.listener.view);
			String s2 = WeShopOrderCartView.getCoupons(task.listener.view);
			long l1 = WeShopOrderCartView.getReceiverId(task.listener.view);
			String f = WeShopOrderCartView.getCartInfo(task.listener.view).orderIdentity; 
			// The comment and coupon strings already begin with "&", so they are joined directly
			// after CartID. Only the remark values are URL-encoded.
			String s3 = (new StringBuilder(String.valueOf(AppConfig.getServerUrl(activity, "")))).append("/weshop/order/WsOrderCartSubmit.").append(AppConfig.pageExtension).append("?CartID=").append(s).append(s1).append(s2).append("&ReceiverId=").append(l1).append("&OrderIdentity=").append(f).append(AppConfig.getCommonParams(activity)).toString();
			CartSubmitResult ordersubmitresult = new CartSubmitResult(HttpClient.request(activity, s3, 0, true, false));
			// The dialog is closed before the result is checked, so both outcomes close it; the
			// catch block closes it too.
			WeShopOrderCartView.getProgressDialog(task.listener.view).dismiss();
			if(ordersubmitresult.status.success)
			{
				Intent intent = new Intent();
				// Result code 10009 is set on the cart activity before any follow-up screen
				// starts.
				WeShopOrderCartView.getActivity(task.listener.view).setResult(10009, intent);
				// Orders that need payment go to the pay screen with their trade ids and pay
				// types. Otherwise BaseActivity opens with "buyok". Both use request code 0xea32
				// (59954).
				if(ordersubmitresult.needsPayment) {
					Intent intent1 = new Intent(WeShopOrderCartView.getActivity(task.listener.view), WeShopPayActivity.class);
					intent1.putExtra("TIDs", ordersubmitresult.tids);
					intent1.putExtra("PayTypeList", ordersubmitresult.payTypeList);
					WeShopOrderCartView.getActivity(task.listener.view).startActivityForResult(intent1, 0xea32);
				}
				else
				{
	              Intent intent2 = new Intent(WeShopOrderCartView.getActivity(task.listener.view), BaseActivity.class);
	              ActionItem actionitem = new ActionItem();
	              actionitem.type = 0x30d43;
	              intent2.putExtra("buyok", true);
	              intent2.putExtra("ActionItem", actionitem);
	              WeShopOrderCartView.getActivity(task.listener.view).startActivityForResult(intent2, 0xea32);
				}
				
			}
			else
			{
				WeShopOrderCartView.getUiHandler(task.listener.view).post(new OrderCartSubmitResultRunnable(this, ordersubmitresult));
			}   
        }
        catch(Exception exception)
        {
            // An exception skips all navigation and is only logged.
            WeShopOrderCartView.getProgressDialog(task.listener.view).dismiss();
            exception.printStackTrace();
        }
    }

    final OrderCartSubmitPrepareRunnable task;
}
