/*
 * The one activity behind most screens. onCreate reads the ActionItem and InnerItem extras and
 * builds a root holding the header, an optional section bar, the content container, a hidden
 * progress overlay and a menu bar. It then picks one view from the intent's extras and places it
 * in the container. Views placed there register reload, result, finish, menu and map-lifecycle
 * hooks, which the lifecycle methods forward to. Switching sections clears those hooks, shows the
 * overlay and loads the new item into the same container. Any view added to the container hides
 * the overlay again.
 */
package cn.zhui.client3660921;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import cn.zhui.client3660921.component.LayoutRelative;
import cn.zhui.client3660921.view.ActionView;
import cn.zhui.client3660921.view.BaseMenuBar;
import cn.zhui.client3660921.view.WeShopFriendDynamicView;
import cn.zhui.client3660921.view.WeShopLoginView;
import cn.zhui.client3660921.view.WeShopPersonalCenterView;
import cn.zhui.client3660921.view.WeShopUserInfoView;
import cn.zhui.client3660921.view.CListFullView;
import cn.zhui.client3660921.view.CListGalleryView;
import cn.zhui.client3660921.view.CListGridImgTxtView;
import cn.zhui.client3660921.view.CListGridView;
import cn.zhui.client3660921.view.CListMapView;
import cn.zhui.client3660921.view.CListView;
import cn.zhui.client3660921.view.CShakeView;
import cn.zhui.client3660921.view.CommodityDetailPageView;
import cn.zhui.client3660921.view.ContentShowView;
import cn.zhui.client3660921.view.MListView;
import cn.zhui.client3660921.view.InnerWebView;
import cn.zhui.client3660921.view.ModulePageView;
import cn.zhui.client3660921.view.PersonDetailPageView;
import cn.zhui.client3660921.view.WeShopAlbumView;
import cn.zhui.client3660921.view.WeShopCartView;
import cn.zhui.client3660921.view.WeShopCommentListView;
import cn.zhui.client3660921.view.WeShopDetailPageView;
import cn.zhui.client3660921.view.WeShopEvaluationView;
import cn.zhui.client3660921.view.WeShopShopHomeView;
import cn.zhui.client3660921.view.WeiboDetailPageView;
import cn.zhui.client3660921.view.WeShopAroundDetailView;
import cn.zhui.client3660921.view.WeShopAroundView;
import cn.zhui.client3660921.view.WeShopMessageHistroyListView;
import cn.zhui.client3660921.view.WeShopMessageLastListView;
import cn.zhui.client3660921.view.WeShopFinishView;
import cn.zhui.client3660921.view.WeShopLogisticView;
import cn.zhui.client3660921.view.WeShopMyOrderView;
import cn.zhui.client3660921.view.WeShopOrderDetailPage;
import cn.zhui.client3660921.view.WeShopOrderSubmitView;
import cn.zhui.client3660921.view.WeShopOrderCartView;
import cn.zhui.client3660921.view.WeShopReceiverAddressAddView;
import cn.zhui.client3660921.view.WeShopReceiverAddressDetailView;
import cn.zhui.client3660921.view.WeShopReceiverAddressMgtView;
import cn.zhui.client3660921.view.WeShopSelectCityView;
import unnamed.ActionGroup;
import unnamed.ActionHolder;
import unnamed.ActionItem;
import unnamed.ActionData;
import unnamed.ActionLauncher;
import unnamed.ActivityHeaderLayout;
import unnamed.ActivityIndexClickListener;
import unnamed.ActivityProgressTask;
import unnamed.ActivityResultListener;
import unnamed.ActivityTouchListener;
import unnamed.AroundShop;
import unnamed.LastMessageItem;
import unnamed.OnFinishListener;
import unnamed.CListMapPauser;
import unnamed.CListMapRestorer;
import unnamed.CouponListResult;
import unnamed.ContentShowMenuHolder;
import unnamed.DensityUtil;
import unnamed.DetailBinding;
import unnamed.DynamicListResult;
import unnamed.HomePageResult;
import unnamed.OpenPageTask;
import unnamed.UserInfoResult;
import unnamed.DetailCallback;
import unnamed.DetailPageConfig;
import unnamed.HideClickListener;
import unnamed.HideProgressRunnable;
import unnamed.ImageLoader;
import unnamed.InnerItem;
import unnamed.ListData;
import unnamed.MapDestroyable;
import unnamed.MapResumable;
import unnamed.MapStateSaver;
import unnamed.ModulePage;
import unnamed.ShopCartResult;
import unnamed.ShopHomeResult;
import unnamed.TouchListener;
import unnamed.CityListResult;
import unnamed.LogisticResult;
import unnamed.MyOrderResult;
import unnamed.OrderDetailResult;
import unnamed.OrderSubmitResult;
import unnamed.PicItem;
import unnamed.ReceiverAddress;
import unnamed.ReceiverInfo;

