/*
 * Builds a goods page inside a relative layout. A bottom bar is pinned to the bottom; above it sit
 * a scroll view with the gallery, title, price, action links, spec toggle, tabs and three
 * sections, and a spec panel that stays translated down until expanded. init reads everything from
 * a DetailPageConfig, then hands over to WeShopDetailLoader. With more than one picture, init also
 * starts a daemon thread running AutoScrollRunnable, which onDetachedFromWindow interrupts. Click
 * listeners and background tasks are separate classes that reach the chosen options, the panel's
 * translation, the reply state and the cart badge through the static accessors, and they post UI
 * work through uiHandler. init must run once before any click or tab change.
 */
package cn.zhui.client3660921.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.component.LayoutRelative;
import cn.zhui.client3660921.component.MyBorderTextView;
import cn.zhui.client3660921.component.MyGallery;
import cn.zhui.client3660921.component.MyRange;
import cn.zhui.client3660921.component.MySendMessage;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AlbumItemClickListener;
import unnamed.AltExternalLinkClickListener;
import unnamed.ApiClient;
import unnamed.AutoScrollRunnable;
import unnamed.CartCountTask;
import unnamed.CommentItem;
import unnamed.DensityUtil;
import unnamed.DetailFilterClickListener;
import unnamed.DetailPageConfig;
import unnamed.ExpandToggleClickListener;
import unnamed.ExternalLinkClickListener;
import unnamed.ExtraDataTask;
import unnamed.FirstItemClickListener;
import unnamed.GoodsAddToCartClickListener;
import unnamed.GoodsBuyClickListener;
import unnamed.GoodsCartClickListener;
import unnamed.GoodsCommentAdapter;
import unnamed.GoodsCommentSendTask;
import unnamed.GoodsCommentTabClickListener;
import unnamed.GoodsDescriptionTabClickListener;
import unnamed.GoodsFavoriteAddRunnable;
import unnamed.GoodsFavoriteRemoveRunnable;
import unnamed.GoodsFirstOptionClickListener;
import unnamed.GoodsSecondOptionClickListener;
import unnamed.GoodsShareClickListener;
import unnamed.GoodsShopTabClickListener;
import unnamed.HpUidAltClickListener;
import unnamed.HpUidClickListener;
import unnamed.LoadingDialog;
import unnamed.OnCountChangeListener;
import unnamed.PhotoAdapter;
import unnamed.PicGridAdapter;
import unnamed.PicturesClickListener;
import unnamed.ScrollTouchListener;
import unnamed.SecondItemClickListener;
import unnamed.ShopIdClickListener;
import unnamed.ShopItem;
import unnamed.ThirdItemClickListener;
import unnamed.WeShopDetailLoader;

/**
 * A goods item's page: its pictures (stepping on by themselves), price and favourite; the spec
 * panel that slides up from the bottom bar to choose a sku and a quantity before adding to the
 * cart or buying; and three sections: the latest comments with a comment box, the description
 * (shown first), and the shop with three of its items and its picture wall.
 */
public class WeShopDetailPageView extends LayoutRelative implements View.OnClickListener, OnCountChangeListener {
	private BaseActivity activity;
	private ActionItem action;
	private DetailPageConfig detail;
	/**
	 * Bound to the main looper, so tasks on other threads post their view updates through it.
	 */
	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private LoadingDialog progressDialog;
	private MyGallery gallery;
	private TextView favoriteText;
	private TextView arrowView;
	private TextView cartCountText;
	private CartCountTask cartCountTask;
	private ExtraDataTask extraDataTask;
	private View expandView;
	/**
	 * Boxed flag that starts TRUE, so the panel starts collapsed and onLayout keeps it pushed
	 * down.
	 */
	private Boolean collapsed = Boolean.TRUE;
	/**
	 * While true, onLayout leaves the panel's translation alone so a running slide is not reset.
	 */
	private boolean animating;
	private MyBorderTextView[] firstOptions;
	private MyBorderTextView[] secondOptions;
	/**
	 * -1 means no first option has been chosen; refreshSecondOptions needs a value of 0 or more
	 * here.
	 */
	private int firstIndex = -1;
	private int secondIndex = -1;
	/**
	 * -1 until a full combination of options has been chosen.
	 */
	private long skuId = -1;
	/**
	 * Starts as the goods price parsed in init; setUnitPrice can replace it, and onCountChanged
	 * multiplies it by the quantity.
	 */
	private double unitPrice;
	private TextView stockText;
	private TextView totalPriceText;
	private MyRange numberPicker;
	/**
	 * tabs[i] and sections[i] are parallel arrays, both indexed by setTab.
	 */
	private TextView[] tabs;
	private View[] sections;
	/**
	 * Both this field and commentListView point at the same list; this field is the one toggled
	 * against emptyLayout.
	 */
	private View commentListLayout;
	private ListView commentListView;
	private GoodsCommentAdapter commentAdapter;
	private View emptyLayout;
	private TextView emptyTextView;
	private EditText commentInput;
	private String replyPrefix;
	private long replyToId;
	private long commentId;
	private boolean scrollingBack;
	private boolean userScrolled;
	private Spinner spinner;
	private boolean spinnerVisible;
	/**
	 * Stays null when there is at most one picture, so onDetachedFromWindow has nothing to
	 * interrupt.
	 */
	private Thread timer;

