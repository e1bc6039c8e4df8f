/*
 * The Activity is also its own Runnable. onCreate starts it on a thread for the first pass, which
 * reads the kept ad and runs AdvertStartTask there. loadAdvert starts it again later, and then the
 * started flag sends it only to fetch and store the next ad. The two latches are static and
 * replaced on every onCreate, and the root is a FrameLayout, so views added through
 * getContentContainer lie over the web view.
 */
package cn.zhui.client3660921;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

import unnamed.AdvertInfo;
import unnamed.AdvertStartTask;
import unnamed.ApiClient;
import unnamed.FadeOutTask;
import unnamed.PrefsStore;
import unnamed.StatusResult;

/**
 * The hybrid start page: a launch ad (kept from the server's last answer, "AdvertInfo" in the
 * "login" preferences, fetched at once on the first start) shows at most once per its interval,
 * then the page of the "url" extra loads. The ad is fetched anew for the next start meanwhile.
 */
public class PhoneGap extends Activity implements Runnable {
	/**
	 * Each has a count of one, so a single countDown releases every waiter; onCreate makes a new
	 * pair so a new screen does not find them already open.
	 */
	private static CountDownLatch showLatch;
	private static CountDownLatch hideLatch;
	public Handler handler = new Handler();
	public AdvertInfo advertInfo;
	public LinearLayout advertLayout;
	public ImageView advertImage;
	private PrefsStore prefs;
	private boolean advertLoaded;
	/**
	 * Set by the first run; every later run only refreshes the stored ad.
	 */
	private boolean started;
	private FrameLayout root;
	private WebView webView;
	private Runnable hideTask = new FadeOutTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(createRootLayout(this));
		showLatch = new CountDownLatch(1);
		hideLatch = new CountDownLatch(1);
		new Thread(this).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyApplication.currentActivity = this;
		MyApplication.currentContext = this;
	}

	/**
	 * On its own thread: first the ad kept from the last start (fetched now when none is kept) and
	 * the ad's course; later, from loadAdvert, the ad kept for the next start.
	 */
	@Override
	public void run() {
		if (this.started) {
			keepAdvert();
			return;
		}
		this.started = true;
		// With nothing stored, the ad is fetched and stored before it is read, so even the first
		// start can show one.
		if (getSharedPreferences("login", MODE_PRIVATE).getString("AdvertInfo", "").equals("")) {
			keepAdvert();
		}
		try {
			String kept = getSharedPreferences("login", MODE_PRIVATE).getString("AdvertInfo", "");
			// An empty store leaves no ad; stored text that does not parse is logged and leaves
			// advertInfo as it was.
			this.advertInfo = kept.equals("") ? null : new AdvertInfo(this, new JSONObject(kept));
		} catch (Exception e) {
			ApiClient.logDebug("ZhuiDebug", "advert kept: " + e);
		}
		// Runs on this same background thread, after advertInfo is set.
		new AdvertStartTask(this).run();
	}

	private void keepAdvert() {
		try {
			JSONObject json = ApiClient.loadAdvert(this);
			// Only an answer whose status is a success replaces the stored one, so a failed fetch
			// keeps the last good ad; commit writes at once, before run reads the preference
			// again.
			if (new StatusResult(json.optJSONObject("StatusInfo")).success) {
				getSharedPreferences("login", MODE_PRIVATE).edit().putString("AdvertInfo", json.toString()).commit();
			}
		} catch (Exception e) {
			// Any failure, from the network or the JSON, is only logged.
			ApiClient.logDebug("ZhuiDebug", "advert: " + e);
		}
	}

	/** The screen: the page's web view, with room above it for the ad. */
	public static View createRootLayout(PhoneGap phoneGap) {
		phoneGap.root = new FrameLayout(phoneGap);
		phoneGap.webView = new WebView(phoneGap);
		// Added first, so later children of the FrameLayout draw over it.
		phoneGap.root.addView(phoneGap.webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return phoneGap.root;
	}

	public static ViewGroup getContentContainer(PhoneGap phoneGap) {
		return phoneGap.root;
	}

	public static void loadAdvert(PhoneGap phoneGap) {
		new Thread(phoneGap).start();
	}

	public static void loadUrl(PhoneGap phoneGap, String url) {
		phoneGap.webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps links loading in this web view instead of passing them to
		// another app.
		phoneGap.webView.setWebViewClient(new WebViewClient());
		phoneGap.webView.loadUrl(url);
	}

	public static CountDownLatch showLatch() {
		return showLatch;
	}

	public static CountDownLatch hideLatch() {
		return hideLatch;
	}

	public static Runnable getHideTask(PhoneGap phoneGap) {
		return phoneGap.hideTask;
	}

	public static boolean shouldShowAdvert(PhoneGap phoneGap) {
		return phoneGap.advertLoaded;
	}

	public static void setAdvertLoaded(PhoneGap phoneGap, boolean loaded) {
		phoneGap.advertLoaded = loaded;
	}

	public static PrefsStore getPrefs(PhoneGap phoneGap) {
		return phoneGap.prefs;
	}

	public static void setPrefs(PhoneGap phoneGap, PrefsStore prefs) {
		phoneGap.prefs = prefs;
	}
}