/**
 * The generic screen: a header, section buttons when the action came with its group, and the view
 * of the action's payload (a list, a content page or a form) below them.
 */
public class BaseActivity extends Activity implements ViewGroup.OnHierarchyChangeListener {
	public ImageLoader imageLoader = new ImageLoader();
	/** Shown in place of an image, or an avatar, while it loads. */
	public Bitmap defaultImage = placeholder(0xffdddddd);
	public Bitmap defaultAvatar = placeholder(0xffb0bec5);
	/**
	 * Display size in pixels, read in onCreate before any payload view is made.
	 */
	public int screenWidth;
	public int screenHeight;
	/** A pop-up panel of the screen; a touch on a goods page dismisses it. */
	public PopupWindow panel = new PopupWindow();
	/** Overlay shown while a section loads; a tap hides it. */
	public View progressView;
	private ActivityHeaderLayout header;
	/**
	 * Bar under the section buttons, one section wide; its left margin marks the selected section.
	 */
	private View indicator;
	/**
	 * Holds the payload view. This activity listens to its hierarchy, so a view arriving hides the
	 * progress overlay.
	 */
	private LayoutRelative container;
	private ActionItem actionItem;
	private InnerItem innerItem;
	/**
	 * Index into innerItem.group.items of the section shown; it starts at 0, the first section.
	 */
	private int selectedIndex;
	/**
	 * Set through setLoading; while true, selectIndex ignores every tap.
	 */
	private boolean loading;
	private ListData listData;
	/**
	 * Reload hook of the view shown. selectIndex clears it so a removed view is never reloaded.
	 */
	private DetailBinding detailBinding;
	/**
	 * Every listener added gets every activity result, in the order added; selectIndex clears the
	 * list.
	 */
	private ArrayList resultListeners = new ArrayList();
	/**
	 * The five map hooks stay null unless a map view registers them through setMapHooks.
	 */
	private CListMapPauser mapPauser;
	private MapResumable mapResumable;
	private MapStateSaver mapStateSaver;
	private CListMapRestorer mapRestorer;
	private MapDestroyable mapDestroyable;
	/**
	 * Called by finish before the screen closes.
	 */
	private OnFinishListener onFinishListener;
	/** The screen's root; a view tells it whether a swipe may move the screen sideways. */
	public LayoutRelative slideLayout;
	/**
	 * Null unless a view supplies it; while null, the default options menu applies.
	 */
	private ContentShowMenuHolder menuHolder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.screenWidth = getResources().getDisplayMetrics().widthPixels;
		this.screenHeight = getResources().getDisplayMetrics().heightPixels;
		Intent intent = getIntent();
		// Either extra may be missing; a null actionItem gives an empty header title and menu bar
		// title.
		this.actionItem = (ActionItem) intent.getSerializableExtra("ActionItem");
		this.innerItem = (InnerItem) intent.getSerializableExtra("InnerItem");
		LayoutRelative root = new LayoutRelative(this);
		// Touches on the root go to TouchListener, which is given this activity.
		root.setTouchEventListener(new TouchListener(this));
		this.slideLayout = root;
		LinearLayout column = new LinearLayout(this);
		column.setOrientation(LinearLayout.VERTICAL);
		this.header = new ActivityHeaderLayout(this, this);
		this.header.setOnTouchListener(new ActivityTouchListener(this));
		this.header.titleView.setText(this.actionItem == null ? "" : this.actionItem.title);
		column.addView(this.header);
		// The section bar appears only for a grouped item whose group has two or more entries. In
		// that case the group's title replaces the item's title.
		if (this.innerItem != null && this.innerItem.grouped && this.innerItem.group.items.size() > 1) {
			this.header.titleView.setText(this.innerItem.group.title);
			column.addView(buildIndexBar(this.innerItem.group));
		}
		this.container = new LayoutRelative(this);
		this.container.setOnHierarchyChangeListener(this);
		// Height 0 with weight 1: the container takes the height the header and section bar leave.
		column.addView(this.container, new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1));
		root.addView(column, new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
		FrameLayout overlay = new FrameLayout(this);
		// Half-transparent black (alpha 0x80) covering the whole screen, with a centred spinner.
		overlay.setBackgroundColor(0x80000000);
		overlay.addView(new ProgressBar(this), new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER));
		// Hidden until selectIndex shows it; a tap goes to HideClickListener.
		overlay.setVisibility(View.GONE);
		overlay.setOnClickListener(new HideClickListener(this));
		this.progressView = overlay;
		// Added after the column so it draws over the header and content.
		root.addView(overlay, new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
		// Attached to the root after the overlay.
		new BaseMenuBar(this, this.actionItem == null ? "" : this.actionItem.title).attach(root);
		setContentView(root);
		// Runs after setContentView, so payload views are created once the window's content is in
		// place.
		showPayload(intent);
	}

	/**
	 * A row of equal-width section buttons, each giving ActivityIndexClickListener its own index,
	 * with the indicator beneath.
	 */
	private View buildIndexBar(ActionGroup group) {
		LinearLayout bar = new LinearLayout(this);
		bar.setOrientation(LinearLayout.VERTICAL);
		LinearLayout buttons = new LinearLayout(this);
		for (int i = 0; i < group.items.size(); i++) {
			TextView button = new TextView(this);
			button.setText(((ActionItem) group.items.get(i)).title);
			button.setGravity(Gravity.CENTER);
			button.setPadding(0, DensityUtil.dip2px(this, 10), 0, DensityUtil.dip2px(this, 10));
			button.setOnClickListener(new ActivityIndexClickListener(this, i));
			// Width 0 and weight 1 make the buttons share the row equally.
			buttons.addView(button, new LinearLayout.LayoutParams(0, WRAP_CONTENT, 1));
		}
		bar.addView(buttons);
		this.indicator = new View(this);
		this.indicator.setBackgroundColor(getResources().getColor(R.color.tab_text_selected));
		// One section's width: 1080 pixels and 4 sections give 270, and selectIndex moves the
		// indicator in multiples of it.
		int width = getResources().getDisplayMetrics().widthPixels / group.items.size();
		// 3 dip high; its left margin starts at 0, under the first section.
		bar.addView(this.indicator, new LinearLayout.LayoutParams(width, DensityUtil.dip2px(this, 3)));
		return bar;
	}

	/** Shows the list, content page or form the screen was opened with. */
	private void showPayload(Intent intent) {
		// All candidate extras are read first, and the first match in the chain below wins. An
		// intent with both ListInfo and HtmlPageInfo shows the list.
		ListData list = (ListData) intent.getSerializableExtra("ListInfo");
		ActionHolder page = (ActionHolder) intent.getSerializableExtra("HtmlPageInfo");
		ActionGroup form = (ActionGroup) intent.getSerializableExtra("ApiFormShowList");
		ModulePage modulePage = (ModulePage) intent.getSerializableExtra("ModulePage");
		DetailPageConfig goods = (DetailPageConfig) intent.getSerializableExtra("WeShopItemInfo");
		ShopCartResult cart = (ShopCartResult) intent.getSerializableExtra("ShopCartListInfo");
		ShopHomeResult shop = (ShopHomeResult) intent.getSerializableExtra("ShopHomeIndex");
		CouponListResult coupons = (CouponListResult) intent.getSerializableExtra("useCouponList");
		UserInfoResult member = (UserInfoResult) intent.getSerializableExtra("UserInfo");
		HomePageResult homePage = (HomePageResult) intent.getSerializableExtra("HomePage");
		DynamicListResult dynamics = (DynamicListResult) intent.getSerializableExtra("FriendDynamicList");
		AroundShop aroundShop = (AroundShop) intent.getSerializableExtra("AroundShopDetail");
		LastMessageItem chatTarget = (LastMessageItem) intent.getSerializableExtra("ChatTarget");
		View view = null;
		if (list != null) {
			view = listView(list);
		} else if (page != null) {
			view = contentView(page);
		} else if (form != null) {
			ActionView actionView = new ActionView(this);
			// ShareType is 0 when the intent has none.
			actionView.bind(this, this.actionItem, form, intent.getIntExtra("ShareType", 0));
			view = actionView;
		} else if (modulePage != null) {
			ModulePageView moduleView = new ModulePageView(this);
			moduleView.bind(this, this.actionItem, modulePage);
			view = moduleView;
		} else if (this.actionItem != null && this.actionItem.type == ActionItem.TYPE_WEB) {
			InnerWebView web = new InnerWebView(this);
			web.bind(this, this.actionItem);
			view = web;
		} else if (goods != null) {
			WeShopDetailPageView goodsView = new WeShopDetailPageView(this);
			goodsView.init(this, this.actionItem, goods);
			view = goodsView;
		} else if (cart != null) {
			WeShopCartView cartView = new WeShopCartView(this);
			cartView.setData(this, cart);
			view = cartView;
		} else if (shop != null) {
			WeShopShopHomeView shopView = new WeShopShopHomeView(this);
			shopView.init(this, this.actionItem, shop);
			view = shopView;
		} else if (coupons != null) {
			MListView couponView = new MListView(this);
			couponView.setData(this, this.actionItem, coupons);
			view = couponView;
		} else if (member != null) {
			WeShopUserInfoView memberView = new WeShopUserInfoView(this);
			// PlusParams is null when the intent has none.
			memberView.bind(this, member, intent.getStringExtra("PlusParams"));
			view = memberView;
		} else if (homePage != null) {
			WeShopPersonalCenterView centerView = new WeShopPersonalCenterView(this);
			centerView.setData(this, this.actionItem, homePage);
			view = centerView;
		} else if (dynamics != null) {
			WeShopFriendDynamicView dynamicView = new WeShopFriendDynamicView(this);
			dynamicView.bindData(this, dynamics);
			view = dynamicView;
		} else if (this.actionItem != null && this.actionItem.type == ActionItem.TYPE_USER_PAGE) {
			// OpenPageTask is handed the container and layout params; nothing is added here, and
			// view stays null.
			new OpenPageTask(this, this.actionItem, -1, this.innerItem, this.container, new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
					.execute();
		} else if (this.actionItem != null && this.actionItem.type == ActionItem.TYPE_PHONE_LOGIN) {
			WeShopLoginView loginView = new WeShopLoginView(this);
			loginView.init(this);
			view = loginView;
		} else if (aroundShop != null) {
			WeShopAroundDetailView aroundDetail = new WeShopAroundDetailView(this);
			aroundDetail.setData(this, aroundShop);
			view = aroundDetail;
		} else if (chatTarget != null) {
			WeShopMessageHistroyListView chat = new WeShopMessageHistroyListView(this);
			chat.setData(this, chatTarget);
			view = chat;
		} else if (this.actionItem != null && this.actionItem.type == ActionItem.TYPE_AROUND_SHOPS) {
			WeShopAroundView around = new WeShopAroundView(this);
			around.setData(this, this.actionItem);
			view = around;
		} else if (this.actionItem != null && this.actionItem.type == ActionItem.TYPE_MESSAGES) {
			WeShopMessageLastListView inbox = new WeShopMessageLastListView(this);
			inbox.setData(this);
			view = inbox;
		} else if (this.actionItem != null && this.actionItem.type == ActionItem.TYPE_COMMENTS) {
			WeShopCommentListView comments = new WeShopCommentListView(this);
			comments.bind(this, this.actionItem);
			view = comments;
		} else if (this.actionItem != null && this.actionItem.type == ActionItem.TYPE_EVALUATION) {
			WeShopEvaluationView evaluation = new WeShopEvaluationView(this);
			evaluation.bind(this, this.actionItem);
			view = evaluation;
		} else if (this.actionItem != null && this.actionItem.type == ActionItem.TYPE_PHOTO_PICKER) {
			WeShopAlbumView album = new WeShopAlbumView(this);
			// The picker view receives the whole intent rather than one extra.
			album.bind(this, intent);
			view = album;
		} else if (this.actionItem != null) {
			view = orderView(intent);
		}
		// Null when OpenPageTask took over, when no branch matched, or when orderView started the
		// album instead.
		if (view != null) {
			this.container.addView(view, new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
		}
	}

	/** The order screens: my orders, an order's detail and shipping, the addresses and the region picker. */
	private View orderView(Intent intent) {
		// The same WsOrderInfo extra drives two screens: a non-empty cartId means checkout from
		// the cart, otherwise the single-order submit view.
		OrderSubmitResult cartOrder = (OrderSubmitResult) intent.getSerializableExtra("WsOrderInfo");
		if (cartOrder != null && !cartOrder.cartId.equals("")) { // the cart's checkout
			WeShopOrderCartView cartCheckout = new WeShopOrderCartView(this);
			cartCheckout.setData(this, cartOrder);
			return cartCheckout;
		} else if (intent.hasExtra("WsOrderInfo")) {
			WeShopOrderSubmitView submit = new WeShopOrderSubmitView(this);
			submit.setData(this, (OrderSubmitResult) intent.getSerializableExtra("WsOrderInfo"));
			return submit;
		} else if (intent.hasExtra("Order")) {
			WeShopMyOrderView orders = new WeShopMyOrderView(this);
			orders.setData(this, (MyOrderResult) intent.getSerializableExtra("Order"), intent.getStringExtra("hintStr"),
					intent.getStringExtra("ActionParam"));
			return orders;
		} else if (intent.hasExtra("OrderDetailInfo")) {
			WeShopOrderDetailPage detail = new WeShopOrderDetailPage(this);
			detail.setData(this, (OrderDetailResult) intent.getSerializableExtra("OrderDetailInfo"));
			return detail;
		} else if (intent.hasExtra("LogisticInfo")) {
			WeShopLogisticView logistic = new WeShopLogisticView(this);
			logistic.setData(this, (LogisticResult) intent.getSerializableExtra("LogisticInfo"));
			return logistic;
		}
		// No order extra matched, so the action type decides; an unlisted type returns null.
		switch (this.actionItem.type) {
		case 200002: // a goods page's pictures: the album shows them in place of this screen
			ArrayList pictures = (ArrayList) intent.getSerializableExtra("Pictures");
			// Copies each picture's imageUrl in order: two pictures give a two-element piclist.
			String[] urls = new String[pictures.size()];
			for (int i = 0; i < urls.length; i++) {
				urls[i] = ((PicItem) pictures.get(i)).imageUrl;
			}
			startActivity(new Intent(this, AlbumActivity.class).putExtra("piclist", urls)
					.putExtra("Title", getString(R.string.goods_all_pictures)));
			// This screen closes once the album starts, so going back returns to the screen before
			// it.
			finish();
			return null;
		case 200003:
			WeShopFinishView finish = new WeShopFinishView(this);
			// buyok defaults to false and toUID to 0 when absent.
			finish.setData(this, intent.getBooleanExtra("buyok", false), intent.getLongExtra("toUID", 0));
			return finish;
		case 200004:
			WeShopReceiverAddressDetailView address = new WeShopReceiverAddressDetailView(this);
			address.setData(this, (ReceiverInfo) intent.getSerializableExtra("ReceiverInfo"));
			return address;
		case 200005:
			WeShopSelectCityView city = new WeShopSelectCityView(this);
			// level defaults to 0. preCity is read as a parcelable list, unlike the serializable
			// extras.
			city.setData(this, (CityListResult) intent.getSerializableExtra("cityListInfo"), intent.getIntExtra("level", 0),
					intent.getParcelableArrayListExtra("preCity"));
			return city;
		case 210:
			WeShopReceiverAddressMgtView addresses = new WeShopReceiverAddressMgtView(this);
			addresses.setData(this, (ReceiverAddress) intent.getSerializableExtra("ReceiverInfo"));
			return addresses;
		// Types 211 and 213 share the address form; IsModify and IsFirst default to false.
		case 211:
		case 213:
			WeShopReceiverAddressAddView form = new WeShopReceiverAddressAddView(this);
			form.setData(this, (ReceiverInfo) intent.getSerializableExtra("ReceiverInfo"),
					intent.getBooleanExtra("IsModify", false), intent.getBooleanExtra("IsFirst", false));
			return form;
		}
		return null;
	}

	/** The list view for the action's display type, as ListLoadTask embeds it. */
	private View listView(ListData list) {
		// displayType picks the layout. A type not listed, and type 10 when maps are off, gets the
		// plain CListView.
		switch (this.actionItem.displayType) {
		case 1:
			CListGridView grid = new CListGridView(this);
			grid.bind(this, this.actionItem, list);
			return grid;
		case 2:
			CListGalleryView gallery = new CListGalleryView(this);
			gallery.bind(this, this.actionItem, list);
			return gallery;
		case 3:
			CListGridImgTxtView gridImgTxt = new CListGridImgTxtView(this);
			gridImgTxt.bind(this, this.actionItem, list);
			return gridImgTxt;
		case 4:
			CListFullView full = new CListFullView(this);
			full.bind(this, this.actionItem, list);
			return full;
		case 10:
			// The map list needs config_map_enabled to equal "1"; otherwise break falls out to the
			// plain list.
			if (getString(R.string.config_map_enabled).equals("1")) {
				CListMapView map = new CListMapView(this);
				map.bind(this, list);
				return map;
			}
			break;
		// These four types show the shake view, which receives the action but no list data.
		case 11:
		case 12:
		case 18:
		case 19:
			CShakeView shake = new CShakeView(this);
			shake.bind(this, this.actionItem);
			return shake;
		}
		CListView simple = new CListView(this);
		simple.bind(this, this.actionItem, list);
		return simple;
	}

	/** The content view for the action's view type, as ContentOpenTask embeds it. */
	private View contentView(ActionHolder page) {
		// viewType 2, 3 and 301 have their own detail pages; every other value uses
		// ContentShowView.
		switch (this.actionItem.viewType) {
		case 2:
			CommodityDetailPageView commodity = new CommodityDetailPageView(this);
			commodity.init(this, this.actionItem, page);
			return commodity;
		case 3:
			WeiboDetailPageView weibo = new WeiboDetailPageView(this);
			weibo.init(this, this.actionItem, page);
			return weibo;
		case 301:
			PersonDetailPageView person = new PersonDetailPageView(this);
			person.init(this, this.actionItem, page);
			return person;
		default:
			ContentShowView content = new ContentShowView(this);
			content.init(this, this.actionItem, page);
			return content;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Recorded each time the screen comes to the front, so the last resumed screen is the one
		// kept.
		MyApplication.currentActivity = this;
		MyApplication.currentContext = this;
		// The map is resumed only if a map view registered a hook.
		if (this.mapResumable != null) {
			this.mapResumable.onResume();
		}
	}

	/**
	 * Switches to section index of the group: the indicator slides there, stepwise when animate is
	 * set, the header takes its title and the section's action is shown in place of the current one.
	 * An item that starts a screen of its own leaves the current section as it is.
	 */
	public void selectIndex(int index, boolean animate) {
		// Tapping the selected section, or any section while one is loading, does nothing.
		if (index == this.selectedIndex || this.loading) {
			return;
		}
		ActionItem item = (ActionItem) this.innerItem.group.items.get(index);
		// An item that does not open in the container is launched as its own screen; index,
		// indicator and title stay as they were.
		if (!ActionLauncher.opensInContainer(item)) {
			ActionLauncher.launch(this, item, this.innerItem);
			return;
		}
		this.header.titleView.setText(item.title);
		// Signed distance in pixels: moving from section 0 to 2 with 270-pixel sections gives 540,
		// and moving back gives -540.
		int distance = (index - this.selectedIndex) * this.indicator.getLayoutParams().width;
		// Updated before the move so a repeated tap on the same index returns early.
		this.selectedIndex = index;
		if (animate) {
			// The task gets the total distance and a signed step of a tenth, never under 1 pixel:
			// 540 gives 54, and -540 gives total 540 with step -54.
			int step = Math.max(1, Math.abs(distance) / 10);
			new ActivityProgressTask(this).execute(Math.abs(distance), distance < 0 ? -step : step);
		} else {
			// Without animation the indicator jumps the whole distance at once.
			setProgress(this, distance);
		}
		// The old view and every hook it registered go before the new section loads, so results,
		// reloads and map callbacks cannot reach a removed view.
		this.container.removeAllViews();
		this.resultListeners.clear();
		this.detailBinding = null;
		setMapHooks(null, null, null, null, null);
		// Stays visible until a view is added to the container.
		this.progressView.setVisibility(View.VISIBLE);
		ActionLauncher.open(this, item, "", -1, this.innerItem, this.container, new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
	}

	/** Moves the section indicator by step pixels. */
	public static void setProgress(BaseActivity activity, int step) {
		// The cast holds because the indicator sits in a LinearLayout, whose params carry margins.
		// Each call adds to the current margin, so steps accumulate and a negative step moves
		// left.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) activity.indicator.getLayoutParams();
		params.leftMargin += step;
		activity.indicator.setLayoutParams(params);
	}

	public static void setLoading(BaseActivity activity, boolean loading) {
		activity.loading = loading;
	}

	/**
	 * Uses the decor view's token, so the keyboard goes whichever view holds focus.
	 */
	public void hideSoftInput() {
		((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

	/** Any touch on the screen hides the keyboard. */
	public void onScreenTouch() {
		hideSoftInput();
	}

	/** The progress overlay goes once a section's view has arrived. */
	@Override
	public void onChildViewAdded(View parent, View child) {
		// Runs for every child added, including one placed by OpenPageTask. Posting defers the
		// hiding until after the add completes.
		this.container.post(new HideProgressRunnable(this));
	}

	@Override
	public void onChildViewRemoved(View parent, View child) {
	}

	/** Takes up the data a list view has loaded: its status carries the page's actions. */
	public void bindData(ListData data) {
		this.listData = data;
	}

	/** The view shown registers how it reloads; results of 60235 ("changed") reload it. */
	public void setDetailBinding(DetailBinding binding) {
		this.detailBinding = binding;
	}

	public void addActivityResultListener(ActivityResultListener listener) {
		this.resultListeners.add(listener);
	}

	public void dismissPanel() {
		if (this.panel.isShowing()) {
			this.panel.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each listener sees every result first; afterwards a 60235 code also triggers the
		// registered reload.
		for (int i = 0; i < this.resultListeners.size(); i++) {
			((ActivityResultListener) this.resultListeners.get(i)).onActivityResult(requestCode, resultCode, data);
		}
		if (resultCode == 60235 && this.detailBinding != null) {
			this.detailBinding.onReload();
		}
	}

	/** A form's data reaches the screen: its title heads it; the callback is told once it shows. */
	public void updateDetail(ActionData data, DetailCallback callback) {
		// A null form or an empty title leaves the header unchanged.
		if (data != null && !data.title.equals("")) {
			this.header.titleView.setText(data.title);
		}
		if (callback != null) {
			// The callback runs at once, after the title is set.
			callback.onDataReady();
		}
	}

	/** A map shown registers how it follows the screen's pause, resume, saved state and end. */
	public void setMapHooks(CListMapPauser pauser, MapResumable resumable, MapStateSaver saver,
			CListMapRestorer restorer, MapDestroyable destroyable) {
		// All five hooks are replaced together; passing nulls, as selectIndex does, stops all
		// forwarding.
		this.mapPauser = pauser;
		this.mapResumable = resumable;
		this.mapStateSaver = saver;
		this.mapRestorer = restorer;
		this.mapDestroyable = destroyable;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (this.mapPauser != null) {
			this.mapPauser.pauseMap();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);
		if (this.mapStateSaver != null) {
			this.mapStateSaver.saveState(state);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);
		if (this.mapRestorer != null) {
			this.mapRestorer.restoreMapState(state);
		}
	}

	@Override
	protected void onDestroy() {
		// super.onDestroy runs first, then the map is told.
		super.onDestroy();
		if (this.mapDestroyable != null) {
			this.mapDestroyable.onDestroy();
		}
	}

	/** The article reader shown here builds the options menu. */
	public void setMenuHolder(ContentShowMenuHolder holder) {
		this.menuHolder = holder;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Without a holder the default menu applies. With one, the holder fills the menu, and
		// returning true lets it show.
		if (this.menuHolder == null) {
			return super.onCreateOptionsMenu(menu);
		}
		this.menuHolder.applyMenu(menu);
		return true;
	}

	/** A grouped screen keeps its group's title. */
	public void setHeaderTitle(CharSequence title) {
		// The title is also set when no InnerItem came with the intent.
		if (this.innerItem == null || !this.innerItem.grouped) {
			this.header.titleView.setText(title);
		}
	}

	/** A content page has loaded: its title goes in the header. */
	public void showContentInfo(ActionHolder info) {
		// An empty page title leaves the header unchanged, and a grouped screen ignores the title
		// anyway.
		if (!info.title.equals("")) {
			setHeaderTitle(info.title);
		}
	}

	/**
	 * A plain 8x8 bitmap of one colour, made for each BaseActivity as its field initializers run.
	 */
	private static Bitmap placeholder(int color) {
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	/** The view shown is told when the screen closes, before it does. */
	public void setOnFinishListener(OnFinishListener listener) {
		this.onFinishListener = listener;
	}

	@Override
	public void finish() {
		// Runs on every finish call, including the one orderView makes after starting the album.
		if (this.onFinishListener != null) {
			this.onFinishListener.onFinish();
		}
		super.finish();
	}

	/** The header shows the screen's title. */
	@Override
	public void setTitle(int titleId) {
		super.setTitle(titleId);
		// Both the window title and the header get the resource's text.
		this.header.titleView.setText(titleId);
	}

	public void setTitleText(String title) {
		// Sets the header even on a grouped screen, unlike setHeaderTitle.
		this.header.titleView.setText(title);
	}

	/** A short line about the page a list has shown, such as how many it holds. */
	public void showPageInfo(String info) {
		// Null or empty text shows no toast.
		if (info != null && !info.equals("")) {
			Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
		}
	}

	public static DetailBinding getDetailBinding(BaseActivity activity) {
		return activity.detailBinding;
	}

	public static ActionItem getActionItem(BaseActivity activity) {
		return activity.actionItem;
	}

	/** A detail page's data reaches the screen: the title it names heads it. */
	public void handlePageData(ActionHolder page) {
		// The header takes detail.uiConfig when it is non-empty. A missing page or detail leaves
		// the header as it was.
		if (page != null && page.detail != null && !page.detail.uiConfig.equals("")) {
			this.header.titleView.setText(page.detail.uiConfig);
		}
	}
}
