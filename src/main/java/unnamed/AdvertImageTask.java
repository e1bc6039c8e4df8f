/*
 * Loads the advert bitmap in the background. doInBackground reads a cached PNG, or downloads,
 * scales and caches the image. onPostExecute then sets the bitmap on the ImageView, attaches the
 * click listener when displayType is 0 and marks the advert loaded. It always counts down the show
 * latch, so the waiting start thread continues even when loading fails.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client3660921.PhoneGap;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class AdvertImageTask extends AsyncTask {
	final PhoneGap phoneGap;
	private ImageView imageView;
	private Context context;
	ArrayList actions;
	
	protected final Object doInBackground(Object[] params) {
		return loadBitmap((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			if (this.phoneGap.advertInfo.displayType == 0) {imageView.setOnClickListener(new AdvertClickListener(this));}
			PhoneGap.setAdvertLoaded(this.phoneGap, true);
		}
		// This runs whether or not a bitmap arrived, because AdvertStartTask blocks on this latch.
		PhoneGap.showLatch().countDown();
	}

	public AdvertImageTask(PhoneGap phoneGap, Context context, ImageView imageView, ArrayList actions) {
		super();
		this.phoneGap = phoneGap;
		this.context = context;
		this.imageView = imageView;
		this.actions = actions;
	}

	private Bitmap loadBitmap(String... param) {
		Bitmap bitmap = null;
		try {
			String url = param[0];
			// The cache name comes from the MD5 of the URL, so the same URL reuses the stored file
			// on later runs.
			String fileName = "ZHUI_ICONCACHE_" + AppUtil.getMd5(url) + ".png";
			if (phoneGap.getFileStreamPath(fileName).exists()) {
				bitmap = BitmapFactory.decodeFile(phoneGap.getFileStreamPath(fileName).getAbsolutePath());
			} else {
				Bitmap original = HttpClient.downloadBitmap(context, url);
				int h = original.getHeight();
				int w = original.getWidth();
				// 按屏幕宽度的 60% 等比缩放
				int dw = phoneGap.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
				// The height keeps the aspect ratio. For example, a 480-pixel-wide screen gives dw
				// 288, and a 400x200 image becomes 288x144 through integer division.
				int dh = h * dw / w;
				bitmap = Bitmap.createScaledBitmap(original, dw, dh, true);
				original.recycle();
				FileOutputStream fos = phoneGap.openFileOutput(fileName, Context.MODE_PRIVATE);
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.close();
			}
		} catch (Exception e) {
			// Failures are only printed. The method returns whatever bitmap was assigned before
			// the exception, which may be null.
			e.printStackTrace();
		}
		return bitmap;
	}
}
