package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Requests to the server. Each call blocks, so it runs off the UI thread.
 */
public final class HttpClient {
	private static final int TIMEOUT = 15000;

	/**
	 * Fetches a JSON answer. retries is how many more times a failed request is tried, useCache lets
	 * the connection answer from the HTTP cache, and post sends the query string as a form body.
	 */
	public static JSONObject request(Context context, String url, int retries, boolean useCache, boolean post)
			throws Exception {
		for (int attempt = 0;; attempt++) {
			try {
				return new JSONObject(new String(fetch(url, useCache, post), "UTF-8"));
			} catch (IOException e) {
				if (attempt >= retries) {
					throw e;
				}
			}
		}
	}

	/** Downloads an image, or gives null when it cannot be read as one. */
	public static Bitmap downloadBitmap(Context context, String url) throws IOException {
		byte[] data = fetch(url, true, false);
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	private static byte[] fetch(String url, boolean useCache, boolean post) throws IOException {
		String address = url;
		String body = null;
		int query = url.indexOf('?');
		if (post && query >= 0) {
			address = url.substring(0, query);
			body = url.substring(query + 1);
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setUseCaches(useCache);
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " " + address);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toByteArray();
		} finally {
			connection.disconnect();
		}
	}
}
