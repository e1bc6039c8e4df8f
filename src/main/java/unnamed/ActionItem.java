/*
 * Holds one server-defined action and the type codes ActionLauncher switches on. parse copies each
 * field from its JSON key; optInt, optString and optBoolean give 0, an empty string or false for a
 * missing key. parseList builds items from an array. data, selected, confirmed, enabled and itemId
 * are not read from JSON and keep their defaults until other code sets them.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One server-defined action: what it opens (type, display and view type) and the ids and parameter
 * its request carries.
 */
public final class ActionItem implements Serializable {
	/** Types that ActionLauncher opens through a loading task. */
	public static final int TYPE_LIST = 1;
	/**
	 * ActionLauncher loads content pages and forms through tasks. A content action with data set
	 * goes to the browser instead.
	 */
	public static final int TYPE_CONTENT = 10;
	public static final int TYPE_FORM = 3;
	/** Plays the media at url. */
	public static final int TYPE_MEDIA = 15;
	/**
	 * A web action opens in an InnerWebView when ActionLauncher is given a negative mode, and on
	 * the generic screen otherwise.
	 */
	public static final int TYPE_WEB = 11;
	/**
	 * A module action is opened through an OpenActionTask.
	 */
	public static final int TYPE_MODULE = 12;
	/** A hybrid page, opened with its launch ad. */
	public static final int TYPE_HYBRID = 13;
	/** Order screens: my orders (by FilterType), an order's detail, its shipping. */
	public static final int TYPE_MY_ORDERS = 232;
	public static final int TYPE_ORDER_DETAIL = 237;
	public static final int TYPE_LOGISTIC = 238;
	/** Confirm an order of a goods item (buy now). */
	public static final int TYPE_BUY = 230;
	/** A goods item's detail page, the cart and a shop's home page. */
	public static final int TYPE_GOODS = 220;
	public static final int TYPE_CART = 250;
	public static final int TYPE_SHOP = 200010;
	/** A coupon or item list, shown by MListView. */
	public static final int TYPE_COUPON_LIST = 270;
	/**
	 * The member pages: my page, a member's personal center (a bare action its screen loads), phone
	 * login and friends' activity.
	 */
	public static final int TYPE_MEMBER = 200008;
	public static final int TYPE_USER_PAGE = 200009;
	public static final int TYPE_PHONE_LOGIN = 241;
	public static final int TYPE_FRIENDS = 262;
	/** Types shown by the generic screen itself: nearby shops and the message inbox. */
	public static final int TYPE_AROUND_SHOPS = 280;
	public static final int TYPE_MESSAGES = 271;
	/** A goods item's comments, writing a review and the photo picker. */
	public static final int TYPE_COMMENTS = 224;
	public static final int TYPE_EVALUATION = 225;
	public static final int TYPE_PHOTO_PICKER = 200007;

	public int id;
	/**
	 * Chooses the branch taken in ActionLauncher.open. Values with no constant here, such as 233
	 * or 240, are matched there as literals.
	 */
	public int type;
	public int zid;
	public int actionId;
	public String sourceId = "";
	public String actionParam = "";
	public String title = "";
	public String iconUrl = "";
	/**
	 * displayType and viewType are only stored here; nothing in this class acts on them.
	 */
	public int displayType;
	public int viewType;
	public int actionCode;
	public boolean keepHistory;
	public boolean newTask;
	/** The server that answers the action's requests; empty for the configured one. */
	public String servicePath = "";
	/** How many more times a failed request of the action is tried; below 0 it skips the cache. */
	public int requestMode;
	/** A review sends a comment in this mode, and finishes an order otherwise. */
	public boolean commentMode;
	/** A pay action's server (empty for the configured one), the text its ZID ends with, the result it closes with once paid, and the retry/cache setting of its request (negative: no cache). */
	public String host = "";
	public String zidExtra = "";
	public int uiControl;
	public int cacheMode;
	/** The pay types a pay action offers, as "1,2,5". */
	public String payTypeList = "";
	/** What a pay page action shows. */
	public String data = "";
	/** Shown as the chosen one of several (a package of a shipment). */
	public boolean selected;
	/** The user has confirmed the action, which asks first. */
	public boolean confirmed;
	/** Cleared once the action has been started from a button that runs it only once. */
	public boolean enabled = true;
	/** The action a row runs when it is picked as a whole. */
	public boolean isDefault;
	/** 1 keeps the article reader's toolbar in place when the page is touched. */
	public int lockState;
	public int moduleId;
	/** The address a web page action opens. */
	public String url = "";
	public boolean hidden;
	public int category;
	/** 10 shows the action as a radio choice, 11 as a check box. */
	public int selectType;
	/** The entry of the list whose items are asked for, empty for the list itself. */
	public String itemId = "";
	/** In the menu bar: 100 home, 101 favorite, 102 refresh, 105 settings, 0 any other action. */
	public int menuType;

	/**
	 * Leaves every field at its default: strings empty, numbers 0, flags false, and enabled true.
	 * parse fills it from JSON.
	 */
	public ActionItem() {
	}

	/**
	 * json must not be null. Every key is read with an opt method, so a missing key never throws.
	 */
	public static ActionItem parse(JSONObject json) {
		ActionItem item = new ActionItem();
		item.id = json.optInt("ID");
		item.type = json.optInt("Type");
		item.zid = json.optInt("ZID");
		item.actionId = json.optInt("ActionID");
		item.sourceId = json.optString("SourceID");
		item.actionParam = json.optString("ActionParam");
		item.title = json.optString("Title");
		item.iconUrl = json.optString("IconUrl");
		item.displayType = json.optInt("DisplayType");
		item.viewType = json.optInt("ViewType");
		item.actionCode = json.optInt("ActionCode");
		item.keepHistory = json.optBoolean("KeepHistory");
		item.newTask = json.optBoolean("NewTask");
		item.servicePath = json.optString("ServicePath");
		item.requestMode = json.optInt("RequestMode");
		item.commentMode = json.optBoolean("CommentMode");
		item.host = json.optString("Host");
		item.zidExtra = json.optString("ZIDExtra");
		item.uiControl = json.optInt("UIControl");
		item.cacheMode = json.optInt("CacheMode");
		item.payTypeList = json.optString("PayTypeList");
		item.isDefault = json.optBoolean("IsDefault");
		item.lockState = json.optInt("LockState");
		item.moduleId = json.optInt("ModuleID");
		// Hybrid actions get the server address put in front of Url when it does not start with
		// http. Media actions pass it through ApiClient.buildImageUrl.
		item.url = json.optString("Url");
		item.hidden = json.optBoolean("Hidden");
		item.category = json.optInt("Category");
		item.selectType = json.optInt("SelectType");
		item.menuType = json.optInt("MenuType");
		return item;
	}

	/** A missing array gives an empty list. */
	public static ArrayList parseList(JSONArray array) {
		ArrayList list = new ArrayList();
		// Items keep the array's order, so index 0 is the first action. openGroup and the status
		// dialog rely on that.
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(parse(array.optJSONObject(i)));
		}
		return list;
	}
}
