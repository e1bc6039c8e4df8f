/*
 * Runs, around each test, a local Python server script with fresh data and points the app at it
 * through the server.url system property, then waits for the app's own threads and closes the
 * test's windows. before records the non-daemon app threads that already exist, so settle later
 * waits only for threads this test started. restartWith and restartWithState stop the current
 * process, settling first, and start another with a newly written state file. The static helpers
 * drive Robolectric's main looper: waitFor polls a condition, started and startedScreen read the
 * next launched activity after dropping a permission request, and clickable finds a view by its
 * text.
 */
package cn.zhui.client3660921;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;

/**
 * Starts the server stand-in (stubs/server) on a free port with fresh data for each test and points
 * the app at it; also waits for the app's background work.
 */
public final class TestServer extends ExternalResource {
	/**
	 * The running script process; start replaces it on each restart and stop destroys it.
	 */
	private Process process;
	public String url;
	/** The app's threads that ran before the test: work that earlier tests left is not waited for. */
	private java.util.Set<Thread> earlier;

	@Override
	protected void before() throws Exception {
		// Taken before the server or any activity starts, so threads left by earlier tests count
		// as already present and settle never waits for them.
		this.earlier = appThreads();
		// createTempFile only reserves a unique name; deleting it means the script gets a path
		// where no state file exists yet.
		File state = File.createTempFile("server-state", ".json");
		state.delete();
		start(state);
		org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
	}

