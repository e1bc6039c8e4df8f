/*
 * Small helpers shared across screens: hashing, network and login checks that toast when they
 * fail, bitmap to JPEG bytes, price text and drawable lookup. Each method stands alone and keeps
 * no state; the login check reads MyApplication.isLoggedIn.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import cn.zhui.client3660921.MyApplication;
import cn.zhui.client3660921.R;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;

public final class AppUtil {

	/** The MD5 of the text as 32 lower-case hex digits. */
	public static String getMd5(String text) throws Exception {
		// Hashes the UTF-8 bytes, so the same text gives the same digest on any device.
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			// '%02x' on a byte pads to two digits and prints a negative byte unsigned, so 10 gives
			// '0a' and -1 gives 'ff'; 16 bytes make 32 characters.
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	/** The device check before a networked feature: true when a network is up, else a toast. */
	public static boolean verify(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// No active network gives a null info, which counts as offline.
		if (info != null && info.isConnected()) {
			return true;
		}
		Toast.makeText(context, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
		return false;
	}

	/** The bitmap as JPEG bytes; recycle frees the bitmap afterwards. */
	public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality is 90 of 100; compressing comes before recycle because a recycled bitmap can no
		// longer be compressed.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		if (recycle) {
			bitmap.recycle();
		}
		return out.toByteArray();
	}

	/** Whether a network is up. */
	public static boolean isNetworkAvailable(Context context) {
		// The same check as verify, without the toast.
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Whether the app holds an account's login; without one a toast asks to log in. */
	public static boolean checkLogin(Context context) {
		if (MyApplication.isLoggedIn) {
			return true;
		}
		Toast.makeText(context, R.string.login_required, Toast.LENGTH_SHORT).show();
		return false;
	}

	/** A price with two decimals; a price that is no number stays as it is. */
	public static String formatPrice(String price) {
		try {
			// '12.5' gives '12.50'; a null price throws NullPointerException, which this catch
			// does not cover.
			return String.format("%.2f", Double.parseDouble(price));
		} catch (NumberFormatException e) {
			return price;
		}
	}

	/** The app's drawable of that name, or 0 when it has none. */
	public static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
