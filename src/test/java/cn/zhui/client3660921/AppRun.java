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
 * system property app.tap names texts to tap one after another (separated by "|"); the screen is
 * printed after each tap and saved as target/screen.png at the end.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

	@Test
	public void run() throws Exception {
		hostDevice();
		Activity activity = Robolectric.buildActivity(main.class).setup().get();
		settle();
		print(activity);
		String taps = System.getProperty("app.tap", "");
		for (String text : taps.isEmpty() ? new String[0] : taps.split("\\|")) {
			System.out.println("== tap \"" + text + "\"");
			tap(text);
			settle();
			Activity before = activity;
			activity = current(activity);
			if (activity != before) {
				settle();
			}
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

	private static Activity current(Activity activity) {
		android.content.Intent next = shadowOf(activity).peekNextStartedActivity();
		while (next != null) {
			shadowOf(activity).getNextStartedActivity();
			if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction())) {
				takePicture(next);
				shadowOf(activity).receiveResult(next, Activity.RESULT_OK, null);
			} else {
				try {
					Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
					Activity opened = Robolectric.buildActivity(type, next).setup().get();
					Stack.BELOW.push(activity);
					Stack.OPENED_BY.put(opened, next);
					activity = opened;
				} catch (ClassNotFoundException | NullPointerException e) {
					android.content.Intent shared = next.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
					System.out.println("(started outside the app: " + next + (shared == null ? ""
							: " sharing \"" + shared.getStringExtra(android.content.Intent.EXTRA_TEXT) + "\"") + ")");
				}
			}
			settle0();
			next = shadowOf(activity).peekNextStartedActivity();
		}
		if (activity.isFinishing() && !Stack.BELOW.isEmpty()) {
			Activity below = Stack.BELOW.pop();
			try {
				shadowOf(below).receiveResult(Stack.OPENED_BY.get(activity), shadowOf(activity).getResultCode(),
						shadowOf(activity).getResultIntent());
			} catch (RuntimeException notForResult) {
			}
			settle0();
			return current(below);
		}
		return activity;
	}

	/**
	 * The device's part: mounted storage with a few files, a camera that answers with a picture, and
	 * a media player that is told each media file's length (from its WAV header).
	 */
	private static void hostDevice() throws Exception {
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		java.io.File storage = android.os.Environment.getExternalStorageDirectory();
		new java.io.File(storage, "资料").mkdirs();
		java.nio.file.Files.write(new java.io.File(storage, "说明.txt").toPath(), "使用说明".getBytes("UTF-8"));
		java.nio.file.Files.write(new java.io.File(storage, "资料/价目表.txt").toPath(), "价目表".getBytes("UTF-8"));
		org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
			try {
				java.lang.reflect.Field field = source.getClass().getDeclaredField("dataSource");
				field.setAccessible(true);
				byte[] head = new byte[44];
				try (java.io.InputStream in = new java.net.URL((String) field.get(source)).openStream()) {
					new java.io.DataInputStream(in).readFully(head);
				}
				java.nio.ByteBuffer wav = java.nio.ByteBuffer.wrap(head).order(java.nio.ByteOrder.LITTLE_ENDIAN);
				return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo((int) (wav.getInt(40) * 1000L / wav.getInt(28)), 0);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	private static void takePicture(android.content.Intent capture) {
		android.net.Uri output = capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
		Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		picture.eraseColor(0xff3f7fbf);
		try (FileOutputStream out = new FileOutputStream(output.getPath())) {
			picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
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
		View view = find(latestRoot(), text);
		if (view == null && !typeOrChoose(text)) {
			throw new IllegalStateException("nothing shows \"" + text + "\"");
		} else if (view == null) {
			return;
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

	/**
	 * "LABEL=TEXT" types TEXT into the first text field after the text LABEL; a text that a choice
	 * field offers selects it there.
	 */
	private static boolean typeOrChoose(String text) {
		java.util.List<View> views = new java.util.ArrayList<>();
		flatten(latestRoot(), views);
		int eq = text.indexOf('=');
		boolean afterLabel = false;
		for (View view : views) {
			if (eq > 0 && afterLabel && view instanceof android.widget.EditText) {
				((android.widget.EditText) view).setText(text.substring(eq + 1));
				return true;
			}
			afterLabel |= eq > 0 && view instanceof TextView && text.substring(0, eq).contentEquals(((TextView) view).getText());
			for (int i = 0; eq < 0 && view instanceof android.widget.AbsSpinner && i < ((android.widget.AbsSpinner) view).getCount(); i++) {
				if (text.equals(String.valueOf(((android.widget.AbsSpinner) view).getItemAtPosition(i)))) {
					((android.widget.AbsSpinner) view).setSelection(i);
					return true;
				}
			}
		}
		return false;
	}

	private static void flatten(View view, java.util.List<View> out) {
		if (view.isShown()) {
			out.add(view);
			for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
				flatten(((ViewGroup) view).getChildAt(i), out);
			}
		}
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
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) || text.equals(view.getContentDescription())) {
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
		android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
		if (toast != null && toast != RootHolder.toast) {
			RootHolder.toast = toast;
			System.out.println("== toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		}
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

	private static final class Stack {
		static final java.util.ArrayDeque<Activity> BELOW = new java.util.ArrayDeque<>();
		static final java.util.Map<Activity, android.content.Intent> OPENED_BY = new java.util.HashMap<>();
	}

	private static final class RootHolder {
		static Activity activity;
		static android.widget.Toast toast;
	}
}
