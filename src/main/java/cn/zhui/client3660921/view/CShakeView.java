/*
 * Turns accelerometer shakes into page-by-page list loads and shows one item at a time. bind
 * builds the hint, image, title and summary views, attaches a ShakeHolder and a CShakeController
 * to this view and registers for accelerometer events. A strong reading hands off to the
 * controller. run then loads the next page on a worker thread and posts show back to the UI
 * thread. The loading flag allows only one shake in flight, and shakes counts the items shown,
 * which picks the page the next load asks for.
 */
package cn.zhui.client3660921.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.Html;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CShakeController;
import unnamed.DensityUtil;
import unnamed.FeedItem;
import unnamed.ListData;
import unnamed.ShakeErrorDialogRunnable;
import unnamed.ShakeHolder;

/**
 * The shake page (display types 11, 12, 18 and 19): each shake of the phone fetches the list's next
 * item and shows it; tapping the item opens its first action.
 */
public class CShakeView extends LinearLayout implements SensorEventListener, Runnable {
	/** Acceleration, in m/s², above which a movement counts as a shake. */
	private static final float SHAKE_FORCE = 2.5f * SensorManager.GRAVITY_EARTH;
	private BaseActivity activity;
	private ActionItem action;
	private FeedItem feedItem;
	private ShakeHolder holder;
	private CShakeController controller;
	private SensorManager sensorManager;
	/**
	 * Counts successful shakes, and run asks for page shakes + 1, so after two items have been
	 * shown the next load requests page 3. A failed load leaves it unchanged, so the same page is
	 * asked for again.
	 */
	private int shakes;
	/**
	 * Stays true from a detected shake until show runs, whatever the load's outcome, so extra
	 * shakes cannot start overlapping loads.
	 */
	private boolean loading;

	public CShakeView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
	}

	public void bind(BaseActivity activity, ActionItem action) {
		this.activity = activity;
		this.action = action;
		this.controller = new CShakeController(this);
		TextView hint = new TextView(activity);
		hint.setText(R.string.shake_hint);
		hint.setPadding(0, DensityUtil.dip2px(activity, 24), 0, DensityUtil.dip2px(activity, 24));
		addView(hint);
		this.holder = new ShakeHolder(this);
		this.holder.imageView = new ImageView(activity);
		this.holder.titleView = new TextView(activity);
		this.holder.titleView.setTextSize(18);
		this.holder.summaryView = new TextView(activity);
		int size = DensityUtil.dip2px(activity, 160);
		addView(this.holder.imageView, new LinearLayout.LayoutParams(size, size));
		addView(this.holder.titleView);
		addView(this.holder.summaryView);
		this.holder.bind();
		this.sensorManager = (SensorManager) activity.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// A device without an accelerometer gets no listener, so the page shows its hint but never
		// loads anything.
		if (sensor != null) {
			this.sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}
	}

	/** A strong enough movement, while no shake is loading, fetches the next item. */
	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// The magnitude includes gravity, about 9.8 m/s² at rest, so only a reading past roughly
		// 24.5 m/s² (2.5 g) counts. Checking loading first stops the many readings of one shake
		// from starting more loads.
		if (!this.loading && Math.sqrt(x * x + y * y + z * z) > SHAKE_FORCE) {
			this.loading = true;
			this.controller.startShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/** Loads the next item; runs on its own thread. */
	@Override
	public void run() {
		ListData data = null;
		try {
			data = ApiClient.loadList(this.activity, this.action, "", this.shakes + 1, 0, false);
		} catch (Exception e) {
			ApiClient.logDebug("ZhuiDebug", "shake: " + e);
		}
		final ListData result = data;
		// show touches views, so it is posted to the UI thread. result is a final copy because the
		// anonymous Runnable can only capture final locals.
		this.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				show(result);
			}
		});
	}

	/** Shows the fetched item, or asks to shake again when none came. */
	void show(ListData data) {
		// Cleared before any check, so the next shake is accepted even after an error.
		this.loading = false;
		if (data == null || !data.status.success || data.feedItems.size() == 0) {
			new ShakeErrorDialogRunnable(this).run();
			return;
		}
		this.shakes++;
		this.feedItem = (FeedItem) data.feedItems.get(0);
		this.holder.titleView.setText(Html.fromHtml(this.feedItem.title));
		this.holder.summaryView.setText(Html.fromHtml(this.feedItem.summary));
		// An empty imageUrl leaves in place whatever image the previous shake showed.
		if (!this.feedItem.imageUrl.equals("")) {
			// This is the same 160dp square as the image slot laid out in bind, so the requested
			// image matches its view.
			int size = DensityUtil.dip2px(this.activity, 160);
			this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity,
					this.feedItem.imageUrl, size, size), this.holder.imageView, this.activity.defaultImage, size, size,
					null, 0);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops sensor callbacks once the view leaves the window, so a detached page no longer
		// reacts to shakes.
		this.sensorManager.unregisterListener(this);
	}

	/** What a shake starts: the load of the next item. */
	public static Thread loadThread(CShakeView view) {
		// The thread is returned unstarted.
		return new Thread(view);
	}

	public static BaseActivity getActivity(CShakeView view) {
		return view.activity;
	}

	public static FeedItem getFeedItem(CShakeView view) {
		return view.feedItem;
	}
}
