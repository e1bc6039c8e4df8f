/*
 * Blocking HTTP helpers built on HttpURLConnection. All requests go through fetch, which applies
 * 15-second timeouts, optionally turns the query string into a form POST, and treats any status
 * other than 200 as an IOException. request layers UTF-8 JSON decoding and a retry loop on top of
 * fetch. uploadFiles builds a whole multipart body in memory first, then streams it in chunks and
 * reports progress through the handler.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.BaseAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests to the server. Each call blocks, so it runs off the UI thread.
 */
public final class HttpClient {
	/**
	 * Connect and read timeouts in milliseconds, 15 seconds each.
	 */
	private static final int TIMEOUT = 15000;

	/**
	 * Fetches a JSON answer. retries is how many more times a failed request is tried, useCache lets
	 * the connection answer from the HTTP cache, and post sends the query string as a form body.
	 */
	public static JSONObject request(Context context, String url, int retries, boolean useCache, boolean post)
			throws Exception {
		// The loop has no upper bound of its own. It ends only by returning or by rethrowing, so
		// retries = 2 means at most three attempts.
		for (int attempt = 0;; attempt++) {
			try {
				// A JSONException from a malformed answer is not an IOException, so it escapes at
				// once and is never retried.
				return new JSONObject(new String(fetch(url, useCache, post), "UTF-8"));
			} catch (IOException e) {
				// With retries at 0, the first network failure is thrown to the caller.
				if (attempt >= retries) {
					throw e;
				}
			}
		}
	}

	/** Downloads an image, or gives null when it cannot be read as one. */
	public static Bitmap downloadBitmap(Context context, String url) throws IOException {
		// The cache is always allowed here, and images are always fetched with GET.
		byte[] data = fetch(url, true, false);
		// decodeByteArray gives null for bytes that are not an image, which is the null this
		// method documents.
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
			// Lets the platform's HTTP cache answer, when one is installed.
			connection.setUseCaches(useCache);
			if (body != null) {
				// Output must be enabled before getOutputStream, or the body cannot be written.
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			// Redirects and other 2xx codes also end up as an IOException, and request then
			// retries them like network errors.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " " + address);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// read returns -1 at the end of the stream, which ends the copy.
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toByteArray();
		} finally {
			// Disconnecting in finally frees the connection on success, on a bad status and on a
			// read failure alike.
			connection.disconnect();
		}
	}

	/**
	 * Posts the files as multipart/form-data to url with params as its query and reads the JSON
	 * answer. While the bytes go out, the entry's progress follows them (up to 99) and the
	 * adapter is told through the handler.
	 */
	public static JSONObject uploadFiles(Context context, String url, String params, UploadFile[] files, Handler handler,
			final BaseAdapter adapter, AlbumPhoto entry) throws IOException, JSONException {
		// The boundary comes from the current time, so each upload uses a different one.
		String boundary = "----upload" + System.currentTimeMillis();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (UploadFile file : files) {
			// Each file becomes one part: the boundary line, the headers naming the field, file
			// name and type, a blank line, the bytes, then CRLF.
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.fieldName + "\"; filename=\""
					+ file.fileName + "\"\r\nContent-Type: " + file.contentType + "\r\n\r\n").getBytes("UTF-8"));
			// A file without data still sends its part, with an empty body.
			body.write(file.data == null ? new byte[0] : file.data);
			body.write("\r\n".getBytes("UTF-8"));
		}
		// The closing boundary ends with "--", which tells the server there are no more parts.
		body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		// The whole body sits in memory, so its length is known before anything is sent.
		byte[] bytes = body.toByteArray();
		// params is always appended after '?', so an empty params leaves a trailing '?'.
		HttpURLConnection connection = (HttpURLConnection) new URL(url + "?" + params).openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setDoOutput(true);
			// A fixed length makes the connection stream the body rather than buffer it all, so
			// the progress follows bytes that have actually been handed to the connection.
			connection.setFixedLengthStreamingMode(bytes.length);
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			OutputStream out = connection.getOutputStream();
			for (int sent = 0; sent < bytes.length;) {
				// Example: a 20000-byte body goes out as 8192, 8192 and 3616 bytes.
				int n = Math.min(8192, bytes.length - sent);
				out.write(bytes, sent, n);
				sent += n;
				// 99L keeps the product in long; 99 × sent would overflow int past about 21.7 MB.
				// For the 20000-byte example the progress reads 40, 81 and then 99. It never
				// reaches 100 here, which leaves the last step to the caller.
				entry.progress = (int) (99L * sent / bytes.length);
				// Each chunk posts a refresh, so the adapter redraws on the handler's thread and
				// never on this one.
				handler.post(adapter::notifyDataSetChanged);
			}
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				answer.write(buffer, 0, n);
			}
			in.close();
			// An answer that is not a JSON object throws JSONException to the caller.
			return new JSONObject(new String(answer.toByteArray(), "UTF-8"));
		} finally {
			connection.disconnect();
		}
	}
}