	public WeShopDetailPageView(Context context) {
		super(context);
	}

	public void init(BaseActivity activity, ActionItem action, DetailPageConfig detail) {
		this.activity = activity;
		this.action = action;
		this.detail = detail;
		this.progressDialog = LoadingDialog.create(activity);
		// A price value that is not a decimal number makes parseDouble throw here, before any view
		// is added.
		this.unitPrice = Double.parseDouble(detail.goods.price.value);
		setTouchEventListener(new ScrollTouchListener(this));
		View bar = bottomBar();
		// The bar needs an id so the scroll view and the panel can be placed ABOVE it.
		bar.setId(R.id.goods_bottom_bar);
		RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		barParams.addRule(ALIGN_PARENT_BOTTOM);
		addView(bar, barParams);
		ScrollView scroll = new ScrollView(activity);
		scroll.addView(column());
		RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		scrollParams.addRule(ABOVE, R.id.goods_bottom_bar);
		addView(scroll, scrollParams);
		// Added after the scroll view, so the panel draws over the page content.
		this.expandView = specPanel();
		// INVISIBLE rather than GONE, so the panel is still measured and onLayout can use its
		// height as the offset.
		this.expandView.setVisibility(INVISIBLE);
		RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		panelParams.addRule(ABOVE, R.id.goods_bottom_bar);
		addView(this.expandView, panelParams);
		// Opens on the description; setTab needs the tabs and sections that column() filled above.
		setTab(1);
		// Runs only after all views exist, since the loader works on this fully built page.
		new WeShopDetailLoader(this, detail).onDataReady();
		if (detail.goods.pictures.size() > 1) {
			Thread timer = new Thread(new AutoScrollRunnable(this));
			// A daemon thread does not keep the process alive on its own.
			timer.setDaemon(true);
			timer.start();
			this.timer = timer;
		}
	}

