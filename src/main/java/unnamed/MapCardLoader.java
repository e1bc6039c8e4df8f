/*
 * Fills a map card from the activity's card info: it passes a URL built from the card key, city id
 * and language to the activity's action handler along with the container. It then copies title,
 * address, hours and phone into their views, wires the call row and sets the header.
 */
package unnamed;

import cn.zhui.client3660921.MapCardActivity;

public final class MapCardLoader implements Runnable
{

	public MapCardLoader(MapCardActivity activity) {
		this.activity = activity;
	}

	public final void run()
	{
		this.activity.actionHandler.handle(this.activity, ApiClient.buildUrl(this.activity, MapCardActivity.getCardInfo(this.activity).key, MapCardActivity.getCityId(this.activity), MapCardActivity.getLanguage(this.activity)), MapCardActivity.getSourceKey(this.activity), this.activity.container, MapCardActivity.getCityId(this.activity), MapCardActivity.getLanguage(this.activity), null, 0);

		MapCardActivity.getTitleView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).title);
		MapCardActivity.getAddressView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).address);
		MapCardActivity.getHoursView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).hours);
		MapCardActivity.getPhoneView(this.activity).setText(MapCardActivity.getCardInfo(this.activity).phone);

		// The listener keeps this loader to reach the activity when dialing.
		MapCardActivity.getCallButton(this.activity).setOnClickListener(new CallPhoneClickListener(MapCardLoader.this));

		this.activity.setHeader(MapCardActivity.getCardInfo(this.activity).title, null);
	}




	final MapCardActivity activity;


}
