/*
 * Runs the web app's screen and times the fade of its start-up icon. onCreate reads the two
 * extras, rewrites the start address through ApiClient and inflates the layout. It then lets
 * HtmlModeHost build the views, which must hand the buttons and toolbar back through the bind
 * methods before onCreate sets listeners on forward and refresh. A static CountDownLatch links
 * icon loading to a background thread started at the end of onCreate; that thread waits on it,
 * then posts the fade to the main thread. The static accessors give helper classes the private
 * views and the drag state.
 */
package cn.zhui.client3660921;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.concurrent.CountDownLatch;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.DisplayConfig;
import unnamed.FadeOutRunnable;
import unnamed.HtmlModeHost;
import unnamed.HtmlModeParams;
import unnamed.IconLoadTask;

/**
 * The app shown as a web app: its start page full screen with JavaScript and the "zhuievent"
 * bridge, floating back and menu buttons that can be dragged, a toolbar (home, share, forward,
 * refresh) the menu brings up, and the start-up icon, which fades after a while. main hands over
 * to it (extras HtmlModeParams and DisplayConfig) when the home data asks for web-app mode.
 */
public class HtmlModeActivity extends Activity implements View.OnClickListener, Runnable {
	/**
	 * Static, so all instances share one latch, and each onCreate replaces it with a new one of
	 * count 1. Other classes reach it only through getLatch.
	 */
	private static CountDownLatch latch;
	/**
	 * Created along with the activity, so it posts to the main thread; run uses it to move the
	 * fade off the waiting thread.
	 */
	public Handler handler = new Handler();
	public HtmlModeParams params;
	public DisplayConfig splashConfig;
	public WebView webView;
	public String url;
	public String pendingUrl;
	private LinearLayout toolbar;
	private ImageView backButton;
	private ImageView forwardButton;
	private ImageView refreshButton;
	private ImageView shareButton;
	private ImageView menuButton;
	private ImageView homeButton;
	private ImageView infoTip;
	private ValueCallback uploadCallback;
	/**
	 * Posted by run, and also handed out through getFadeRunnable.
	 */
	private Runnable fadeRunnable = new FadeOutRunnable(this);
	private boolean iconLoaded;
	/**
	 * Drag state of the floating buttons, read and written only through the static accessors
	 * below.
	 */
	private boolean touching;
	private boolean moved;
	private int lastY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.params = (HtmlModeParams) getIntent().getSerializableExtra("HtmlModeParams");
		this.splashConfig = (DisplayConfig) getIntent().getSerializableExtra("DisplayConfig");
		// The start address is replaced inside params itself, so anything reading params.startUrl
		// afterwards gets the built address.
		this.params.startUrl = ApiClient.buildImageUrl(this, this.params.startUrl, 0, 0);
		setContentView(R.layout.htmlmode);
		new HtmlModeHost(this).run();
		// forwardButton and refreshButton stay null until HtmlModeHost binds them, so these lines
		// must stay after its run.
		this.forwardButton.setOnClickListener(this);
		this.refreshButton.setOnClickListener(this);
		this.infoTip = (ImageView) findViewById(R.id.htmlmode_infotip);
		// Made before the icon task and the waiting thread start, so both work with this instance.
		latch = new CountDownLatch(1);
		// With no icon address, the count drops to zero at once and run fades straight away. With
		// an address, counting down is left to code holding the latch.
		if (!this.splashConfig.iconUrl.equals("")) {
			this.infoTip.setVisibility(View.VISIBLE);
			new IconLoadTask(this, this, this.infoTip, this.splashConfig.iconActions)
					.execute(new String[] { ApiClient.buildImageUrl(this, this.splashConfig.iconUrl, 0, 0) });
		} else {
			latch.countDown();
		}
		new Thread(this).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyApplication.currentActivity = this;
		MyApplication.currentContext = this;
	}

	/** Once the start-up icon is in, it fades after three seconds. */
	@Override
	public void run() {
		try {
			latch.await();
		} catch (InterruptedException e) {
			// An interrupted wait ends the thread with no fade posted.
			return;
		}
		// iconLoaded changes only through setIconLoaded; while it is false, the fade runs at once
		// instead of after 3000 ms.
		if (this.iconLoaded) {
			this.handler.postDelayed(this.fadeRunnable, 3000);
		} else {
			this.handler.post(this.fadeRunnable);
		}
	}

	/** The toolbar's forward and refresh buttons. */
	@Override
	public void onClick(View v) {
		if (v == this.forwardButton) {
			this.webView.goForward();
		} else {
			// Only forward and refresh get this listener here, so any view other than forward
			// counts as refresh.
			this.webView.reload();
		}
	}

	/** A page's file input gets the file picked for request code 1. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && this.uploadCallback != null) {
			// A cancelled pick, or one without data, passes null. The callback is then cleared, so
			// each one is answered once.
			this.uploadCallback.onReceiveValue(data == null || resultCode != RESULT_OK ? null : data.getData());
			this.uploadCallback = null;
		}
	}

	/** Runs action index of the web app; an index it does not have does nothing. */
	public static void openAction(HtmlModeActivity activity, int index) {
		// Example: with three actions, indexes 0 to 2 run, and 3 or -1 are ignored.
		if (index >= 0 && index < activity.params.actions.size()) {
			ActionLauncher.launch(activity, (ActionItem) activity.params.actions.get(index), null);
		}
	}

	public static CountDownLatch getLatch() {
		return latch;
	}

	public static void setIconLoaded(HtmlModeActivity activity, boolean loaded) {
		activity.iconLoaded = loaded;
	}

	public static ImageView getInfoTip(HtmlModeActivity activity) {
		return activity.infoTip;
	}

	public static Runnable getFadeRunnable(HtmlModeActivity activity) {
		return activity.fadeRunnable;
	}

	public static ValueCallback getUploadCallback(HtmlModeActivity activity) {
		return activity.uploadCallback;
	}

	public static void setUploadCallback(HtmlModeActivity activity, ValueCallback callback) {
		activity.uploadCallback = callback;
	}

	public static void bindToolbar(HtmlModeActivity activity, LinearLayout toolbar) {
		activity.toolbar = toolbar;
	}

	public static void bindBackButton(HtmlModeActivity activity, ImageView button) {
		activity.backButton = button;
	}

	public static void bindForwardButton(HtmlModeActivity activity, ImageView button) {
		activity.forwardButton = button;
	}

	public static void bindRefreshButton(HtmlModeActivity activity, ImageView button) {
		activity.refreshButton = button;
	}

	public static void bindShareButton(HtmlModeActivity activity, ImageView button) {
		activity.shareButton = button;
	}

	public static void bindMenuButton(HtmlModeActivity activity, ImageView button) {
		activity.menuButton = button;
	}

	public static void bindHomeButton(HtmlModeActivity activity, ImageView button) {
		activity.homeButton = button;
	}

	public static LinearLayout getToolbar(HtmlModeActivity activity) {
		return activity.toolbar;
	}

	public static ImageView getBackButton(HtmlModeActivity activity) {
		return activity.backButton;
	}

	public static ImageView getMenuButton(HtmlModeActivity activity) {
		return activity.menuButton;
	}

	public static ImageView getShareButton(HtmlModeActivity activity) {
		return activity.shareButton;
	}

	public static ImageView getHomeButton(HtmlModeActivity activity) {
		return activity.homeButton;
	}

	/** The floating menu button, dragged with the back button as their listeners lay both out side by side. */
	public static View getMenuContainer(HtmlModeActivity activity) {
		return activity.menuButton;
	}

	public static View getFooter(HtmlModeActivity activity) {
		return activity.findViewById(R.id.htmlmode_footer);
	}

	/** How far down the floating buttons may be dragged. */
	public static int getMaxBottom(HtmlModeActivity activity) {
		// The decor view's height in pixels; it is 0 until the window has been laid out.
		return activity.getWindow().getDecorView().getHeight();
	}

	public static int getLastY(HtmlModeActivity activity) {
		return activity.lastY;
	}

	public static void setLastY(HtmlModeActivity activity, int y) {
		activity.lastY = y;
	}

	public static boolean isMoved(HtmlModeActivity activity) {
		return activity.moved;
	}

	public static void setMoved(HtmlModeActivity activity, boolean moved) {
		activity.moved = moved;
	}

	public static boolean isTouching(HtmlModeActivity activity) {
		return activity.touching;
	}

	public static void setTouching(HtmlModeActivity activity, boolean touching) {
		activity.touching = touching;
	}
}
