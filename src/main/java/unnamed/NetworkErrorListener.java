/*
 * Receives general callbacks from the Baidu map SDK and logs each code. A network state callback
 * always shows a connection error toast. A permission callback does the same and marks map
 * permission as not OK, but only when its code is 0.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3660921.MyApplication;
import cn.zhui.client3660921.R;

import com.baidu.mapapi.MKGeneralListener;

public final class NetworkErrorListener implements MKGeneralListener {
	
    //network error.
	@Override
	public final void onGetNetworkState(int errorCode) {
		ApiClient.logDebug("MyGeneralListener", "onGetNetworkState error is "+ errorCode);
        Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.netConnError),
                Toast.LENGTH_LONG).show();
	}

	//authentication error.
	@Override
	public final void onGetPermissionState(int errorCode) {
		ApiClient.logDebug("MyGeneralListener", "onGetPermissionState error is "+ errorCode);
		// Other permission codes are only logged, and mapPermissionOk is left untouched.
		if (errorCode ==  0) {
            Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.netConnError), Toast.LENGTH_LONG).show();
			MyApplication.instance.mapPermissionOk = false;
		}
	}
}
