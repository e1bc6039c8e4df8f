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
 * grid shown (for cells that show only an image).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

	@Test
	public void run() throws Exception {
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors()).addSensor(accelerometer);
		Activity activity = Robolectric.buildActivity(main.class).setup().get();
		settle();
		activity = current(activity);
		print(activity);
		String taps = System.getProperty("app.tap", "");
		for (String text : taps.isEmpty() ? new String[0] : taps.split("\\|")) {
			System.out.println("== tap \"" + text + "\"");
			if (text.equals("@shake")) {
				shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
						.setValues(new float[] { 30, 20, 10 }).build());
			} else if (text.startsWith("#")) {
				android.widget.AbsListView list = lastList(latestRoot(), null);
				list.getChildAt(Integer.parseInt(text.substring(1)) - 1).performClick();
			} else {
				tap(text);
			}
			settle();
			activity = current(activity);
			print(activity);
		}
		save(activity);
	}

	private static SensorManager sensors() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SENSOR_SERVICE);
	}

	/** Lets background work and delayed messages run for a while. */
	private static void settle() throws InterruptedException {
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
	}

	private static Activity current(Activity activity) throws InterruptedException {
		android.content.Intent next = shadowOf(activity).peekNextStartedActivity();
		while (next != null) {
			shadowOf(activity).getNextStartedActivity();
			try {
				Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				activity = Robolectric.buildActivity(type, next).setup().get();
			} catch (ClassNotFoundException | NullPointerException e) {
				System.out.println("(started outside the app: " + next + ")");
				return activity;
			}
			settle();
			next = shadowOf(activity).peekNextStartedActivity();
		}
		return activity;
	}

	private static void settle0() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void tap(String text) {
		if (text.startsWith("link:") || text.startsWith("download:")) {
			String url = text.substring(text.indexOf(':') + 1);
			url = url.startsWith("/") ? unnamed.AppConfig.getServerUrl(RootHolder.activity, "") + url : url;
			WebView web = webView(RootHolder.activity.getWindow().getDecorView());
			if (text.startsWith("download:")) {
				shadowOf(web).getDownloadListener().onDownloadStart(url, "", "", "application/octet-stream", 0);
				return;
			}
			WebViewClient client = shadowOf(web).getWebViewClient();
			if (!client.shouldOverrideUrlLoading(web, url)) {
				web.loadUrl(url);
				client.doUpdateVisitedHistory(web, url, false);
				client.onPageFinished(web, url);
			}
			return;
		}
		if (text.startsWith("menu:")) {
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
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog instanceof AlertDialog && dialog.isShowing()) {
			for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL }) {
				Button button = ((AlertDialog) dialog).getButton(which);
				if (button != null && button.getVisibility() == View.VISIBLE && text.contentEquals(button.getText())) {
					button.performClick();
					return;
				}
			}
		}
		View view = find(latestRoot(), text);
		if (view == null && scrollTo(latestRoot(), text)) {
			view = find(latestRoot(), text);
		}
		if (view == null) {
			throw new IllegalStateException("nothing shows \"" + text + "\"");
		}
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
		if (System.getProperty("app.long", "").equals(text)) {
			view.performLongClick();
		} else {
			view.performClick();
		}
	}

	private static android.widget.AbsListView lastList(View view, android.widget.AbsListView found) {
		if (view instanceof android.widget.AbsListView && view.isShown()) {
			found = (android.widget.AbsListView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			found = lastList(((ViewGroup) view).getChildAt(i), found);
		}
		return found;
	}

	private static View latestRoot() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (open(dialog)) {
			return dialog.getWindow().getDecorView();
		}
		return RootHolder.activity.getWindow().getDecorView();
	}

	private static View find(View view, String text) {
		if (!view.isShown()) {
			return null;
		}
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
		while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
			context = ((android.content.ContextWrapper) context).getBaseContext();
		}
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
		RootHolder.activity = activity;
		System.out.println("== screen: " + activity.getClass().getSimpleName());
		StringBuilder out = new StringBuilder();
		texts(activity.getWindow().getDecorView(), out);
		System.out.print(out);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (open(dialog)) {
			System.out.println("== dialog");
			StringBuilder dialogText = new StringBuilder();
			texts(dialog.getWindow().getDecorView(), dialogText);
			System.out.print(dialogText);
		}
	}

	private static void texts(View view, StringBuilder out) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append("  ").append(((TextView) view).getText()).append('\n');
		}
		if (!(view instanceof TextView) && view.isClickable() && view.getContentDescription() != null) {
			out.append("  [").append(view.getContentDescription()).append("]\n");
		}
		if (view instanceof WebView) {
			ShadowWebView.LoadDataWithBaseURL data = shadowOf((WebView) view).getLastLoadDataWithBaseURL();
			String url = shadowOf((WebView) view).getLastLoadedUrl();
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
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== saved target/screen.png");
	}

	private static final class RootHolder {
		static Activity activity;
	}
}