	/** The pictures stop stepping on once the page has left its window. */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (this.timer != null) {
			this.timer.interrupt();
		}
	}

	private LinearLayout column() {
		LinearLayout column = new LinearLayout(this.activity);
		column.setOrientation(LinearLayout.VERTICAL);
		this.gallery = new MyGallery(this.activity);
		this.gallery.setAdapter(new PhotoAdapter(this, this.detail.goods.pictures));
		this.gallery.setOnItemClickListener(new AlbumItemClickListener(this));
		column.addView(this.gallery, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				739 * this.activity.screenWidth / 1000));
		text(column, this.detail.goods.title, 18, null);
		text(column, this.detail.goods.price.format(), 18, null).setTextColor(Color.rgb(0xE6, 0x40, 0x1A));
		LinearLayout actions = row(column);
		// The label reflects the favourite flag at build time; onClick reads the same flag to
		// choose between adding and removing.
		this.favoriteText = text(actions, this.activity.getString(this.detail.favorite.favorited ? R.string.favorite_added
				: R.string.favorite_add), 15, this);
		text(actions, this.activity.getString(R.string.goods_share), 15, new GoodsShareClickListener(this));
		text(actions, this.activity.getString(R.string.goods_my_orders), 15, new DetailFilterClickListener(this));
		LinearLayout spec = row(column);
		text(spec, this.activity.getString(R.string.goods_choose_spec) + " " + this.detail.goods.firstSpecName + " "
				+ this.detail.goods.secondSpecName, 15, new ExpandToggleClickListener(this));
		// The arrow and the spec label each get their own ExpandToggleClickListener, so tapping
		// either one toggles the panel.
		this.arrowView = text(spec, "▼", 15, new ExpandToggleClickListener(this));
		LinearLayout tabRow = row(column);
		this.tabs = new TextView[] { text(tabRow, this.activity.getString(R.string.goods_tab_comments), 16,
				new GoodsCommentTabClickListener(this)), text(tabRow, this.activity.getString(R.string.goods_tab_detail), 16,
				new GoodsDescriptionTabClickListener(this)), text(tabRow, this.activity.getString(R.string.goods_tab_shop), 16,
				new GoodsShopTabClickListener(this)) };
		// Slot 1 is filled only after section 0 has been added. text() adds its view to column at
		// once, so the children end up in the order comments, description, shop.
		this.sections = new View[] { commentSection(), null, shopSection() };
		column.addView(this.sections[0]);
		this.sections[1] = text(column, this.detail.goods.summary, 15, null);
		column.addView(this.sections[2]);
		return column;
	}

	private View commentSection() {
		LinearLayout section = new LinearLayout(this.activity);
		section.setOrientation(LinearLayout.VERTICAL);
		this.commentListView = new ListView(this.activity) {
			@Override
			protected void onMeasure(int widthSpec, int heightSpec) {
				// A ListView inside a ScrollView would otherwise measure about one row. AT_MOST
				// with a huge size makes it as tall as all its rows. The value is shifted right by
				// 2 because MeasureSpec keeps the mode in the top two bits.
				super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
			}
		};
		this.commentListLayout = this.commentListView;
		section.addView(this.commentListView);
		this.emptyTextView = new TextView(this.activity);
		// emptyLayout and emptyTextView are the same view; the list and this note are shown one at
		// a time.
		this.emptyLayout = this.emptyTextView;
		this.emptyTextView.setPadding(pad(), pad(), pad(), pad());
		section.addView(this.emptyTextView);
		// With recorded comments the list is shown and the note hidden; otherwise the list is
		// hidden and the note shows the empty text.
		if (this.detail.history.items.size() > 0) {
			this.commentAdapter = new GoodsCommentAdapter(this, this.detail.history.items);
			this.commentListView.setAdapter(this.commentAdapter);
			this.emptyLayout.setVisibility(GONE);
		} else {
			this.commentListLayout.setVisibility(GONE);
			this.emptyTextView.setText(R.string.comment_list_empty);
		}
		MySendMessage input = new MySendMessage(this.activity);
		this.commentInput = MySendMessage.getInputView(input);
		this.commentInput.setHint(R.string.goods_comment_hint);
		this.commentInput.setBackgroundResource(R.drawable.input_bg_dark);
		// Every send starts its own thread running GoodsCommentSendTask.
		input.setOnSendListener(() -> new Thread(new GoodsCommentSendTask(this)).start());
		section.addView(input);
		return section;
	}

	private View shopSection() {
		LinearLayout section = new LinearLayout(this.activity);
		section.setOrientation(LinearLayout.VERTICAL);
		DetailPageConfig.Shop shop = this.detail.shop;
		LinearLayout head = row(section);
		ImageView logo = new ImageView(this.activity);
		// The logo is loaded at the same pixel size as its view.
		int size = DensityUtil.dip2px(this.activity, 48);
		head.addView(logo, new LinearLayout.LayoutParams(size, size));
		this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, shop.logoUrl, size, size),
				logo, this.activity.defaultImage, size, size, null, 0);
		logo.setOnClickListener(new AltExternalLinkClickListener(this));
		text(head, shop.name, 17, new ShopIdClickListener(this));
		LinearLayout links = row(section);
		text(links, this.activity.getString(R.string.goods_shop_owner), 15, new HpUidClickListener(this));
		text(links, this.activity.getString(R.string.goods_shop_service), 15, new HpUidAltClickListener(this));
		text(links, this.detail.shop.externalLink.title, 15, new ExternalLinkClickListener(this));
		View.OnClickListener[] openers = { new FirstItemClickListener(this), new SecondItemClickListener(this),
				new ThirdItemClickListener(this) };
		// At most three items are shown, and openers[i] matches item i. Fewer items leave the
		// later listeners unused.
		for (int i = 0; i < Math.min(3, this.detail.shopItems.size()); i++) {
			ShopItem item = (ShopItem) this.detail.shopItems.get(i);
			text(section, item.name + "  " + item.price.format(), 15, openers[i]);
		}
		if (this.detail.pictures.size() > 0) {
			GridView wall = new GridView(this.activity);
			wall.setNumColumns(8);
			wall.setAdapter(new PicGridAdapter(this, this.detail.pictures));
			// 8 square cells per row: each row is screenWidth/8 tall and (n + 7) / 8 rounds the
			// row count up. For example, width 1080 and 10 pictures give 135 * 2 = 270 pixels.
			section.addView(wall, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, this.activity.screenWidth / 8
					* ((this.detail.pictures.size() + 7) / 8)));
			text(section, this.activity.getString(R.string.goods_all_pictures), 15, new PicturesClickListener(this));
		}
		return section;
	}

	private View specPanel() {
		LinearLayout panel = new LinearLayout(this.activity);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundColor(Color.WHITE);
		panel.setPadding(pad(), pad(), pad(), pad());
		this.firstOptions = options(panel, this.detail.goods.firstSpecName, this.detail.goods.firstSpecValues,
				new GoodsFirstOptionClickListener(this));
		this.secondOptions = options(panel, this.detail.goods.secondSpecName, this.detail.goods.secondSpecValues,
				new GoodsSecondOptionClickListener(this));
		// Starts empty.
		this.stockText = text(panel, "", 14, null);
		this.numberPicker = new MyRange(this.activity);
		this.numberPicker.setOnChange(this);
		panel.addView(this.numberPicker);
		this.totalPriceText = text(panel, "", 16, null);
		// Fills the total for a quantity of 1; totalPriceText must be assigned before this call.
		onCountChanged(1);
		return panel;
	}

	/**
	 * Builds one bordered option per value in a single row, all sharing one listener. Listeners
	 * find which option was tapped through getFirstOptions and getSecondOptions.
	 */
	private MyBorderTextView[] options(LinearLayout panel, String name, java.util.ArrayList values,
			View.OnClickListener listener) {
		MyBorderTextView[] options = new MyBorderTextView[values.size()];
		// A spec with no values gets no heading, only an empty row and an empty array.
		if (options.length > 0) {
			text(panel, name, 14, null);
		}
		LinearLayout row = row(panel);
		for (int i = 0; i < options.length; i++) {
			options[i] = new MyBorderTextView(this.activity);
			options[i].setText((String) values.get(i));
			options[i].setOnClickListener(listener);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.rightMargin = pad();
			row.addView(options[i], params);
		}
		return options;
	}

	private View bottomBar() {
		LinearLayout bar = new LinearLayout(this.activity);
		bar.setBackgroundColor(Color.rgb(0xF2, 0xF2, 0xF2));
		FrameLayout cart = new FrameLayout(this.activity);
		TextView cartLabel = new TextView(this.activity);
		cartLabel.setText(R.string.goods_cart);
		cartLabel.setGravity(Gravity.CENTER);
		cartLabel.setPadding(pad(), pad() * 2, pad(), pad() * 2);
		cart.addView(cartLabel, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		this.cartCountText = new TextView(this.activity);
		this.cartCountText.setTextColor(Color.WHITE);
		this.cartCountText.setBackgroundColor(Color.RED);
		// The badge starts hidden.
		this.cartCountText.setVisibility(GONE);
		cart.addView(this.cartCountText, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
		cart.setOnClickListener(new GoodsCartClickListener(this));
		// Width 0 and weight 1 for the cart and both buttons split the bar into equal thirds.
		bar.addView(cart, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		barButton(bar, R.string.goods_add_to_cart, Color.rgb(0xFF, 0x99, 0x00), new GoodsAddToCartClickListener(this));
		barButton(bar, R.string.goods_buy_now, Color.rgb(0xE6, 0x40, 0x1A), new GoodsBuyClickListener(this));
		return bar;
	}

	private void barButton(LinearLayout bar, int text, int color, View.OnClickListener listener) {
		TextView button = text(bar, this.activity.getString(text), 16, listener);
		button.setGravity(Gravity.CENTER);
		button.setTextColor(Color.WHITE);
		button.setBackgroundColor(color);
		// Replaces the default params text() used, so the button gets its weight-1 share of the
		// bar's width.
		button.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
	}

	private LinearLayout row(LinearLayout parent) {
		LinearLayout row = new LinearLayout(this.activity);
		parent.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return row;
	}

	private TextView text(LinearLayout parent, String value, int size, View.OnClickListener listener) {
		TextView text = new TextView(this.activity);
		text.setText(value);
		text.setTextSize(size);
		text.setTextColor(Color.rgb(0x33, 0x33, 0x33));
		text.setPadding(pad(), pad(), pad(), pad());
		if (listener != null) {
			text.setOnClickListener(listener);
		}
		parent.addView(text);
		return text;
	}

	private int pad() {
		// The pixel value DensityUtil gives for 6; it is used for all text padding, the panel
		// padding and the gaps between options.
		return DensityUtil.dip2px(this.activity, 6);
	}

	/** Shows section 0 (comments, where a sent comment returns to), 1 (description) or 2 (shop). */
	public void setTab(int index) {
		// An index outside 0 to 2 hides every section and greys every tab.
		for (int i = 0; i < this.sections.length; i++) {
			this.sections[i].setVisibility(i == index ? VISIBLE : GONE);
			this.tabs[i].setTextColor(i == index ? Color.rgb(0xE6, 0x40, 0x1A) : Color.rgb(0x33, 0x33, 0x33));
		}
	}

	/** The favourite label adds or removes the favourite. */
	@Override
	public void onClick(View view) {
		// The flag is read at click time, so the same label removes a favourite or adds one.
		if (view == this.favoriteText) {
			new Thread(this.detail.favorite.favorited ? new GoodsFavoriteRemoveRunnable(this) : new GoodsFavoriteAddRunnable(this)).start();
		}
	}

	/** The total follows the quantity. */
	@Override
	public void onCountChanged(int count) {
		// For example, a unit price of 12.5 and a count of 3 give the symbol followed by "37.50".
		this.totalPriceText.setText(this.detail.goods.price.symbol + String.format("%.2f", this.unitPrice * count));
	}

	/** The spec panel lies below its place while collapsed, so that expanding slides it up. */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Setting the translation to the panel's own height places it just below its position,
		// over the bar. This is skipped before init, while a slide animates and once the panel is
		// expanded.
		if (this.expandView != null && this.collapsed.booleanValue() && !this.animating) {
			this.expandView.setTranslationY(this.expandView.getHeight());
		}
	}

	public static void changeExpandHeight(WeShopDetailPageView view, int pixels) {
		// Positive pixels move the panel up; a translation of 300 with 100 pixels becomes 200.
		// Reaching 0 means the panel sits fully in place.
		view.expandView.setTranslationY(view.expandView.getTranslationY() - pixels);
	}

	/** Second options that are not sold with the chosen first option are disabled. */
	public static void refreshSecondOptions(WeShopDetailPageView view) {
		// skus is a flat array with secondSpecValues.size() entries per first option. With 3
		// second values, first option 1 and second option 2 read skus[1 * 3 + 2] = skus[5]. A null
		// entry disables that option, and a firstIndex of -1 would give a negative index.
		int width = view.detail.goods.secondSpecValues.size();
		for (int i = 0; i < view.secondOptions.length; i++) {
			view.secondOptions[i].setEnabled(view.detail.goods.skus[view.firstIndex * width + i] != null);
			view.secondOptions[i].invalidate();
		}
	}

	/** Once a comment has been sent the comment list shows in place of the empty note. */
	public static void showCommentList(WeShopDetailPageView view, BaseActivity activity, CommentItem comment) {
		// Used once a comment has been sent: the list becomes visible and the empty note is
		// hidden.
		view.commentListLayout.setVisibility(VISIBLE);
		view.emptyLayout.setVisibility(GONE);
	}

	public static void showMessage(WeShopDetailPageView view, BaseActivity activity, String message) {
		ActionLauncher.showStatusMessage(activity, message, null);
	}

	public static BaseActivity getActivity(WeShopDetailPageView view) {
		return view.activity;
	}

	public static ActionItem getAction(WeShopDetailPageView view) {
		return view.action;
	}

	public static DetailPageConfig getDetail(WeShopDetailPageView view) {
		return view.detail;
	}

	public static long getGoodsId(WeShopDetailPageView view) {
		return view.detail.goods.id;
	}

	public static Handler getUiHandler(WeShopDetailPageView view) {
		return view.uiHandler;
	}

	public static LoadingDialog getProgressDialog(WeShopDetailPageView view) {
		return view.progressDialog;
	}

	public static InputMethodManager getInputManager(WeShopDetailPageView view) {
		// Looked up from the activity on every call rather than kept in a field.
		return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static MyGallery getGallery(WeShopDetailPageView view) {
		return view.gallery;
	}

	public static View getAlbumView(WeShopDetailPageView view) {
		// Returns the same view as getGallery.
		return view.gallery;
	}

	public static TextView getFavoriteText(WeShopDetailPageView view) {
		return view.favoriteText;
	}

	public static View getArrowView(WeShopDetailPageView view) {
		return view.arrowView;
	}

	public static TextView getCartCountText(WeShopDetailPageView view) {
		return view.cartCountText;
	}

	public static CartCountTask getCartCountTask(WeShopDetailPageView view) {
		return view.cartCountTask;
	}

	public static void setCartCountTask(WeShopDetailPageView view, CartCountTask task) {
		view.cartCountTask = task;
	}

	public static ExtraDataTask getExtraDataTask(WeShopDetailPageView view) {
		return view.extraDataTask;
	}

	public static void setExtraDataTask(WeShopDetailPageView view, ExtraDataTask task) {
		view.extraDataTask = task;
	}

	public static View getExpandView(WeShopDetailPageView view) {
		return view.expandView;
	}

	public static Boolean isCollapsed(WeShopDetailPageView view) {
		return view.collapsed;
	}

	public static void setCollapsed(WeShopDetailPageView view, Boolean collapsed) {
		view.collapsed = collapsed;
	}

	public static boolean isAnimating(WeShopDetailPageView view) {
		return view.animating;
	}

	public static void setAnimating(WeShopDetailPageView view, boolean animating) {
		view.animating = animating;
	}

	public static MyBorderTextView[] getFirstOptions(WeShopDetailPageView view) {
		return view.firstOptions;
	}

	public static MyBorderTextView[] getSecondOptions(WeShopDetailPageView view) {
		return view.secondOptions;
	}

	public static int getFirstIndex(WeShopDetailPageView view) {
		return view.firstIndex;
	}

	public static void setFirstIndex(WeShopDetailPageView view, int index) {
		view.firstIndex = index;
	}

	public static int getSecondIndex(WeShopDetailPageView view) {
		return view.secondIndex;
	}

	public static void setSecondIndex(WeShopDetailPageView view, int index) {
		view.secondIndex = index;
	}

	public static long getSkuId(WeShopDetailPageView view) {
		return view.skuId;
	}

	public static void setSkuId(WeShopDetailPageView view, long skuId) {
		view.skuId = skuId;
	}

	public static double getUnitPrice(WeShopDetailPageView view) {
		return view.unitPrice;
	}

	public static void setUnitPrice(WeShopDetailPageView view, double price) {
		view.unitPrice = price;
	}

	public static TextView getStockText(WeShopDetailPageView view) {
		return view.stockText;
	}

	public static TextView getTotalPriceText(WeShopDetailPageView view) {
		return view.totalPriceText;
	}

	public static MyRange getNumberPicker(WeShopDetailPageView view) {
		return view.numberPicker;
	}

	public static View getCommentListLayout(WeShopDetailPageView view) {
		return view.commentListLayout;
	}

	public static ListView getCommentListView(WeShopDetailPageView view) {
		return view.commentListView;
	}

	public static GoodsCommentAdapter getCommentAdapter(WeShopDetailPageView view) {
		return view.commentAdapter;
	}

	public static void setCommentAdapter(WeShopDetailPageView view, GoodsCommentAdapter adapter) {
		view.commentAdapter = adapter;
	}

	public static View getEmptyLayout(WeShopDetailPageView view) {
		return view.emptyLayout;
	}

	public static TextView getEmptyTextView(WeShopDetailPageView view) {
		return view.emptyTextView;
	}

	public static EditText getCommentInput(WeShopDetailPageView view) {
		return view.commentInput;
	}

	public static String getReplyPrefix(WeShopDetailPageView view) {
		return view.replyPrefix;
	}

	public static void setReplyPrefix(WeShopDetailPageView view, String prefix) {
		view.replyPrefix = prefix;
	}

	public static long getReplyToId(WeShopDetailPageView view) {
		return view.replyToId;
	}

	public static void setReplyToId(WeShopDetailPageView view, long id) {
		view.replyToId = id;
	}

	public static long getCommentId(WeShopDetailPageView view) {
		return view.commentId;
	}

	public static void setCommentId(WeShopDetailPageView view, long id) {
		view.commentId = id;
	}

	public static boolean isScrollingBack(WeShopDetailPageView view) {
		return view.scrollingBack;
	}

	public static void setScrollingBack(WeShopDetailPageView view, boolean back) {
		view.scrollingBack = back;
	}

	public static void setUserScrolled(WeShopDetailPageView view, boolean scrolled) {
		view.userScrolled = scrolled;
	}

	public static Spinner getSpinner(WeShopDetailPageView view) {
		return view.spinner;
	}

	public static boolean isSpinnerVisible(WeShopDetailPageView view) {
		return view.spinnerVisible;
	}
}
