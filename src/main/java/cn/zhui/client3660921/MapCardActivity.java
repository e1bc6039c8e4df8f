/*
 * Shows one map place as a card. onCreate reads the MapInfo extra and stacks a fixed header over a
 * scrolling body of MapCardLayout and an empty LayoutRelative container. The card's photo, text
 * and call-row views are stored through the static bind methods and read back through the static
 * getters, each taking the activity. loadData starts filling the card by posting MapCardLoader to
 * the main thread and starting the photo load.
 */
package cn.zhui.client3660921;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Locale;

import cn.zhui.client3660921.component.LayoutRelative;
import unnamed.ActionHandler;
import unnamed.ApiClient;
import unnamed.ImageLoader;
import unnamed.MapCardLayout;
import unnamed.MapCardLoader;
import unnamed.MapInfo;

/**
 * The card of a place that a map marker opens (its "mapitem" extra): photo, title, address, opening
 * hours and phone, whose row opens the dialer, and below them the place's content from the server.
 */
public class MapCardActivity extends Activity {
	public LayoutRelative container;
	public ActionHandler actionHandler = new ActionHandler();
	private ImageLoader imageLoader = new ImageLoader();
	private Handler handler = new Handler();
	private MapInfo cardInfo;
	private TextView headerTitle;
	private LinearLayout header;
	private ImageView photoView;
	private TextView titleView;
	private TextView addressView;
	private TextView hoursView;
	private TextView phoneView;
	private RelativeLayout callRow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// loadData and getCityId read fields of cardInfo, so the mapitem extra must be present.
		this.cardInfo = (MapInfo) getIntent().getSerializableExtra("mapitem");
		LinearLayout column = new LinearLayout(this);
		column.setOrientation(LinearLayout.VERTICAL);
		this.header = (LinearLayout) View.inflate(this, R.layout.header, null);
		this.headerTitle = (TextView) this.header.findViewById(R.id.header_textview);
		column.addView(this.header);
		LinearLayout body = new LinearLayout(this);
		body.setOrientation(LinearLayout.VERTICAL);
		body.addView(new MapCardLayout(this, this));
		this.container = new LayoutRelative(this);
		body.addView(this.container);
		ScrollView scroll = new ScrollView(this);
		scroll.addView(body);
		// Height 0 with weight 1 gives the scroll view all the height left under the header, so
		// the header stays in place while the body scrolls.
		column.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(column);
	}

	/** The header shows the title, with the button (when given) at its end. */
	public void setHeader(String title, View button) {
		this.headerTitle.setText(title);
		// Each call with a button adds one more view at the header's end; a null button changes
		// only the title.
		if (button != null) {
			this.header.addView(button);
		}
	}

	/** Fills the card once the screen is up; the photo loads on its own. */
	public static void loadData(MapCardActivity activity) {
		// The loader runs on a later pass of the main thread's queue, after the current work ends,
		// while the photo starts loading right away.
		activity.handler.post(new MapCardLoader(activity));
		// An empty imageUrl means no photo is loaded and photoView is left as it is. Otherwise
		// photoView must already be bound through bindPhoto.
		if (!activity.cardInfo.imageUrl.equals("")) {
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, activity.cardInfo.imageUrl, 0, 0),
					activity.photoView, null, 0, 0, "", 0);
		}
	}

	public static MapInfo getCardInfo(MapCardActivity activity) {
		return activity.cardInfo;
	}

	public static String getCityId(MapCardActivity activity) {
		return activity.cardInfo.cityId;
	}

	public static String getLanguage(MapCardActivity activity) {
		// The device's language code, such as "en"; the activity argument is not used.
		return Locale.getDefault().getLanguage();
	}

	public static String getSourceKey(MapCardActivity activity) {
		String source = activity.getIntent().getStringExtra("SourceID");
		// A missing SourceID extra becomes "", so callers never get null.
		return source == null ? "" : source;
	}

	public static void bindPhoto(MapCardActivity activity, ImageView view) {
		activity.photoView = view;
	}

	public static void bindTitle(MapCardActivity activity, TextView view) {
		activity.titleView = view;
	}

	public static void bindAddress(MapCardActivity activity, TextView view) {
		activity.addressView = view;
	}

	public static void bindHours(MapCardActivity activity, TextView view) {
		activity.hoursView = view;
	}

	public static void bindPhone(MapCardActivity activity, TextView view) {
		activity.phoneView = view;
	}

	public static void bindCallRow(MapCardActivity activity, RelativeLayout view) {
		activity.callRow = view;
	}

	public static TextView getTitleView(MapCardActivity activity) {
		return activity.titleView;
	}

	public static TextView getAddressView(MapCardActivity activity) {
		return activity.addressView;
	}

	public static TextView getHoursView(MapCardActivity activity) {
		return activity.hoursView;
	}

	public static TextView getPhoneView(MapCardActivity activity) {
		return activity.phoneView;
	}

	public static RelativeLayout getCallButton(MapCardActivity activity) {
		return activity.callRow;
	}
}
