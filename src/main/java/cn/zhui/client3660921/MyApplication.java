/*
 * Sets up the state every screen shares: onCreate records the instance, reads the build's channel
 * from a string resource, and decides from the stored login whether the user counts as logged in,
 * then starts the map manager with the map key. Screens write currentActivity and currentContext
 * in their onResume, so both point at the last screen resumed, and exitApp closes that one. The
 * static lists and source ids are filled from the home data by other classes and read by the
 * pages.
 */
package cn.zhui.client3660921;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.webkit.CookieSyncManager;

import java.util.ArrayList;

import com.baidu.mapapi.BMapManager;

import unnamed.NetworkErrorListener;
import unnamed.UserInfoResult;

/**
 * The application: the state its screens share, and the map SDK, started with a listener that
 * reports network and key failures.
 */
public class MyApplication extends Application {
	/**
	 * Set in onCreate, so it is non-null once the application object exists.
	 */
	public static MyApplication instance;
	/** The screen in front, for dialogs raised by views and web clients. */
	public static Context currentContext;
	public static Activity currentActivity;
	/** The build's channel; channel 26 shows an unread badge instead of the "more" cell. */
	public static int channel;
	public static int badgeCount;
	/** The number of pieces in the cart, as last counted. */
	public static int cartCount;
	/** Whether the goods pages' extra data has been loaded once. */
	public static boolean extraDataLoaded;
	/**
	 * The login state the account screens read: taken from the stored login when the app starts, set
	 * by logging in and registering, cleared by either logout (account entry or options list).
	 */
	public static boolean isLoggedIn;
	/** The home data's feature actions and groups, which the pages' "action:N" and "actionitems:N" links open. */
	public static ArrayList homeActions = new ArrayList();
	public static ArrayList homeGroups = new ArrayList();
	/** The menu bar's items, from the home data. */
	public static ArrayList menuActions = new ArrayList();
	/** The source ids of the pages the phone login's two links open, from the home data. */
	public static String firstSourceId;
	public static String secondSourceId;
	/** The member the phone login logged in. */
	public static UserInfoResult.Member userInfo;
	public boolean mapPermissionOk = true;
	public BMapManager mapManager;
	private boolean delayFlag;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// The channel string must hold a whole number, or parseInt throws and the app fails to
		// start.
		channel = Integer.parseInt(getString(R.string.channel));
		CookieSyncManager.createInstance(this);
		// An empty or absent stored login string counts as logged out; any other value counts as
		// logged in, without the value being checked.
		isLoggedIn = !getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "").equals("");
		this.mapManager = new BMapManager(this);
		this.mapManager.init(getString(R.string.map_key), new NetworkErrorListener());
	}

	public static void setDelayFlag(MyApplication application, boolean flag) {
		application.delayFlag = flag;
	}

	/** Closes the screen in front before the app's process ends. */
	public void exitApp() {
		// With no screen resumed yet, there is nothing to close.
		if (currentActivity != null) {
			currentActivity.finish();
		}
	}
}
