/*
 * Runs the start screen's launch sequence. onCreate shows the splash, starts a waiter thread, and
 * either registers an account in the background or, with a stored login string, goes straight to
 * startMain. startMain requests location updates and lets the location listener start the home
 * load, calling it directly when no provider is used. showHome publishes the home data into
 * application-wide fields. It then shows a grid and a group list, or a web page, or hands over to
 * the HTML-mode screen.
 */
package cn.zhui.client3660921;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.CountDownLatch;

import cn.zhui.push.TuisongService;

import unnamed.ActionGroup;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.DisplayConfig;
import unnamed.DownloadStartListener;
import unnamed.FocusTouchListener;
import unnamed.HideOnTouchListener;
import unnamed.HomeData;
import unnamed.HomeLoadTask;
import unnamed.ImageLoader;
import unnamed.ItemAdapter;
import unnamed.ItemClickListener;
import unnamed.LoadIconTask;
import unnamed.LocationUpdateListener;
import unnamed.MainWebViewClient;
import unnamed.PrefsStore;
import unnamed.RegisterTask;
import unnamed.SplashFadeOutRunnable;
import unnamed.SplashWaiter;
import unnamed.ToggleVisibilityRunnable;
import unnamed.UpdateDialogRunnable;

/**
 * The start screen: a splash while the account is made ready and the home page loads, then the
 * home as a grid of features and a list of groups, or as a web page.
 */
public class main extends Activity {
	/** Set once an account has been registered automatically. */
	public static boolean registered;
	private static boolean contentLoaded;
	/**
	 * Created again in each onCreate on the UI thread, so anything posted through it runs there.
	 * It is static so helper classes can reach it through getHandler.
	 */
	private static Handler handler;
	/** Counted down when the account is ready and when the splash icon is settled. */
	private static CountDownLatch latch;

	public ImageLoader imageLoader = new ImageLoader();
	private HomeData data;
	private View loadingView;
	private GridView grid;
	private ListView groupList;
	private WebView webView;
	private LocationManager locationManager;
	private Location lastLocation;
	/**
	 * Home-loading flag, written through setLoading. showHome clears it only on the grid-and-list
	 * path.
	 */
	private boolean loading;
	private boolean iconLoaded;
	/**
	 * Handed out through getHideRunnable, so the splash waiter and touch listener can post the
	 * same instance.
	 */
	private Runnable hideRunnable = new SplashFadeOutRunnable(this);
	private Runnable loadContentTask = new HomeLoadTask(this);
	private PrefsStore prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler();
		// A fresh latch of 2 on every create. In the code here it is counted down for a stored
		// login, and in showHome either on the HTML-mode path or when there is no splash icon.
		latch = new CountDownLatch(2);
		setContentView(R.layout.main);
		// The same file name shouldShowBadge reads, so both see the same settings.
		this.prefs = new PrefsStore(this, getPackageName() + "_preferences");
		this.loadingView = findViewById(R.id.loadingView);
		this.loadingView.setOnTouchListener(new HideOnTouchListener(this));
		this.grid = (GridView) findViewById(R.id.grid);
		this.groupList = (ListView) findViewById(R.id.groupList);
		this.groupList.setOnItemClickListener(new ItemClickListener(this));
		this.webView = (WebView) findViewById(R.id.webView);
		// Started before the account check, so the splash waiter runs alongside registration or
		// the home load.
		new Thread(new SplashWaiter(this)).start();
		AppConfig.loginStr = getSharedPreferences("login", MODE_PRIVATE).getString("loginstr", "");
		// An empty stored login string means no account yet. Registration then runs as an async
		// task instead of calling startMain here.
		if (AppConfig.loginStr.equals("")) {
			new RegisterTask(this).execute();
		} else {
			latch.countDown();
			startMain(this);
		}
		// background notices run from launch while they are on, started as the local settings start them
		String notices = getString(R.string.NOTIFICATION_SERVICE);
		// matches needs the whole string, so only exactly "http" or "socket" starts a service.
		// Nothing starts while the bgnotification setting is off.
		if (shouldShowBadge(this) && notices.matches("http|socket")) {
			// "http" starts CheckNewService; "socket" starts TuisongService.
			startService(new Intent(this, notices.equals("http") ? CheckNewService.class : TuisongService.class));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Stored on every resume, so application-wide code refers to whichever activity is in
		// front.
		MyApplication.currentActivity = this;
		MyApplication.currentContext = this;
	}

