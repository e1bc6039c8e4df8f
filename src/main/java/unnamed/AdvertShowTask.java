/*
 * Builds the advert overlay on the handler thread. It sets a fresh root layout and creates a
 * full-screen, centred vertical LinearLayout with the configured background colour, which can
 * optionally be dismissed by touch. Only display types 0 and 1 add an ImageView, attach the layout
 * to the content container and start AdvertImageTask on the image URL.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3660921.PhoneGap;

final class AdvertShowTask implements Runnable {
	final AdvertStartTask startTask;
	
	AdvertShowTask(AdvertStartTask startTask) {
		this.startTask = startTask;
	}
	
	public final void run() {
		// This replaces the activity's whole content view. The advert layout is added into
		// PhoneGap.getContentContainer further down.
		startTask.phoneGap.setContentView(PhoneGap.createRootLayout(startTask.phoneGap));
		
		startTask.phoneGap.advertLayout = new LinearLayout(startTask.phoneGap);
		startTask.phoneGap.advertLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		startTask.phoneGap.advertLayout.setGravity(Gravity.CENTER);
		startTask.phoneGap.advertLayout.setOrientation(LinearLayout.VERTICAL);
		startTask.phoneGap.advertLayout.setBackgroundColor(startTask.phoneGap.advertInfo.bgColor);
		if (startTask.phoneGap.advertInfo.touchToDismiss) {
			startTask.phoneGap.advertLayout.setOnTouchListener(new AdvertTouchListener(this));
		}
		
		switch (startTask.phoneGap.advertInfo.displayType) {
		case 0:case 1:
			startTask.phoneGap.advertImage = new ImageView(startTask.phoneGap);
			startTask.phoneGap.advertImage.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			startTask.phoneGap.advertLayout.addView(startTask.phoneGap.advertImage);
			PhoneGap.getContentContainer(startTask.phoneGap).addView(startTask.phoneGap.advertLayout);
			
			// The activity is passed both as the PhoneGap and as the Context. The task's
			// onPostExecute later counts down the show latch.
			AdvertImageTask imageTask = new AdvertImageTask(startTask.phoneGap, startTask.phoneGap, startTask.phoneGap.advertImage, startTask.phoneGap.advertInfo.actionItems);
			imageTask.execute(new String[]{startTask.phoneGap.advertInfo.imageUrl});
			break;
		}
	}
}
