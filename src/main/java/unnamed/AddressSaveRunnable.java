/*
 * Saves the add-address form on a background thread, choosing by the view's modify flag. A new
 * receiver is added through a request URL built here; an existing one is updated through
 * ApiClient.updateReceiver. On success the ReceiverInfo goes back to the calling screen and the
 * activity finishes. A failed status posts an error runnable to the UI handler, and an exception
 * shows the network error message.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class AddressSaveRunnable implements Runnable {
    
    final AddressSaveClickListener listener;

    AddressSaveRunnable(AddressSaveClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            if (!WeShopReceiverAddressAddView.isModify(listener.view))// 添加收货人
            {
                BaseActivity context = WeShopReceiverAddressAddView.getActivity(listener.view);
                ReceiverInfo receiverInfo = WeShopReceiverAddressAddView.getReceiverInfo(listener.view);
                AddReceiverResult result = null;

                // postCode, address, receiverName and mobileNumber are encoded with URLEncoder's
                // single-argument form, which uses the platform default charset. The ids,
                // areaCode, phoneNumber, phoneExt and IsDefault are appended without encoding. The
                // common parameters come last.
                StringBuilder urlBuilder = new StringBuilder().append(AppConfig.getServerUrl(context, "")).append("/weshop/user/WsReceiverAdd.").append(AppConfig.pageExtension)
                        .append("?Province=").append(receiverInfo.provinceId).append("&City=")
                        .append(receiverInfo.cityId).append("&District=").append(receiverInfo.districtId)
                        .append("&postCode=").append(URLEncoder.encode(receiverInfo.postCode)).append("&address=")
                        .append(URLEncoder.encode(receiverInfo.address)).append("&receiverName=")
                        .append(URLEncoder.encode(receiverInfo.receiverName)).append("&mobileNumber=")
                        .append(URLEncoder.encode(receiverInfo.mobileNumber)).append("&areaCode=").append(receiverInfo.areaCode)
                        .append("&phoneNumber=").append(receiverInfo.phoneNumber).append("&phoneExt=")
                        .append(receiverInfo.phoneExt).append("&IsDefault=").append(receiverInfo.isDefault)
                        .append(AppConfig.getCommonParams(context));

                result = new AddReceiverResult(HttpClient.request(context,
                        urlBuilder.toString(), 0, true, false));

                if (result.status.success) {
                    Intent data = new Intent();
                    // The id from the add result is copied into ReceiverInfo before it goes into
                    // the result intent, so the returned ReceiverInfo carries the new receiverId.
                    WeShopReceiverAddressAddView.getReceiverInfo(listener.view).receiverId = result.receiverId;
                    data.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(listener.view));
                    WeShopReceiverAddressAddView.getActivity(listener.view).setResult(
                            10003, data);
                    WeShopReceiverAddressAddView.getActivity(listener.view).finish();
                }
                else{
                    WeShopReceiverAddressAddView.getUiHandler(listener.view).post(new AddressSaveErrorRunnable(this,
                            result));
                }
            }
            else // 修改收货人
            {
                // The update path sends ReceiverInfo as the form left it. Here no receiverId is
                // copied in from a result.
                StatusResult result = ApiClient.updateReceiver(
                        WeShopReceiverAddressAddView.getActivity(listener.view),
                        WeShopReceiverAddressAddView.getReceiverInfo(listener.view));

                if(result.success){
                    Intent data = new Intent();
                    data.putExtra("ReceiverInfo", WeShopReceiverAddressAddView.getReceiverInfo(listener.view));
                    // The two paths use different result codes: 10003 after an add, 10001 after an
                    // update.
                    WeShopReceiverAddressAddView.getActivity(listener.view).setResult(
                            10001, data);
                    WeShopReceiverAddressAddView.getActivity(listener.view).finish();
                }
                else{
                    WeShopReceiverAddressAddView.getUiHandler(listener.view).post(new AddressModifyErrorRunnable(this,
                            result));
                }
            }

            // This runs after either branch and either status, so the dialog closes whether the
            // activity finished or an error was posted.
            listener.view.loadingDialog.dismiss();
        }
        catch (Exception e) {
            // Any exception from the request or from building its result ends here, so the dialog
            // is dismissed on this path too.
            listener.view.loadingDialog.dismiss();
            e.printStackTrace();
            ActionLauncher.showStatusMessage(WeShopReceiverAddressAddView.getActivity(listener.view), WeShopReceiverAddressAddView.getActivity(listener.view).getString(R.string.network_error), null);
        }
    }
}
