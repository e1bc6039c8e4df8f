/*
 * Opens the phone dialer with the current map card's phone number.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3660921.MapCardActivity;

final class CallPhoneClickListener
implements View.OnClickListener
{
	private MapCardLoader loader;

	CallPhoneClickListener(MapCardLoader loader)
	{
		this.loader = loader;
	}

	public final void onClick(View v)
	{
		Uri number = Uri.parse("tel:" + MapCardActivity.getCardInfo(this.loader.activity).phone);
		// ACTION_DIAL only fills in the dialer, so no call is placed without the user; a null
		// phone becomes the text tel:null.
		Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
		this.loader.activity.startActivity(callIntent);
	}
}
