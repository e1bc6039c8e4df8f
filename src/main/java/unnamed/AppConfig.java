/*
 * Holds the process-wide settings that ApiClient reads while building every address. The fields
 * are static and mutable, so a change to loginStr or location applies to the next address built
 * anywhere in the app.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3660921.R;

import java.net.URLEncoder;

/**
 * Where the server is and what every request carries: the page extension, the login string of the
 * account and the last known location.
 */
public final class AppConfig {
	/** Extension of the server's pages, as in "/passport/UserRegAuto.aspx". */
	public static String pageExtension = "aspx";
	/** The account's login string, kept in the "login" preferences as "loginstr". */
	public static String loginStr = "";
	/** The last location fix as "latitude,longitude", empty until one arrives. */
	public static String location = "";

	/**
	 * The given host, or when it is empty the configured server: the string resource server_url,
	 * which a run may override with the system property server.url.
	 */
	public static String getServerUrl(Context context, String host) {
		// A null or empty host falls back to the configured server; every caller in ApiClient
		// passes '', so it always gets that server.
		if (host != null && !host.equals("")) {
			return host;
		}
		return System.getProperty("server.url", context.getString(R.string.server_url));
	}

	/** The parameters every request ends with, each starting with "&". */
	public static String getCommonParams(Context context) {
		// Both values are read at call time and URL-encoded; before login and before any fix this
		// yields '&loginstr=&Location='.
		return "&loginstr=" + URLEncoder.encode(loginStr) + "&Location=" + URLEncoder.encode(location);
	}
}
