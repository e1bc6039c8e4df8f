package cn.zhui.client3660921;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a user would: launches main against the server at server.url (by default the
 * string resource server_url), waits for it to settle and prints what the screen shows. The
 * system property app.tap names texts to tap one after another (separated by "|"); "HINT=VALUE"
 * types VALUE into the field showing HINT. The screen is printed after each tap and saved as
 * target/screen.png at the end; a screen that finishes hands its result to the one below it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(main.class).setup().get();
		settle();
		print(activity);
		String taps = System.getProperty("app.tap", "");
		for (String text : taps.isEmpty() ? new String[0] : taps.split("\\|")) {
			System.out.println("== tap \"" + text + "\"");
			tap(text);
			settle();
			activity = current(activity);
			print(activity);
		}
		save(activity);
	}

	/** Lets background work and delayed messages run for a while. */
	private static void settle() throws InterruptedException {
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
	}

	/** The screens below the current one, each with the request code it started the next one for (-1: none). */
	private static final java.util.ArrayDeque<Object[]> STACK = new java.util.ArrayDeque<>();

	private static Activity current(Activity activity) throws InterruptedException {
		while (activity.isFinishing() && !STACK.isEmpty()) {
			Object[] below = STACK.pop();
			if ((Integer) below[1] >= 0) {
				shadowOf((Activity) below[0]).callOnActivityResult((Integer) below[1], shadowOf(activity).getResultCode(),
						shadowOf(activity).getResultIntent());
			}
			activity = (Activity) below[0];
			settle();
		}
		android.content.Intent next = shadowOf(activity).peekNextStartedActivity();
		while (next != null) {
			org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(activity).peekNextStartedActivityForResult();
			STACK.push(new Object[] { activity, forResult != null && forResult.intent == next ? forResult.requestCode : -1 });
			shadowOf(activity).getNextStartedActivity();
			try {
				Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				activity = Robolectric.buildActivity(type, next).setup().get();
			} catch (ClassNotFoundException | NullPointerException e) {
				System.out.println("(started outside the app: " + next + ")");
				return activity;
			}
			settle0();
			next = shadowOf(activity).peekNextStartedActivity();
		}
		return activity;
	}

	private static void settle0() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void tap(String text) {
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
		int equals = text.indexOf('=');
		View field = equals > 0 ? find(latestRoot(), text.substring(0, equals)) : null;
		if (field instanceof android.widget.EditText) {
			((TextView) field).setText(text.substring(equals + 1));
			return;
		}
		View view = find(latestRoot(), text);
		if (view == null) {
			view = scrollTo(latestRoot(), text);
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

	/** Scrolls the lists of the screen row by row until one shows text. */
	private static View scrollTo(View root, String text) {
		if (root instanceof android.widget.ListView && root.isShown()) {
			android.widget.ListView list = (android.widget.ListView) root;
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
				View found = scrollTo(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static View latestRoot() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			return dialog.getWindow().getDecorView();
		}
		return RootHolder.activity.getWindow().getDecorView();
	}

	private static View find(View view, String text) {
		if (!view.isShown()) {
			return null;
		}
		if (view instanceof TextView && (text.contentEquals(((TextView) view).getText())
				|| view instanceof android.widget.EditText && text.contentEquals(String.valueOf(((TextView) view).getHint())))) {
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

	private static void print(Activity activity) {
		RootHolder.activity = activity;
		System.out.println("== screen: " + activity.getClass().getSimpleName());
		StringBuilder out = new StringBuilder();
		texts(activity.getWindow().getDecorView(), out);
		System.out.print(out);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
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
