/*
 * Builds a scrolling product page from plain views in code and keeps a reference to every widget
 * and action slot, so helper classes can fill and wire them. init lays out the column, registers a
 * DetailBinder with the activity, runs a DetailRefresher once on the page it was given, and then
 * starts a background load through bindContent. A finished load comes back through setUI, which
 * queues a DetailPopulator on the handler with the page's detail. A failed one comes back through
 * showStatus, which closes the progress and offers the status actions in a dialog. The helpers
 * reach the private state only through the static accessors at the end, so those accessors and the
 * fields are the whole interface between them.
 */
package cn.zhui.client3660921.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import unnamed.ActionHolder;
import unnamed.ActionItem;
import unnamed.DensityUtil;
import unnamed.DetailBinder;
import unnamed.DetailLoader;
import unnamed.DetailPopulator;
import unnamed.DetailRefresher;
import unnamed.ItemsDialogListener;
import unnamed.LoadingDialog;
import unnamed.StatusResult;

/**
 * The product detail page (view type 2): the first picture (a tap opens the album), title,
 * subtitle, prices and notes, the primary and secondary buttons, the notice block, the image box,
 * the related items' thumbnails and share. It loads the page itself; a failed load offers retry or
 * exit, a failed status its actions and retry.
 */
public class CommodityDetailPageView extends LinearLayout {
	private BaseActivity hostActivity;
	private ActionItem actionItem;
	private ActionHolder pageData;
	/**
	 * Created along with the view, so it posts to the looper of the thread that built the view,
	 * normally the UI thread. setUI relies on this to move work off the loading thread.
	 */
	private Handler handler = new Handler();
	private LoadingDialog progressDialog;
	private DetailLoader loadTask;
	/**
	 * Cleared here when a load ends either way; setting it is left to the static setLoading.
	 */
	private boolean loading;
	/**
	 * The action slots, pictures and thumbnails are never assigned in this class; other code
	 * stores them through the static setters.
	 */
	private ActionItem primaryAction;
	private ActionItem secondaryAction;
	private ActionItem noticeAction;
	private ActionItem imageBoxAction;
	private String[] pictures;
	private ArrayList thumbnails;
	private ImageView pictureView;
	private TextView titleView;
	private TextView subtitleView;
	private TextView priceView;
	private TextView originalPriceView;
	private TextView firstNoteView;
	private TextView secondNoteView;
	private TextView thirdNoteView;
	private LinearLayout primaryButton;
	private TextView primaryButtonText;
	private LinearLayout secondaryButton;
	private TextView secondaryButtonText;
	private ImageView shareButton;
	private LinearLayout noticeLayout;
	private TextView noticeTitleView;
	private TextView noticeContentView;
	private TextView noticeDetailView;
	private LinearLayout imageBoxLayout;
	private ImageView imageBoxImage;
	private TextView imageBoxTitle;
	private ImageView imageBoxIcon;
	private Button imageBoxButton;
	private LinearLayout thumbnailLayout;
	private Gallery thumbnailList;

	public CommodityDetailPageView(Context context) {
		super(context);
	}

