/*
 * Keeps its own model of the back stack in Stack and moves along it after every step. settle lets
 * the main looper and background threads run, current follows started screens or unwinds finished
 * ones, and print makes the front screen RootHolder.activity, where tap, type and the finders
 * look. A tap looks in the latest open dialog first, then in the screen. It scrolls lists and
 * scroll views, tries adapter items and rows, and finally tries spinners until the text appears.
 * All of this state is static, so it carries over from step to step within the run.
 */
package cn.zhui.client3660921;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/**
 * Starts the app as a user would: launches main against the server at server.url (by default the
 * string resource server_url), waits for it to settle and prints what the screen shows. The
 * system property app.tap names texts to tap one after another (separated by "|"); the screen is
 * printed after each tap and saved as target/screen.png at the end. The step "@shake" shakes the
 * phone: its accelerometer reports a strong movement; "#N" taps the N-th cell of the last list or
 * grid shown (for cells that show only an image) and "@end" scrolls that list to its end.
 * "#N=text" types text into the Nth shown text field, "@back" presses back; a screen that finishes returns to the one below with its result;
 * a text that a list does not show yet is scrolled to,
 * and services the app starts run as Android would run them. A text that a choice field (spinner)
 * offers selects it there. The storage holds a few files and the media player is told each media
 * file's length. "img:N" taps the Nth clickable image shown, "drag:TEXT,DY" drags what TEXT names (or
 * the Nth image) down by DY pixels, "@offline" and "@online" drop the network and bring it back. As a
 * device does, a page that a web view loads is reported finished through its own client, and a screen
 * that comes back to the front regains its window focus.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

	@Test
	public void run() throws Exception {
		// The leading "+" adds these qualifiers to the defaults instead of replacing them.
		if (!System.getProperty("app.qualifiers", "").isEmpty()) {
			RuntimeEnvironment.setQualifiers("+" + System.getProperty("app.qualifiers"));
		}
		// Registers an accelerometer so that code asking SensorManager for one gets it. "@shake"
		// later sends events to its listeners.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors()).addSensor(accelerometer);
		photos();
		files();
		Activity activity = Robolectric.buildActivity(main.class).setup().get();
		// The first screen is pushed by hand. current pushes every later one.
		Stack.activities.push(activity);
		settle();
		org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
		if (asked != null) { // the user grants the location that the start screen asks for
			TestServer.dropPermissionRequest(activity);
			shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
			// An all-zero results array means PERMISSION_GRANTED for every permission asked.
			activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
		}
		activity = current(activity);
		print(activity);
		String taps = System.getProperty("app.tap", "");
		// Splits on a literal "|". An empty property gives no steps, because splitting "" would
		// give one empty step.
		for (String text : taps.isEmpty() ? new String[0] : taps.split("\\|")) {
			System.out.println("== tap \"" + text + "\"");
			if (text.equals("@shake")) {
				shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
						.setValues(new float[] { 30, 20, 10 }).build());
			} else if (text.equals("@end") || text.equals("@top")) {
				android.widget.AdapterView list = lastList(latestRoot(), null);
				// "@top" selects row 0 and "@end" selects the last row.
				list.setSelection(text.equals("@top") ? 0 : list.getCount() - 1);
			} else if (text.equals("@offline") || text.equals("@online")) {
				// Null network info reports offline, and a connected Wi-Fi info brings the network
				// back.
				shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE))
						.setActiveNetworkInfo(text.equals("@offline") ? null : org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
								android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
			} else if (text.equals("@back")) {
				// a device ends a screen above the first through its finish(), which Robolectric's back press skips
				if (Stack.activities.size() > 1) activity.finish(); else activity.onBackPressed();
			} else if (text.matches("#\\d+=.*")) {
				// For "#N=text" the number lies between "#" and "=" and the rest is the text. For
				// example, "#2=abc" types abc into the second shown field.
				type(Integer.parseInt(text.substring(1, text.indexOf('='))), text.substring(text.indexOf('=') + 1));
			} else if (text.startsWith("#")) {
				android.widget.AdapterView list = lastList(latestRoot(), null);
				// N counts from 1 among the cells now laid out, so "#1" is the first visible
				// child, not adapter row 0.
				int index = Integer.parseInt(text.substring(1)) - 1;
				View cell = list.getChildAt(index);
				// A cell with its own click handling is clicked directly. Other cells get an item
				// click at the adapter position, first visible position plus index; "#3" with row
				// 10 on top gives position 12.
				if (cell.isClickable()) {
					cell.performClick();
				} else {
					list.performItemClick(cell, list.getFirstVisiblePosition() + index, 0);
				}
			} else {
				tap(text);
			}
			// After each step, pending work runs before any screen change is followed.
			settle();
			Activity next = current(activity);
			if (next != activity) {
				// a screen just started loads its data first
				settle();
				next = current(next);
			}
			activity = next;
			print(activity);
		}
		save(activity);
	}

	private static SensorManager sensors() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SENSOR_SERVICE);
	}

	/** Lets background work and delayed messages run for a while, the pages that web views load finishing. */
	private static void settle() throws InterruptedException {
		// 60 rounds of 100 ms looper time and 50 ms sleep give 6 s of scheduled messages and about
		// 3 s of real time for background threads.
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// Pages are reported finished every round, so a page loaded in response to a finished
			// one also finishes.
			for (Activity screen : Stack.activities) {
				finishPages(screen.getWindow().getDecorView());
			}
			Thread.sleep(50);
		}
	}

	/**
	 * The device's photos, as the host gives them: a few pictures in the media store, mounted
	 * storage, and a camera that answers with one more picture.
	 */
	static void photos() throws Exception {
		// Mounted state makes external storage count as available.
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		android.database.MatrixCursor rows = new android.database.MatrixCursor(new String[] { "_data" });
		for (int i = 1; i <= 3; i++) {
			// Each row's _data column holds the path of a real PNG written to disk.
			rows.addRow(new Object[] { picture("target/photos/photo" + i + ".png", 0xff3f51b5 + i * 0x202000) });
		}
		// Every query to the "media" authority gets this provider's single cursor.
		org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new android.content.ContentProvider() {
			@Override
			public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
				// The cursor is shared across queries, so it is rewound to before the first row
				// each time.
				rows.moveToPosition(-1);
				return rows;
			}

			public boolean onCreate() { return true; }
			public String getType(android.net.Uri uri) { return null; }
			public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
			public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
			public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
		});
	}

	/** A few files in the storage, and the media player told each media file's length (from its WAV header). */
	static void files() throws Exception {
		java.io.File storage = android.os.Environment.getExternalStorageDirectory();
		new java.io.File(storage, "资料").mkdirs();
		java.nio.file.Files.write(new java.io.File(storage, "说明.txt").toPath(), "使用说明".getBytes("UTF-8"));
		java.nio.file.Files.write(new java.io.File(storage, "资料/价目表.txt").toPath(), "价目表".getBytes("UTF-8"));
		org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
			try {
				// The source's URL is read reflectively from its private dataSource field.
				java.lang.reflect.Field field = source.getClass().getDeclaredField("dataSource");
				field.setAccessible(true);
				// A canonical WAV header is 44 bytes. readFully throws on a shorter file, and the
				// catch rethrows that as a RuntimeException.
				byte[] head = new byte[44];
				try (java.io.InputStream in = new java.net.URL((String) field.get(source)).openStream()) {
					new java.io.DataInputStream(in).readFully(head);
				}
				java.nio.ByteBuffer wav = java.nio.ByteBuffer.wrap(head).order(java.nio.ByteOrder.LITTLE_ENDIAN);
				// Bytes 40–43 hold the data size and 28–31 the byte rate, both little-endian. The
				// length in ms is size × 1000 / rate, so 88200 bytes at 44100 bytes per second
				// gives 2000.
				return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo((int) (wav.getInt(40) * 1000L / wav.getInt(28)), 0);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	private static String picture(String path, int color) throws Exception {
		java.io.File file = new java.io.File(path).getAbsoluteFile();
		file.getParentFile().mkdirs();
		// A 64×64 solid square. PNG is lossless, so the quality value of 100 has no effect.
		Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getPath();
	}

	/**
	 * Returns the screen in front after following what the given screen caused: finished screens
	 * are popped, started ones are built and pushed, and camera requests are answered.
	 */
	private static Activity current(Activity activity) throws Exception {
		// Services go first, and a settle follows only if any ran, so their work reaches the
		// screens.
		if (runServices()) {
			settle();
		}
		android.content.Intent next = shadowOf(activity).peekNextStartedActivity();
		// Unwinds only while the front screen has finished without starting another, and never
		// pops the bottom screen.
		while (activity.isFinishing() && next == null && Stack.activities.size() > 1) {
			// back to the screen below, with the finished one's result when it was started for one
			Activity finished = Stack.activities.pop();
			activity = Stack.activities.peek();
			try {
				// Delivers the finished screen's result. A RuntimeException, which the catch names
				// as a screen not started for a result, is ignored.
				shadowOf(activity).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
						shadowOf(finished).getResultIntent());
			} catch (RuntimeException notForResult) {
			}
			// back in front, its window has the focus again
			((org.robolectric.shadows.ShadowViewRootImpl) org.robolectric.shadow.api.Shadow.extract(activity.getWindow().getDecorView().getViewRootImpl()))
					.callWindowFocusChanged(true);
			// the screen below may reload what the result changed
			settle();
			runServices();
			next = shadowOf(activity).peekNextStartedActivity();
		}
		while (next != null) {
			// Consumes the intent that was peeked.
			shadowOf(activity).getNextStartedActivity();
			// A camera request is answered at once: a picture is written at the output URI's path
			// and RESULT_OK is returned, with no screen opened.
			if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction())) {
				picture(((android.net.Uri) next.getParcelableExtra("output")).getPath(), 0xff009688);
				System.out.println("(the camera took a picture)");
				shadowOf(activity).receiveResult(next, Activity.RESULT_OK, null);
				settle();
				next = shadowOf(activity).peekNextStartedActivity();
				continue;
			}
			try {
				// An implicit intent has no component (NullPointerException) and a foreign class
				// is not found. Both count as leaving the app.
				Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				activity = Robolectric.buildActivity(type, next).setup().get();
				Stack.activities.push(activity);
			} catch (ClassNotFoundException | NullPointerException e) {
				android.content.Intent shared = next.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
				System.out.println("(started outside the app: " + next + (shared == null ? ""
						: " sharing \"" + shared.getStringExtra(android.content.Intent.EXTRA_TEXT) + "\"") + ")");
				// Following stops here, and the current screen stays in front.
				return activity;
			}
			settle();
			next = shadowOf(activity).peekNextStartedActivity();
		}
		return activity;
	}

	/** Runs the services the app has started, as Android would, and ends those it has stopped. */
	private static boolean runServices() {
		// Stops are handled before starts, so a stop and a start queued together destroy the
		// service and then create it again.
		boolean started = false;
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		for (android.content.Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null;) {
			org.robolectric.android.controller.ServiceController service = Stack.services.remove(intent.getComponent().getClassName());
			if (service != null) {
				service.destroy();
			}
		}
		for (android.content.Intent intent; (intent = shadowOf(app).getNextStartedService()) != null;) {
			String name = intent.getComponent().getClassName();
			try {
				// There is one controller per class name, so a second start only delivers another
				// start command to the running service.
				if (!Stack.services.containsKey(name)) {
					Stack.services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service.class), intent).create());
				}
				Stack.services.get(name).withIntent(intent).startCommand(0, 1);
				started = true;
			} catch (ClassNotFoundException e) {
				System.out.println("(service outside the app: " + intent + ")");
			}
		}
		return started;
	}

	/** Types the text into the nth shown text field (counted from 1). */
	private static void type(int n, String text) {
		// Throws IndexOutOfBoundsException when fewer fields are shown.
		shown(latestRoot(), android.widget.EditText.class, new java.util.ArrayList<>()).get(n - 1).setText(text);
	}

	/** The views of the type shown under view, in screen order. */
	private static <T extends View> java.util.List<T> shown(View view, Class<T> type, java.util.List<T> out) {
		// Depth-first with the parent before its children; this is the order the 1-based counts
		// use. Hidden subtrees are skipped whole.
		if (view.isShown() && type.isInstance(view)) {
			out.add(type.cast(view));
		}
		for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			shown(((ViewGroup) view).getChildAt(i), type, out);
		}
		return out;
	}

	/** The nth image shown (counted from 1), of the clickable ones only when clickable. */
	private static View image(int n, boolean clickable) {
		// With clickable false, every shown image counts.
		return shown(latestRoot(), android.widget.ImageView.class, new java.util.ArrayList<>()).stream().filter(view -> view.isClickable() || !clickable)
				.collect(java.util.stream.Collectors.toList()).get(n - 1);
	}

	/** Presses the middle of the view, moves the finger down by dy pixels in steps and lets go, through the window. */
	private static void drag(View view, int dy) {
		// Twelve events 20 ms apart: down at step 0, moves that reach dy at step 10, and up at
		// step 11 at that same point. With dy 300 each move adds 30 pixels.
		int[] at = new int[2];
		view.getLocationInWindow(at);
		long down = android.os.SystemClock.uptimeMillis();
		for (int step = 0; step <= 11; step++) {
			android.view.MotionEvent event = android.view.MotionEvent.obtain(down, down + step * 20,
					step == 0 ? android.view.MotionEvent.ACTION_DOWN : step == 11 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE,
					at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f + dy * Math.min(step, 10) / 10f, 0);
			// Dispatching from the root lets parent views intercept the gesture as they would on a
			// device.
			view.getRootView().dispatchTouchEvent(event);
			event.recycle();
			// The main looper idles after each event so handlers posted during the drag run in
			// order.
			settle0();
		}
	}

	/** Reports a page that a web view has loaded since the last report as finished, through the view's own client. */
	private static void finishPages(View view) {
		// Only a web view with a client can be told its page finished.
		if (view instanceof WebView && shadowOf((WebView) view).getWebViewClient() != null) {
			ShadowWebView web = shadowOf((WebView) view);
			// A load is identified by its last URL, its data, its data with base URL and its
			// reload count. A change in any of them counts as a new page.
			java.util.List<Object> load = java.util.Arrays.asList(web.getLastLoadedUrl(), web.getLastLoadData(), web.getLastLoadDataWithBaseURL(), web.getReloadInvocations());
			// A view seen for the first time is compared with nothing loaded and no reloads, so a
			// new view that loaded nothing is not reported.
			if (!load.equals(Stack.pages.getOrDefault(view, java.util.Arrays.asList(null, null, null, 0)))) {
				// The load is recorded before the client is called, so a page the client loads in
				// turn is reported on a later round.
				Stack.pages.put((WebView) view, load);
				web.getWebViewClient().onPageFinished((WebView) view, ((WebView) view).getUrl());
			}
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			finishPages(((ViewGroup) view).getChildAt(i));
		}
	}

	private static void settle0() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Prefixed steps do their special action and return. Any other text is found on screen and
	 * pressed.
	 */
	private static void tap(String text) {
		if (text.startsWith("fix:")) {
			android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
			// The form is "fix:LAT,LNG", for example "fix:1.5,2.5".
			fix.setLatitude(Double.parseDouble(text.substring(4).split(",")[0]));
			fix.setLongitude(Double.parseDouble(text.substring(4).split(",")[1]));
			fix.setTime(System.currentTimeMillis());
			// The fix goes to the location manager of the front screen.
			shadowOf((android.location.LocationManager) RootHolder.activity.getSystemService(Activity.LOCATION_SERVICE)).simulateLocation(fix);
			return;
		}
		if (text.startsWith("type:")) {
			android.widget.EditText field = shown(latestRoot(), android.widget.EditText.class, new java.util.ArrayList<>()).get(0);
			field.setText(text.substring(5));
			// Sends the field's IME action, as the keyboard's action key would, to the first shown
			// field.
			field.onEditorAction(field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
			return;
		}
		if (text.startsWith("img:")) {
			image(Integer.parseInt(text.substring(4)), true).performClick();
			return;
		}
		if (text.startsWith("drag:")) {
			// The part before the last comma names the view, and digits mean the Nth image,
			// clickable or not. For example, "drag:2,300" drags the second image 300 pixels down.
			String what = text.substring(5, text.lastIndexOf(','));
			View view = what.matches("\\d+") ? image(Integer.parseInt(what), false) : find(latestRoot(), what);
			if (view == null) {
				throw new IllegalStateException("nothing shows \"" + what + "\"");
			}
			drag(view, Integer.parseInt(text.substring(text.lastIndexOf(',') + 1)));
			return;
		}
		if (text.startsWith("marker:")) {
			if (!tapMarker(latestRoot(), text.substring(7))) {
				throw new IllegalStateException("no map shows the marker \"" + text.substring(7) + "\"");
			}
			return;
		}
		if (text.startsWith("link:") || text.startsWith("download:")) {
			String url = text.substring(text.indexOf(':') + 1);
			// A leading "/" is joined to the configured server URL.
			url = url.startsWith("/") ? unnamed.AppConfig.getServerUrl(RootHolder.activity, "") + url : url;
			WebView web = webView(RootHolder.activity.getWindow().getDecorView());
			if (text.startsWith("download:")) {
				// "download:" calls the view's download listener directly, with empty user agent
				// and disposition and a length of 0.
				shadowOf(web).getDownloadListener().onDownloadStart(url, "", "", "application/octet-stream", 0);
				return;
			}
			WebViewClient client = shadowOf(web).getWebViewClient();
			// A link the client does not take over is loaded by the view and added to history, as
			// a click inside a page would be.
			if (!client.shouldOverrideUrlLoading(web, url)) {
				web.loadUrl(url);
				client.doUpdateVisitedHistory(web, url, false);
			}
			return;
		}
		if (text.startsWith("menu:")) {
			// Builds the options menu afresh and clicks the item whose title matches exactly.
			RoboMenu menu = new RoboMenu(RootHolder.activity);
			RootHolder.activity.onCreateOptionsMenu(menu);
			for (int i = 0; i < menu.size(); i++) {
				if (menu.getItem(i).getTitle().toString().equals(text.substring(5))) {
					((RoboMenuItem) menu.getItem(i)).click();
					return;
				}
			}
			throw new IllegalStateException("no menu item \"" + text.substring(5) + "\"");
		}
		// An open alert's visible buttons take priority over texts on the screen.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog instanceof AlertDialog && dialog.isShowing()) {
			for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL }) {
				Button button = ((AlertDialog) dialog).getButton(which);
				// A button the dialog lacks is null, and a hidden one is skipped.
				if (button != null && button.getVisibility() == View.VISIBLE && text.contentEquals(button.getText())) {
					button.performClick();
					return;
				}
			}
		}
		View view = find(latestRoot(), text);
		// Scrolls every list and scroll view one screen further each round (step 1, 2, …) until
		// the text shows or nothing moves.
		for (int step = 1; view == null && scroll(latestRoot(), step); step++) {
			view = find(latestRoot(), text);
		}
		// Next, looks for an adapter item whose string form equals the text and selects it.
		if (view == null && scrollTo(latestRoot(), text)) {
			view = find(latestRoot(), text);
		}
		// Next, walks the rows of each list one at a time.
		if (view == null) {
			view = scrollToRow(latestRoot(), text);
		}
		// Last, a spinner offering the text is set to it. Only this case ends without a view to
		// press.
		if (view == null && !choose(latestRoot(), text)) {
			throw new IllegalStateException("nothing shows \"" + text + "\"");
		} else if (view == null) {
			return;
		}
		// Climbs to the nearest clickable ancestor. An adapter view met on the way gets an item
		// click for the row instead.
		while (!view.isClickable() && !view.isLongClickable() && view.getParent() instanceof View) {
			View parent = (View) view.getParent();
			if (parent instanceof android.widget.AdapterView) {
				android.widget.AdapterView list = (android.widget.AdapterView) parent;
				int position = list.getPositionForView(view);
				list.performItemClick(view, position, list.getItemIdAtPosition(position));
				return;
			}
			view = parent;
		}
		// The app.long property names the one text that gets a long press.
		if (System.getProperty("app.long", "").equals(text)) {
			view.performLongClick();
		} else {
			view.performClick();
		}
	}

	/** Selects the text in the choice field that offers it. */
	private static boolean choose(View view, String text) {
		// Items are compared by their string form, and hidden spinners are skipped.
		for (int i = 0; view.isShown() && view instanceof android.widget.AbsSpinner && i < ((android.widget.AbsSpinner) view).getCount(); i++) {
			if (text.equals(String.valueOf(((android.widget.AbsSpinner) view).getItemAtPosition(i)))) {
				((android.widget.AbsSpinner) view).setSelection(i);
				return true;
			}
		}
		for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (choose(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	private static boolean tapMarker(View view, String marker) {
		// Each of the two map view types reports whether it had the marker and tapped it.
		if (view instanceof com.baidu.mapapi.map.MapView) {
			return ((com.baidu.mapapi.map.MapView) view).tapMarker(marker);
		}
		if (view instanceof com.google.android.gms.maps.MapView) {
			return ((com.google.android.gms.maps.MapView) view).tapMarker(marker);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (tapMarker(((ViewGroup) view).getChildAt(i), marker)) {
				return true;
			}
		}
		return false;
	}

	private static android.widget.AdapterView lastList(View view, android.widget.AdapterView found) {
		if (view instanceof android.widget.AdapterView && view.isShown()) {
			found = (android.widget.AdapterView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			found = lastList(((ViewGroup) view).getChildAt(i), found);
		}
		return found;
	}

	/** Scrolls the lists and scroll views on the screen down by step screens; false past their ends. */
	private static boolean scroll(View view, int step) {
		boolean moved = false;
		// For a ListView, selects row step, so step 3 brings row 3 to the top when the list has
		// more than three rows.
		if (view instanceof android.widget.ListView && ((android.widget.ListView) view).getCount() > step) {
			((android.widget.ListView) view).setSelection(step);
			moved = true;
		} else if (view instanceof android.widget.ScrollView && view.getHeight() * step < ((ViewGroup) view).getChildAt(0).getHeight()) {
			view.scrollTo(0, view.getHeight() * step);
			moved = true;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			moved |= scroll(((ViewGroup) view).getChildAt(i), step);
		}
		if (moved) {
			// Measures and lays out the window again at its own size so the new rows exist before
			// find looks.
			view.getRootView().measure(View.MeasureSpec.makeMeasureSpec(view.getRootView().getWidth(), View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(view.getRootView().getHeight(), View.MeasureSpec.EXACTLY));
			view.getRootView().layout(0, 0, view.getRootView().getWidth(), view.getRootView().getHeight());
		}
		return moved;
	}

	/** Scrolls the lists of the screen row by row until one shows text. */
	private static View scrollToRow(View root, String text) {
		if (root instanceof android.widget.ListView && root.isShown()) {
			android.widget.ListView list = (android.widget.ListView) root;
			// Selects each row in turn and idles so the list lays out before the search.
			for (int i = 0; i < list.getCount(); i++) {
				list.setSelection(i);
				settle0();
				View found = find(list, text);
				if (found != null) {
					return found;
				}
			}
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = scrollToRow(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static View latestRoot() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (open(dialog)) {
			return dialog.getWindow().getDecorView();
		}
		// Without an open dialog, looks in the front screen that print set.
		return RootHolder.activity.getWindow().getDecorView();
	}

	private static View find(View view, String text) {
		if (!view.isShown()) {
			return null;
		}
		// Matches the whole text of a text view or the whole content description. Part of a text
		// does not match.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
				|| view.getContentDescription() != null && text.contentEquals(view.getContentDescription())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Scrolls the shown list whose adapter holds text to that row. */
	private static boolean scrollTo(View view, String text) {
		if (view instanceof android.widget.AbsListView && view.isShown()) {
			android.widget.AbsListView list = (android.widget.AbsListView) view;
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
					list.setSelection(i);
					settle0();
					return true;
				}
			}
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			if (scrollTo(((ViewGroup) view).getChildAt(i), text)) {
				return true;
			}
		}
		return false;
	}

	/** A dialog shows unless the screen it belongs to has closed. */
	private static boolean open(Dialog dialog) {
		if (dialog == null || !dialog.isShowing()) {
			return false;
		}
		android.content.Context context = dialog.getContext();
		// Unwraps context wrappers down to the activity, so a dialog of a finishing screen counts
		// as closed.
		while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
			context = ((android.content.ContextWrapper) context).getBaseContext();
		}
		// A dialog whose context is no activity counts as open.
		return !(context instanceof Activity) || !((Activity) context).isFinishing();
	}

	/** The first web view shown under view. */
	private static WebView webView(View view) {
		if (view instanceof WebView && view.isShown()) {
			return (WebView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			WebView found = webView(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void print(Activity activity) {
		// From here on, this is the screen that taps and finders use.
		RootHolder.activity = activity;
		System.out.println("== screen: " + activity.getClass().getSimpleName());
		StringBuilder out = new StringBuilder();
		texts(activity.getWindow().getDecorView(), out);
		System.out.print(out);
		// Prints a toast only when the count has grown since the last print.
		if (org.robolectric.shadows.ShadowToast.shownToastCount() > RootHolder.toasts) {
			RootHolder.toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
			System.out.println("== toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (open(dialog)) {
			System.out.println("== dialog");
			StringBuilder dialogText = new StringBuilder();
			texts(dialog.getWindow().getDecorView(), dialogText);
			System.out.print(dialogText);
			// the dialogs still open under it (a new account's credentials, a message shown before a failure)
			for (Dialog shown : ShadowDialog.getShownDialogs()) {
				if (shown != dialog && open(shown)) {
					StringBuilder text = new StringBuilder();
					texts(shown.getWindow().getDecorView(), text);
					System.out.print("== dialog under it\n" + text);
				}
			}
		}
	}

	private static void texts(View view, StringBuilder out) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append("  ").append(((TextView) view).getText()).append('\n');
		}
		// Clickable views without text show their description in brackets. These are labels that
		// tap can match.
		if (!(view instanceof TextView) && view.isClickable() && view.getContentDescription() != null) {
			out.append("  [").append(view.getContentDescription()).append("]\n");
		}
		if (view instanceof WebView) {
			ShadowWebView.LoadDataWithBaseURL data = shadowOf((WebView) view).getLastLoadDataWithBaseURL();
			String url = shadowOf((WebView) view).getLastLoadedUrl();
			// Prints the URL when it is the page shown. Otherwise it prints the loaded HTML with
			// the head and tags removed and whitespace collapsed.
			out.append("  [web page] ").append(url != null && url.equals(((WebView) view).getOriginalUrl()) ? url : data == null ? "" : data.data.replaceAll("<head>.*</head>|<[^>]*>", " ")
					.replaceAll("\\s+", " ").trim()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	private static void save(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		// At least 1×1, because createBitmap refuses zero sizes, which a window that was never
		// laid out would have.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== saved target/screen.png");
	}

	/**
	 * The front screen and the number of toasts printed so far.
	 */
	private static final class RootHolder {
		static Activity activity;
		static int toasts;
	}

	/** The screens opened so far, the front one on top, and the services running. */
	private static final class Stack {
		static java.util.ArrayDeque<Activity> activities = new java.util.ArrayDeque<>();
		static java.util.Map<String, org.robolectric.android.controller.ServiceController> services = new java.util.HashMap<>();
		/**
		 * Weak keys, so web views of finished screens are not kept alive by this map.
		 */
		static java.util.Map<WebView, java.util.List<Object>> pages = new java.util.WeakHashMap<>();
	}
}
