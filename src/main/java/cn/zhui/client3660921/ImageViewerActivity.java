/*
 * Builds the viewer screen in code as a FrameLayout of three layers: the web view filling it, the
 * hidden bar at the bottom, and the menu button at the top right, added last so it draws on top.
 * The two menu entries are ActionItems listed through ItemListAdapter. ViewerBar wraps the bar so
 * other classes can show or toggle it. Once every view exists, ReloadImageTask starts with the
 * SourceID address.
 */
package cn.zhui.client3660921;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ImageFocusTouchListener;
import unnamed.ImageTouchListener;
import unnamed.ImageViewerChromeClient;
import unnamed.ImageViewerCloseClickListener;
import unnamed.ImageViewerToolbarClickListener;
import unnamed.ImageViewerWebClient;
import unnamed.ItemListAdapter;
import unnamed.ReloadImageTask;

/**
 * The full image viewer: the image whose address is the extra SourceID, in a web view. A touch shows
 * the bar with the menu (back to the start screen, reload the image) and the close button; the
 * menu button toggles it.
 */
public class ImageViewerActivity extends Activity {
	public ViewerBar toolbar;
	public WebView webView;
	private String sourceId;

	/** The viewer's bar, hidden until the image is touched. */
	public static final class ViewerBar {
		private View view;

		ViewerBar(View view) {
			this.view = view;
		}

		public void show() {
			this.view.setVisibility(View.VISIBLE);
		}

		public void toggle() {
			// Any state but VISIBLE, including INVISIBLE, becomes VISIBLE; VISIBLE becomes GONE.
			this.view.setVisibility(this.view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws; this one
		// turns on the window's progress indicator.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		this.sourceId = getIntent().getStringExtra("SourceID");
		FrameLayout root = new FrameLayout(this);
		// The frame and the web view each get their own touch listener.
		root.setOnTouchListener(new ImageTouchListener(this));
		this.webView = new WebView(this);
		this.webView.setWebViewClient(new ImageViewerWebClient(this));
		this.webView.setWebChromeClient(new ImageViewerChromeClient(this));
		this.webView.getSettings().setBuiltInZoomControls(true);
		this.webView.setOnTouchListener(new ImageFocusTouchListener(this));
		root.addView(this.webView, new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
		LinearLayout bar = new LinearLayout(this);
		bar.setOrientation(LinearLayout.VERTICAL);
		// Black at 0xcc of 0xff alpha, about 80% opaque, so the image stays faintly visible behind
		// the bar.
		bar.setBackgroundColor(0xcc000000);
		ArrayList menu = new ArrayList();
		// Each entry is a bare ActionItem with only its type set.
		for (int type : new int[] { 100, 105 }) {
			ActionItem item = new ActionItem();
			item.type = type;
			menu.add(item);
		}
		ListView list = new ListView(this);
		list.setAdapter(new ItemListAdapter(this, this, menu));
		bar.addView(list, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
		Button close = new Button(this);
		close.setText(R.string.cancel);
		close.setOnClickListener(new ImageViewerCloseClickListener(this));
		bar.addView(close, new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
		// Hidden at start; only ViewerBar.show and toggle bring it up.
		bar.setVisibility(View.GONE);
		this.toolbar = new ViewerBar(bar);
		root.addView(bar, new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM));
		Button toggle = new Button(this);
		toggle.setText(R.string.image_viewer_menu);
		toggle.setOnClickListener(new ImageViewerToolbarClickListener(this));
		root.addView(toggle, new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		setContentView(root);
		new ReloadImageTask(this, this.sourceId).execute();
	}

	public static String getSourceId(ImageViewerActivity activity) {
		return activity.sourceId;
	}
}
