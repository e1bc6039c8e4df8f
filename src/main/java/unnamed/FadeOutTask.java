/*
 * Fades the advert layout from opaque to transparent over one second, sets it GONE straight away,
 * and releases the hide latch so AdvertStartTask can post OpenUrlTask.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3660921.PhoneGap;

public final class FadeOutTask implements Runnable {
	private PhoneGap phoneGap;

	public FadeOutTask(PhoneGap phoneGap) {
		this.phoneGap = phoneGap;
	}

	@Override
	public final void run() {
		AlphaAnimation animation = new AlphaAnimation(1, 0);
		animation.setDuration(1000);
		phoneGap.advertLayout.startAnimation(animation);
		phoneGap.advertLayout.setVisibility(View.GONE);
		PhoneGap.hideLatch().countDown();
	}

}