	/**
	 * Starts what the start screen does once the account is ready: location updates, whose first fix
	 * starts loading the home, or the load itself when there is no location provider or no permission
	 * yet (which it asks for).
	 */
	public static void startMain(Context context) {
		// The cast requires the start screen itself; any other context throws ClassCastException.
		main activity = (main) context;
		activity.locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		LocationUpdateListener listener = new LocationUpdateListener(activity);
		if (activity.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			// Network is tried before GPS. Only the first enabled provider gets updates, at most
			// every 60 seconds or every 100 metres moved.
			for (String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
				if (activity.locationManager.isProviderEnabled(provider)) {
					activity.locationManager.requestLocationUpdates(provider, 60000, 100, listener);
					// Returning here skips the direct call below, so the load starts from the
					// listener's first fix instead.
					return;
				}
			}
		} else {
			// asked once, while the home loads without it; a grant starts the updates
			activity.requestPermissions(new String[] { android.Manifest.permission.ACCESS_FINE_LOCATION }, 1);
		}
		// Reached when permission is missing or both providers are off. A null provider is passed.
		listener.onProviderDisabled(null);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
		// A grant runs startMain again, which now requests updates. A denial or an empty result
		// does nothing more.
		if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
			startMain(this);
		}
	}

	/** Shows the loaded home page. */
	public void showHome(HomeData data) {
		// The parts are copied into static MyApplication fields, so they outlive this activity,
		// which finishes at once in HTML mode.
		this.data = data;
		MyApplication.badgeCount = data.unreadCount;
		MyApplication.menuActions = data.menuActions;
		MyApplication.homeActions = data.actions;
		MyApplication.homeGroups = data.groups;
		MyApplication.firstSourceId = data.firstSourceId;
		MyApplication.secondSourceId = data.secondSourceId;
		// HTML mode replaces this screen. No splash icon is loaded on this path, so its latch
		// count is released here, and the return skips all of the native setup.
		if (data.htmlMode != null) {
			Intent webApp = new Intent(this, HtmlModeActivity.class);
			webApp.putExtra("HtmlModeParams", data.htmlMode);
			webApp.putExtra("DisplayConfig", data.displayConfig);
			startActivity(webApp);
			latch.countDown();
			finish();
			return;
		}
		// An empty webUrl selects the native grid and group list.
		if (!data.webUrl.equals("")) {
			this.webView.getSettings().setJavaScriptEnabled(true);
			// JavaScript is enabled and network images are blocked before the first load.
			this.webView.getSettings().setBlockNetworkImage(true);
			this.webView.setWebViewClient(new MainWebViewClient(this));
			this.webView.setDownloadListener(new DownloadStartListener(this));
			this.webView.setOnTouchListener(new FocusTouchListener(this));
			// The page address goes through the same builder as image addresses, with 0 for both
			// sizes.
			this.webView.loadUrl(ApiClient.buildImageUrl(this, data.webUrl, 0, 0));
		} else {
			this.grid.setAdapter(new ItemAdapter(this, this, data.actions));
			// The group list shows only each group's title. Taps go to the item listener set in
			// onCreate.
			ArrayList titles = new ArrayList();
			for (int i = 0; i < data.groups.size(); i++) {
				titles.add(((ActionGroup) data.groups.get(i)).title);
			}
			this.groupList.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, titles));
			this.loading = false;
		}
		// An icon address hands the icon and its actions to LoadIconTask. Without one, the latch's
		// icon count is released at once.
		if (!data.displayConfig.iconUrl.equals("")) {
			new LoadIconTask(this, this, (ImageView) findViewById(R.id.splashIcon), data.displayConfig.iconActions)
					.execute(new String[] { ApiClient.buildImageUrl(this, data.displayConfig.iconUrl, 0, 0) });
		} else {
			latch.countDown();
		}
		// A notice shows only when its id is non-empty and differs from the stored NotifyLastID.
		// The runnable gets the id and today's date in year-month-day form.
		if (!data.noticeId.equals("") && !data.noticeId.equals(this.prefs.getString("NotifyLastID", ""))) {
			handler.post(new UpdateDialogRunnable(this, data.noticeUrl, data.noticeMessage, data.noticeId,
					new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
		}
		// Posted through the handler, so it runs on the UI thread after anything already queued
		// there, including the notice.
		handler.post(new ToggleVisibilityRunnable(this, data.loginGate));
	}

	public static Handler getHandler() {
		return handler;
	}

	public static CountDownLatch getLatch() {
		return latch;
	}

	public static HomeData getData(main activity) {
		return activity.data;
	}

	public static DisplayConfig getConfig(main activity) {
		// Needs showHome to have run first; until then data is null.
		return activity.data.displayConfig;
	}

	public static PrefsStore getPrefs(main activity) {
		return activity.prefs;
	}

	public static View getLoadingView(main activity) {
		return activity.loadingView;
	}

	public static Runnable getHideRunnable(main activity) {
		return activity.hideRunnable;
	}

	public static Runnable getLoadContentTask(main activity) {
		return activity.loadContentTask;
	}

	public static GridView getGrid(main activity) {
		return activity.grid;
	}

	public static LocationManager getLocationManager(main activity) {
		return activity.locationManager;
	}

	public static Location getLastLocation(main activity) {
		return activity.lastLocation;
	}

	public static void setLocation(main activity, Location location) {
		activity.lastLocation = location;
	}

	public static boolean isLoadingContent(main activity) {
		return activity.loading;
	}

	public static void setLoading(main activity, boolean loading) {
		activity.loading = loading;
	}

	public static boolean isIconLoaded(main activity) {
		return activity.iconLoaded;
	}

	public static void setIconLoaded(main activity, boolean loaded) {
		activity.iconLoaded = loaded;
	}

	public static void setContentLoaded(boolean loaded) {
		contentLoaded = loaded;
	}

	/** The unread badge on item 250 is shown while background notifications are on. */
	public static boolean shouldShowBadge(main activity) {
		// A missing setting counts as on.
		return activity.getSharedPreferences(activity.getPackageName() + "_preferences", MODE_PRIVATE)
				.getBoolean("bgnotification", true);
	}
}