	/** Builds the page and loads it, the dispatch's page standing until the load ends. */
	public void init(BaseActivity activity, ActionItem action, ActionHolder page) {
		this.hostActivity = activity;
		this.actionItem = action;
		this.pageData = page;
		// Both must exist before bindContent runs at the end of init, since it shows the one and
		// starts the other.
		this.progressDialog = LoadingDialog.create(activity);
		this.loadTask = new DetailLoader(this);
		LinearLayout column = new LinearLayout(activity);
		column.setOrientation(VERTICAL);
		int padding = DensityUtil.dip2px(activity, 10);
		column.setPadding(padding, padding, padding, padding);
		this.pictureView = new ImageView(activity);
		this.pictureView.setContentDescription(activity.getString(R.string.detail_pictures));
		// Starts at zero by zero, so the picture takes no space until its layout params are
		// replaced. Its gravity is set on those same params right after.
		column.addView(this.pictureView, new LayoutParams(0, 0));
		((LayoutParams) this.pictureView.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL;
		// text appends in call order, so the order of these calls is the order on screen: title,
		// subtitle, price, original price, then three notes.
		this.titleView = text(column, 18, Color.BLACK);
		this.subtitleView = text(column, 14, Color.GRAY);
		this.priceView = text(column, 18, 0xffe60012);
		this.originalPriceView = text(column, 14, Color.GRAY);
		this.firstNoteView = text(column, 14, Color.DKGRAY);
		this.secondNoteView = text(column, 14, Color.DKGRAY);
		this.thirdNoteView = text(column, 14, Color.DKGRAY);
		LinearLayout buttons = new LinearLayout(activity);
		buttons.setGravity(Gravity.CENTER_VERTICAL);
		this.primaryButton = new LinearLayout(activity);
		this.primaryButtonText = text(this.primaryButton, 16, Color.WHITE);
		// Zero width with weight 1 on both buttons splits equally what the fixed 40dp share icon
		// leaves. In a 400px row with an 80px icon, each button gets 160px.
		buttons.addView(this.primaryButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		this.secondaryButton = new LinearLayout(activity);
		this.secondaryButtonText = text(this.secondaryButton, 16, Color.WHITE);
		buttons.addView(this.secondaryButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		this.shareButton = new ImageView(activity);
		this.shareButton.setContentDescription(activity.getString(R.string.detail_share));
		buttons.addView(this.shareButton, new LayoutParams(DensityUtil.dip2px(activity, 40), DensityUtil.dip2px(activity, 40)));
		column.addView(buttons);
		this.noticeLayout = new LinearLayout(activity);
		this.noticeLayout.setOrientation(VERTICAL);
		this.noticeLayout.setBackgroundColor(0xfffff3e0);
		this.noticeTitleView = text(this.noticeLayout, 16, Color.BLACK);
		this.noticeContentView = text(this.noticeLayout, 14, Color.DKGRAY);
		this.noticeDetailView = text(this.noticeLayout, 12, Color.GRAY);
		column.addView(this.noticeLayout);
		this.imageBoxLayout = new LinearLayout(activity);
		this.imageBoxLayout.setGravity(Gravity.CENTER_VERTICAL);
		// One size drives the whole row: the image is box square and the icon half of it. The
		// title's weight 1 takes the width left between them and the button.
		int box = DensityUtil.dip2px(activity, 48);
		this.imageBoxImage = new ImageView(activity);
		this.imageBoxLayout.addView(this.imageBoxImage, new LayoutParams(box, box));
		this.imageBoxTitle = new TextView(activity);
		this.imageBoxLayout.addView(this.imageBoxTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		this.imageBoxIcon = new ImageView(activity);
		this.imageBoxLayout.addView(this.imageBoxIcon, new LayoutParams(box / 2, box / 2));
		this.imageBoxButton = new Button(activity);
		this.imageBoxButton.setText(R.string.detail_open);
		this.imageBoxLayout.addView(this.imageBoxButton);
		column.addView(this.imageBoxLayout);
		this.thumbnailLayout = new LinearLayout(activity);
		this.thumbnailLayout.setOrientation(VERTICAL);
		text(this.thumbnailLayout, 16, Color.BLACK).setText(R.string.detail_related);
		this.thumbnailList = new Gallery(activity);
		this.thumbnailLayout.addView(this.thumbnailList, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(activity, 130)));
		column.addView(this.thumbnailLayout);
		// A ScrollView holds a single child, so the whole column goes inside it and the scroll
		// view fills this layout.
		ScrollView scroll = new ScrollView(activity);
		scroll.addView(column);
		addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// The binding is registered and the refresher run on the page passed in before any load
		// starts, so that page stays on screen until the load replaces it.
		activity.setDetailBinding(new DetailBinder(this));
		new DetailRefresher(this).onDataReady();
		// Must come last, because it uses progressDialog and loadTask, both set at the top of
		// init.
		bindContent(this, activity);
	}

	/**
	 * Sizes are in scaled pixels, the unit TextView.setTextSize uses by default.
	 */
	private TextView text(LinearLayout parent, int size, int color) {
		TextView text = new TextView(parent.getContext());
		text.setTextSize(size);
		text.setTextColor(color);
		parent.addView(text);
		return text;
	}

	/** Loads the page again, with the progress showing. */
	public static void bindContent(CommodityDetailPageView view, BaseActivity activity) {
		// Each call starts a fresh thread on the same DetailLoader instance, so this one method
		// serves both the first load and any retry.
		view.progressDialog.show();
		new Thread(view.loadTask).start();
	}

	/** After a load (on the loading thread): the page's widgets are filled on the UI thread. */
	public void setUI(BaseActivity activity, String uiConfig) {
		// pageData.detail is read at the moment of posting, so the populator fills in whatever
		// page setPageData stored last. post only queues the work, so loading is already false by
		// the time the widgets are filled.
		this.handler.post(new DetailPopulator(this, this.pageData.detail, activity));
		this.loading = false;
	}

	/** A failed status: its actions, retry unless it hides it, and close. */
	public void showStatus(BaseActivity activity, StatusResult status) {
		this.progressDialog.dismiss();
		this.loading = false;
		// Labels follow a fixed order: the status actions first, then retry unless hideRetry is
		// set, then cancel, always last. With two actions that is [action 0, action 1, retry,
		// cancel], or three entries when retry is hidden.
		ArrayList labels = new ArrayList();
		for (int i = 0; i < status.actions.size(); i++) {
			labels.add(((ActionItem) status.actions.get(i)).title);
		}
		if (!status.hideRetry) {
			labels.add(activity.getString(R.string.retry));
		}
		labels.add(activity.getString(R.string.cancel));
		// toArray with an empty array returns a new CharSequence[] sized exactly to the list.
		CharSequence[] items = (CharSequence[]) labels.toArray(new CharSequence[0]);
		// The listener receives the same items array the dialog shows, so it sees the same
		// positions.
		new AlertDialog.Builder(activity).setTitle(status.message)
				.setItems(items, new ItemsDialogListener(this, status, activity, items)).show();
	}

	/**
	 * These static accessors are how helper classes reach this view's private fields. Each one
	 * reads or writes its field directly, with no checks.
	 */
	public static BaseActivity getHostActivity(CommodityDetailPageView view) { return view.hostActivity; }
	public static ActionItem getActionItem(CommodityDetailPageView view) { return view.actionItem; }
	public static ActionHolder getPageData(CommodityDetailPageView view) { return view.pageData; }
	public static void setPageData(CommodityDetailPageView view, ActionHolder page) { view.pageData = page; }
	public static Handler getHandler(CommodityDetailPageView view) { return view.handler; }
	public static LoadingDialog getProgressDialog(CommodityDetailPageView view) { return view.progressDialog; }
	public static DetailLoader getLoadTask(CommodityDetailPageView view) { return view.loadTask; }
	public static boolean isLoading(CommodityDetailPageView view) { return view.loading; }
	public static void setLoading(CommodityDetailPageView view, boolean loading) { view.loading = loading; }
	public static ActionItem getPrimaryAction(CommodityDetailPageView view) { return view.primaryAction; }
	public static void setPrimaryAction(CommodityDetailPageView view, ActionItem action) { view.primaryAction = action; }
	public static ActionItem getSecondaryAction(CommodityDetailPageView view) { return view.secondaryAction; }
	public static void setSecondaryAction(CommodityDetailPageView view, ActionItem action) { view.secondaryAction = action; }
	public static ActionItem getNoticeAction(CommodityDetailPageView view) { return view.noticeAction; }
	public static void setNoticeAction(CommodityDetailPageView view, ActionItem action) { view.noticeAction = action; }
	public static ActionItem getImageBoxAction(CommodityDetailPageView view) { return view.imageBoxAction; }
	public static void setImageBoxAction(CommodityDetailPageView view, ActionItem action) { view.imageBoxAction = action; }
	public static String[] getPictures(CommodityDetailPageView view) { return view.pictures; }
	public static void setPictures(CommodityDetailPageView view, String[] pictures) { view.pictures = pictures; }
	public static ArrayList getThumbnails(CommodityDetailPageView view) { return view.thumbnails; }
	public static void setThumbnails(CommodityDetailPageView view, ArrayList thumbnails) { view.thumbnails = thumbnails; }
	public static ImageView getPictureView(CommodityDetailPageView view) { return view.pictureView; }
	public static TextView getTitleView(CommodityDetailPageView view) { return view.titleView; }
	public static TextView getSubtitleView(CommodityDetailPageView view) { return view.subtitleView; }
	public static TextView getPriceView(CommodityDetailPageView view) { return view.priceView; }
	public static TextView getOriginalPriceView(CommodityDetailPageView view) { return view.originalPriceView; }
	public static TextView getFirstNoteView(CommodityDetailPageView view) { return view.firstNoteView; }
	public static TextView getSecondNoteView(CommodityDetailPageView view) { return view.secondNoteView; }
	public static TextView getThirdNoteView(CommodityDetailPageView view) { return view.thirdNoteView; }
	public static View getPrimaryButton(CommodityDetailPageView view) { return view.primaryButton; }
	public static TextView getPrimaryButtonText(CommodityDetailPageView view) { return view.primaryButtonText; }
	public static View getSecondaryButton(CommodityDetailPageView view) { return view.secondaryButton; }
	public static TextView getSecondaryButtonText(CommodityDetailPageView view) { return view.secondaryButtonText; }
	public static ImageView getShareButton(CommodityDetailPageView view) { return view.shareButton; }
	public static View getNoticeLayout(CommodityDetailPageView view) { return view.noticeLayout; }
	public static TextView getNoticeTitleView(CommodityDetailPageView view) { return view.noticeTitleView; }
	public static TextView getNoticeContentView(CommodityDetailPageView view) { return view.noticeContentView; }
	public static TextView getNoticeDetailView(CommodityDetailPageView view) { return view.noticeDetailView; }
	public static View getImageBoxLayout(CommodityDetailPageView view) { return view.imageBoxLayout; }
	public static ImageView getImageBoxImage(CommodityDetailPageView view) { return view.imageBoxImage; }
	public static TextView getImageBoxTitle(CommodityDetailPageView view) { return view.imageBoxTitle; }
	public static ImageView getImageBoxIcon(CommodityDetailPageView view) { return view.imageBoxIcon; }
	public static Button getImageBoxButton(CommodityDetailPageView view) { return view.imageBoxButton; }
	public static View getThumbnailLayout(CommodityDetailPageView view) { return view.thumbnailLayout; }
	public static Gallery getThumbnailList(CommodityDetailPageView view) { return view.thumbnailList; }
}
