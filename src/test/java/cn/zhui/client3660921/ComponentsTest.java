/*
 * Exercises four standalone widgets against a real Robolectric activity: the MyRange stepper, the
 * MySendMessage bar, MyScrollViewTo's stepped return to the top, and NetworkErrorListener's
 * handling of map errors. Each test builds its widget on the shared activity, drives it with
 * clicks, text or touch events, and checks both the visible state and what reached the listeners.
 */
package cn.zhui.client3660921;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3660921.component.MyRange;
import cn.zhui.client3660921.component.MyScrollViewTo;
import cn.zhui.client3660921.component.MySendMessage;
import unnamed.NetworkErrorListener;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
	/**
	 * JUnit makes a new instance for each test method, so every test gets a freshly set-up
	 * activity and no widget state carries over.
	 */
	private Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void theQuantityStaysBetweenOneAndTheMaximum() {
		MyRange range = new MyRange(this.activity);
		ArrayList<Integer> changes = new ArrayList<>();
		range.setOnChange(count -> changes.add(count));
		range.setMax(3);
		EditText input = MyRange.getInput(range);
		// Child 2 acts as the increment button and child 0 as the decrement button. Starting from
		// 1, three increments stop at the maximum of 3 rather than reaching 4.
		range.getChildAt(2).performClick();
		range.getChildAt(2).performClick();
		range.getChildAt(2).performClick();
		assertEquals("3", input.getText().toString());
		range.getChildAt(0).performClick();
		assertEquals(2, range.getValue());
		// A typed value above the maximum is corrected in the field itself, so 9 becomes 3.
		input.setText("9");
		assertEquals("3", input.getText().toString());
		input.setText("1");
		// From 1, and also from an empty field, a decrement leaves 1, so the lower bound is 1.
		range.getChildAt(0).performClick();
		assertEquals("1", input.getText().toString());
		input.setText("");
		range.getChildAt(0).performClick();
		assertEquals("1", input.getText().toString());
		// Only the first three changes are checked because the later setText calls may report
		// changes too. The list is 2 and 3 from the increments, then 2 from the decrement, so the
		// third increment, clamped at 3, reported nothing.
		assertEquals(java.util.Arrays.asList(2, 3, 2), changes.subList(0, 3));

		range.setMax(99999);
		// An 11-digit entry comes back as its first five digits, not as 99999.
		input.setText("12345678901");
		assertEquals("12345", input.getText().toString());
	}

	@Test
	public void sendingAMessageTellsTheListenerAndHidesTheKeyboard() {
		MySendMessage bar = new MySendMessage(this.activity);
		this.activity.setContentView(bar);
		int[] sent = { 0 };
		bar.setOnSendListener(() -> sent[0]++);
		InputMethodManager keyboard = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is shown first, so the assertion after the click proves the send button hid
		// it.
		keyboard.showSoftInput(MySendMessage.getInputView(bar), 0);
		// Child 1 is the send button. One click must call the listener exactly once.
		bar.getChildAt(1).performClick();
		assertEquals(1, sent[0]);
		assertFalse(shadowOf(keyboard).isSoftInputVisible());
	}

	@Test
	public void aScrollViewGoesBackToTheTopInSteps() {
		ArrayList<Integer> positions = new ArrayList<>();
		// The subclass records every vertical position the view passes through, which makes the
		// steps of the return visible.
		MyScrollViewTo scroll = new MyScrollViewTo(this.activity) {
			@Override
			protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
				positions.add(top);
			}
		};
		TextView tall = new TextView(this.activity);
		tall.setHeight(5000);
		scroll.addView(tall);
		this.activity.setContentView(scroll);
		// Idling lets layout run, so the 5000-pixel child gives the view room to scroll.
		shadowOf(Looper.getMainLooper()).idle();
		scroll.scrollTo(0, 100);
		// The return to the top starts when the finger lifts.
		scroll.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
		// Drops the positions recorded by scrollTo and the touch, so only the animation steps
		// remain.
		positions.clear();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// From 100 the view rises 10 pixels per step: ten steps that all finish within one second
		// of looper time and end at offset 0.
		assertEquals(java.util.Arrays.asList(90, 80, 70, 60, 50, 40, 30, 20, 10, 0), positions);
		assertEquals(0, MyScrollViewTo.getScrollOffset(scroll));
	}

	@Test
	public void mapFailuresWarnAndAKeyFailureTurnsTheMapOff() {
		NetworkErrorListener listener = new NetworkErrorListener();
		// Permission state 3 keeps the map enabled and state 0 disables it. Network state 2 shows
		// a toast, and a total of two toasts means the permission failure showed one as well.
		listener.onGetPermissionState(3);
		assertTrue(MyApplication.instance.mapPermissionOk);
		listener.onGetNetworkState(2);
		assertEquals("网络连接错误", ShadowToast.getTextOfLatestToast());
		listener.onGetPermissionState(0);
		assertFalse(MyApplication.instance.mapPermissionOk);
		assertEquals(2, ShadowToast.shownToastCount());
	}
}