	/** Restarts the server with one field of its home page changed. */
	public void restartWith(String homeField, Object value) throws Exception {
		stop();
		// Reads the script's base data file and replaces one key under home; a data file without a
		// home object makes getJSONObject throw JSONException.
		JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), "UTF-8"));
		data.getJSONObject("home").put(homeField, value);
		File state = File.createTempFile("server-state", ".json");
		Files.write(state.toPath(), data.toString().getBytes("UTF-8"));
		start(state);
	}

	/** Restarts the server with these keys of its data replaced, as a saved state would replace them. */
	public void restartWithState(JSONObject keys) throws Exception {
		stop();
		File state = File.createTempFile("server-state", ".json");
		// Only the given keys are written, so the state file holds nothing but them.
		Files.write(state.toPath(), keys.toString().getBytes("UTF-8"));
		start(state);
	}

	private void start(File state) throws Exception {
		// Port 0 is passed and the real port is read back from the script's output; stderr is
		// merged into stdout, so an error the script prints first becomes that first line.
		this.process = new ProcessBuilder("python3", "stubs/server/server.py", "--port", "0", "--state", state.getPath())
				.redirectErrorStream(true).start();
		// Blocks until the script prints its first line; if the process ends first, readLine gives
		// null and substring throws NullPointerException.
		String line = new BufferedReader(new InputStreamReader(this.process.getInputStream())).readLine();
		this.url = "http://127.0.0.1:" + line.substring("listening on ".length());
		// The app reads this property to find its server; WebAppTest overrides it with an
		// unreachable address and stop clears it after the test.
		System.setProperty("server.url", this.url);
	}

	/** Registers a new account on the server and logs the app in with it. */
	public void logIn() throws Exception {
		// Goes through the app's own HttpClient, so it needs a started server (before has run);
		// the returned LoginStr becomes the app's login and the flag marks the app as logged in.
		unnamed.AppConfig.loginStr = unnamed.HttpClient.request(org.robolectric.RuntimeEnvironment.getApplication(),
				this.url + "/passport/UserRegAuto.aspx?DevName=test", 0, false, false).getString("LoginStr");
		MyApplication.isLoggedIn = true;
	}

	@Override
	protected void after() {
		// Settling, inside stop, comes before closing the windows, so what the test's threads post
		// to the main looper still finds its views attached.
		stop();
		closeWindows();
	}

	private void stop() {
		// Settling before the process is destroyed lets requests still in flight get answers in
		// this test rather than fail later.
		settle();
		this.process.destroy();
		System.clearProperty("server.url");
	}

	/**
	 * Waits, five seconds at most, for the app's own threads that the test started to end (not a
	 * daemon that it keeps running for good), running the main looper meanwhile and once more after,
	 * so that what they post runs in the test that started them.
	 */
	private void settle() {
		long end = System.currentTimeMillis() + 5000;
		// Loops while some current app thread is missing from the earlier set. With earlier = {A}
		// and now {A, B}, it waits until B has ended; at the deadline it gives up without failing
		// and leaves B running.
		while (!this.earlier.containsAll(appThreads()) && System.currentTimeMillis() < end) {
			// Idling on every round lets work that a background thread posts to the main thread
			// run, so a thread waiting on that work can finish.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt ends the wait early, but the final idle below still runs.
				break;
			}
		}
		// Runs whatever the last thread posted just before it ended.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Takes the windows that the test left off the screen, as leaving the app does: what a view
	 * stops once it has left its window stops now, and what runs on is laid out in none of them in
	 * a later test, before the next test has set up the app.
	 */
	private static void closeWindows() {
		android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
		// Copied first because removeView changes the window list while the loop runs.
		for (View root : new java.util.ArrayList<>(windows.getWindowViews())) {
			// The true argument asks for immediate removal, so the view is detached before the
			// next test builds its activity.
			windows.removeView(root, true);
		}
	}

	/** The threads other than this one, and other than daemons, that run the app's own code now. */
	private static java.util.Set<Thread> appThreads() {
		java.util.Set<Thread> threads = new java.util.HashSet<>();
		// Only a snapshot: a thread counts when any frame of its current stack lies in the app's
		// packages, so a pool thread idling in library code is left out.
		for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			// The current thread is skipped because the test itself runs code of
			// cn.zhui.client3660921 and would always count.
			if (thread.getKey() == Thread.currentThread() || thread.getKey().isDaemon()) {
				continue;
			}
			for (StackTraceElement frame : thread.getValue()) {
				if (frame.getClassName().startsWith("unnamed.") || frame.getClassName().startsWith("cn.zhui.client3660921.")) {
					threads.add(thread.getKey());
					break;
				}
			}
		}
		return threads;
	}

	/** Runs the main looper until the condition holds, failing after ten seconds. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 200 rounds, each moving the looper clock 50 ms and sleeping 50 ms of real time, give ten
		// seconds of looper time and at least ten seconds of wall time before the AssertionError.
		for (int i = 0; i < 200; i++) {
			// idleFor moves Robolectric's paused clock forward, so messages posted with a delay of
			// up to 50 ms run too.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	/** The screen the activity starts next, once it has started one. */
	public static android.content.Intent started(android.app.Activity from) throws InterruptedException {
		// The permission request is dropped on every poll, so it is never mistaken for the screen
		// the activity starts.
		waitFor(() -> dropPermissionRequest(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
	}

	/** Drops the start screen's request for the location (a screen of the system's) from those started. */
	public static org.robolectric.shadows.ShadowActivity dropPermissionRequest(android.app.Activity from) {
		// The action of the intent that a runtime permission request starts; both the for-result
		// queue and the plain queue are checked, and at most one such intent is removed from each.
		String asked = "android.content.pm.action.REQUEST_PERMISSIONS";
		if (shadowOf(from).peekNextStartedActivityForResult() != null
				&& asked.equals(shadowOf(from).peekNextStartedActivityForResult().intent.getAction())) {
			shadowOf(from).getNextStartedActivityForResult();
		}
		if (shadowOf(from).peekNextStartedActivity() != null && asked.equals(shadowOf(from).peekNextStartedActivity().getAction())) {
			shadowOf(from).getNextStartedActivity();
		}
		return shadowOf(from);
	}

	/** The generic screen the activity starts next, shown. */
	public static BaseActivity startedScreen(android.app.Activity from) throws InterruptedException {
		// setup runs the new screen through create, start and resume with the intent the activity
		// started.
		return org.robolectric.Robolectric.buildActivity(BaseActivity.class, started(from)).setup().get();
	}

	/** Taps a dialog button and lets its click run. */
	public static void press(android.app.AlertDialog dialog, int which) {
		// The click may post work, so the main looper is idled before returning.
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The view showing the text, or the first ancestor of it that reacts to clicks. */
	public static View clickable(View root, String text) {
		View view = find(root, text);
		// Climbs until it reaches a clickable view or a parent that is not a View; when no
		// ancestor reacts to clicks it returns the topmost view, and it returns null when the text
		// is not found.
		while (view != null && !view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		return view;
	}

	private static View find(View view, String text) {
		// Depth-first, in child order: the first TextView whose text matches character for
		// character wins, even when that text is spanned.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
