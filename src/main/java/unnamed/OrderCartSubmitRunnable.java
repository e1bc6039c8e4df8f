/*
 * Builds and sends the cart submission. It gives the cart view each non-empty seller remark and
 * each checked item's chosen coupon as query fragments, then requests the submit URL with the cart
 * id, those fragments, the receiver id and the order identity. On success it sets result 10009 on
 * the activity and opens either the pay screen or a purchase-done screen. On a failed status it
 * posts the message to the UI thread.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.WeShopPayActivity;
import cn.zhui.client3660921.view.WeShopOrderCartView;

import java.net.URLEncoder;

final class OrderCartSubmitRunnable
    implements Runnable
{

    OrderCartSubmitRunnable(OrderCartSubmitPrepareRunnable task)
    {
        this.task = task;
    }

    public final void run()
    {
        try 
        {
	        // Remarks go through the one-argument URLEncoder.encode, which uses the platform
	        // default charset and turns spaces into '+'. For example, a type-3 remark 'a b'
	        // becomes '&sellerComment_3=a+b'.
	        for(int index = 0; index < task.listener.view.remarks.size(); index++) 
	        {
		        if(!((CartRemarkInfo) task.listener.view.remarks.get(index)).remark.equals("")) 
		        {
		        	WeShopOrderCartView.appendSellerComment(task.listener.view, "&sellerComment_"
                                + ((CartRemarkInfo) task.listener.view.remarks.get(index)).type
                                + "="
                                + URLEncoder.encode(((CartRemarkInfo) task.listener.view.remarks
                                                .get(index)).remark));
		        }
	        }
	      for(int j = 0; j < task.listener.view.itemStates.size(); j++)
	      {
		      // Only checked items with a chosen coupon (selectedId not -1) add
		      // "&counponId_<type>=<selectedId>". The key keeps this spelling.
		      if(((CartItemState) task.listener.view.itemStates.get(j)).checked && ((CartItemState) task.listener.view.itemStates.get(j)).selectedId != -1)
		      {
				  WeShopOrderCartView.appendCoupon(task.listener.view, "&counponId_" + ((CartItemState) task.listener.view.itemStates.get(j)).type + "=" + ((CartItemState) task.listener.view.itemStates.get(j)).selectedId);
		      }
        	}
			BaseActivity activity = WeShopOrderCartView.getActivity(task.listener.view);
			String cartId = WeShopOrderCartView.getCartId(task.listener.view);
			String sellerComments = WeShopOrderCartView.getSellerComments(task.listener.view);
			String coupons = WeShopOrderCartView.getCoupons(task.listener.view);
			long receiverId = WeShopOrderCartView.getReceiverId(task.listener.view);
			String orderIdentity = WeShopOrderCartView.getCartInfo(task.listener.view).orderIdentity; 
			// The fragments are joined as they stand, so each one must begin with '&'. With cart
			// id C1, no remarks or coupons, and receiver 5, the URL reads
			// ...WsOrderCartSubmit.<ext>?CartID=C1&ReceiverId=5&OrderIdentity=<identity>, followed
			// by the common parameters.
			String url = AppConfig.getServerUrl(activity, "") + "/weshop/order/WsOrderCartSubmit." + AppConfig.pageExtension + "?CartID=" + cartId + sellerComments + coupons + "&ReceiverId=" + receiverId + "&OrderIdentity=" + orderIdentity + AppConfig.getCommonParams(activity);
			CartSubmitResult result = new CartSubmitResult(HttpClient.request(activity, url, 0, true, false));
			// The dialog is dismissed before the status is checked, so it closes on both outcomes.
			// The catch below dismisses it as well.
			WeShopOrderCartView.getProgressDialog(task.listener.view).dismiss();
			if(result.status.success)
			{
				Intent intent = new Intent();
				// The cart activity's result is set to 10009 before either follow-up screen is
				// started.
				WeShopOrderCartView.getActivity(task.listener.view).setResult(10009, intent);
				// Orders that need payment go to the pay screen with their trade ids and pay
				// types. Otherwise BaseActivity opens with "buyok". Both use request code 59954.
				if(result.needsPayment) {
					Intent payIntent = new Intent(WeShopOrderCartView.getActivity(task.listener.view), WeShopPayActivity.class);
					payIntent.putExtra("TIDs", result.tids);
					payIntent.putExtra("PayTypeList", result.payTypeList);
					WeShopOrderCartView.getActivity(task.listener.view).startActivityForResult(payIntent, 59954);
				}
				else
				{
	              Intent resultIntent = new Intent(WeShopOrderCartView.getActivity(task.listener.view), BaseActivity.class);
	              ActionItem actionItem = new ActionItem();
	              actionItem.type = 200003;
	              resultIntent.putExtra("buyok", true);
	              resultIntent.putExtra("ActionItem", actionItem);
	              WeShopOrderCartView.getActivity(task.listener.view).startActivityForResult(resultIntent, 59954);
				}
				
			}
			else
			{
				// Only the failure message goes through the UI handler. The success path above
				// starts its screens directly from this thread.
				WeShopOrderCartView.getUiHandler(task.listener.view).post(new OrderCartSubmitResultRunnable(this, result));
			}   
        }
        catch(Exception e)
        {
            // An exception here sends no message. It only closes the dialog and logs the error.
            WeShopOrderCartView.getProgressDialog(task.listener.view).dismiss();
            e.printStackTrace();
        }
    }

    final OrderCartSubmitPrepareRunnable task;
}
