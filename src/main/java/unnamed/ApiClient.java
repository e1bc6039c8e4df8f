/*
 * Builds each request address from the configured server, a fixed page path, the page extension
 * and the caller's parameters, then hands it to HttpClient.request and wraps the returned JSON in
 * a result class. Every address ends with AppConfig.getCommonParams, so the login string and
 * location travel with every call. Three private builders share the work: actionUrl for the
 * /action pages keyed by ZID, ActionID and SourceID, and shopUrl and weshopUrl for the /weshop
 * pages. Parameter strings passed in are appended as they are, so each method's placement decides
 * whether a caller's string needs a leading '&'.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import cn.zhui.client3660921.R;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * The server's action API: home page, list pages, content pages and forms, image addresses, and the
 * app's own link scheme.
 */
public final class ApiClient {

	/** The home page: menu groups, feature actions, splash icon and notice. */
	public static HomeData loadHome(Context context) throws Exception {
		// Home is the only request here that passes 1 as the third argument of HttpClient.request,
		// the position loadList names retries; the other calls pass 0 or the caller's value.
		String url = AppConfig.getServerUrl(context, "") + "/action/Home." + AppConfig.pageExtension + "?"
				+ AppConfig.getCommonParams(context);
		return new HomeData(HttpClient.request(context, url, 1, false, false));
	}

	/** One page of a list action; param is appended to the action's own parameter. */
	public static ListData loadList(Context context, ActionItem action, String param, int page, int retries,
			boolean useCache) throws Exception {
		// The order is fixed: Page, then the action's own parameter, then param, then the common
		// parameters, so actionParam and param must each be empty or start with '&'. For page 2,
		// actionParam '&T=1' and an empty param the tail reads
		// '&Page=2&T=1&loginstr=...&Location=...'.
		String url = actionUrl(context, "List", action.zid, action.actionId, action.sourceId)
				+ "&Page=" + page + action.actionParam + param + AppConfig.getCommonParams(context);
		// itemId must be non-null; when it is not empty it is encoded and appended after the
		// common parameters, the only field placed after them.
		if (!action.itemId.equals("")) {
			url += "&ItemID=" + URLEncoder.encode(action.itemId);
		}
		// Retries and the cache flag come straight from the caller here.
		return new ListData(HttpClient.request(context, url, retries, useCache, false));
	}

	/** A content page, laid out for the given width. */
	public static ActionHolder fetchPage(Context context, int zid, int actionId, String sourceId, String param,
			int page, int noOptimize, String navId, String refresh, int width, ActionItem action, boolean useCache)
			throws Exception {
		// navId and refresh are URL-encoded, so they may hold any text but must be non-null; param
		// is appended raw and must be empty or begin with '&'.
		String url = actionUrl(context, "Content", zid, actionId, sourceId) + "&Page=" + page + "&NoOptimize="
				+ noOptimize + "&NavID=" + URLEncoder.encode(navId) + "&Refresh=" + URLEncoder.encode(refresh)
				+ "&Width=" + width + param + AppConfig.getCommonParams(context);
		return new ActionHolder(HttpClient.request(context, url, 0, useCache, false));
	}

	/** The fields and buttons of a form action. */
	public static ActionGroup fetchAction(Context context, int zid, int actionId, String sourceId, String param,
			ActionItem action, boolean useCache) throws Exception {
		String url = actionUrl(context, "Form", zid, actionId, sourceId) + param + AppConfig.getCommonParams(context);
		return new ActionGroup(HttpClient.request(context, url, 0, useCache, false));
	}

	/** Removes what the delete action of a list row names. */
	public static StatusResult removeItem(Context context, ActionItem deleteAction) throws Exception {
		String url = actionUrl(context, "Delete", deleteAction.zid, deleteAction.actionId, deleteAction.sourceId)
				+ deleteAction.actionParam + AppConfig.getCommonParams(context);
		// Only the StatusInfo object of the answer reaches StatusResult; the rest of the response
		// is not read.
		return new StatusResult(HttpClient.request(context, url, 0, false, false).optJSONObject("StatusInfo"));
	}

	/**
	 * Builds the shared prefix of the /action pages up to SourceID, which is encoded; for page
	 * 'List', zid 3, action 12, source 'a b' and extension 'aspx' it yields
	 * '<server>/action/List.aspx?ZID=3&ActionID=12&SourceID=a+b'. Callers add every further
	 * parameter with a leading '&'.
	 */
	private static String actionUrl(Context context, String page, int zid, int actionId, String sourceId) {
		return AppConfig.getServerUrl(context, "") + "/action/" + page + "." + AppConfig.pageExtension + "?ZID="
				+ zid + "&ActionID=" + actionId + "&SourceID=" + URLEncoder.encode(sourceId);
	}

	/**
	 * The full address of an image; a relative path is on the server. A width or height above 0 asks
	 * for the image at that size.
	 */
	public static String buildImageUrl(Context context, String path, int width, int height) {
		// Any path beginning with 'http', https included, is taken as a full address; anything
		// else is appended to the server address with no separator added.
		String url = path.startsWith("http") ? path : AppConfig.getServerUrl(context, "") + path;
		if (width > 0 || height > 0) {
			// The size goes on after '?' or '&' depending on whether the address already has a
			// query; for '/p/a.jpg', width 120 and height 0 the result is
			// '<server>/p/a.jpg?w=120&h=0'. Both values are sent once either is positive.
			url += (url.indexOf('?') < 0 ? "?" : "&") + "w=" + width + "&h=" + height;
		}
		return url;
	}

	/**
	 * Reads a link of a page: "action:N" runs action N of the page, "actionitems:N" opens action group
	 * N, the server's Jump page reloads the content with its Url and NavID, and any other link is
	 * loaded in place.
	 */
	public static UrlAction parseUrl(Context context, String url) {
		UrlAction action = new UrlAction();
		// The prefix checks run in order and the first match wins; 'action:7' yields ACTION with
		// the value '7', kept as text.
		if (url.startsWith("action:")) {
			action.type = UrlActionType.ACTION;
			action.value = url.substring("action:".length());
		} else if (url.startsWith("actionitems:")) {
			action.type = UrlActionType.ACTIONGROUP;
			action.value = url.substring("actionitems:".length());
		} else if (url.startsWith(AppConfig.getServerUrl(context, "")) && url.indexOf("Jump.aspx?") >= 0) {
			Uri uri = Uri.parse(url);
			action.reload = true;
			// A missing Url or NavID query parameter becomes an empty string rather than null.
			action.url = uri.getQueryParameter("Url") == null ? "" : uri.getQueryParameter("Url");
			action.navId = uri.getQueryParameter("NavID") == null ? "" : uri.getQueryParameter("NavID");
		} else {
			// Every other link, outside addresses included, only has isDefault set.
			action.isDefault = true;
		}
		return action;
	}

	/** The address of a place card's content: the place's key, its city and the reader's language. */
	public static String buildUrl(Context context, String key, String cityId, String language) {
		// All three values are URL-encoded and must be non-null.
		return AppConfig.getServerUrl(context, "") + "/action/MapCard." + AppConfig.pageExtension + "?Key="
				+ URLEncoder.encode(key) + "&CityID=" + URLEncoder.encode(cityId) + "&Language="
				+ URLEncoder.encode(language) + AppConfig.getCommonParams(context);
	}

	/** The launch ad of the hybrid start page, as the server answers it. */
	public static JSONObject loadAdvert(Context context) throws Exception {
		// The raw JSON is returned without a wrapper class, so the caller reads its fields itself.
		return HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/action/Advert."
				+ AppConfig.pageExtension + "?" + AppConfig.getCommonParams(context), 0, false, false);
	}

	/** A module page; param (starting with "&") picks the page within the module. */
	public static ModulePage loadModulePage(Context context, int moduleId, String param) throws Exception {
		String url = AppConfig.getServerUrl(context, "") + "/action/Module." + AppConfig.pageExtension + "?ModuleID="
				+ moduleId + param + AppConfig.getCommonParams(context);
		return new ModulePage(HttpClient.request(context, url, 0, false, false));
	}

	/** Runs a favourite action of a goods item (adding or removing it) as its parameter names it. */
	public static ImageResult addFavorite(Context context, String actionParam) throws Exception {
		// The whole request, including which favourite action runs, comes from actionParam, placed
		// right after the '?'.
		return new ImageResult(HttpClient.request(context, shopUrl(context, "/weshop/item/WsFavorite", actionParam), 0,
				false, false));
	}

	/** Deletes one of the user's own comments. */
	public static StatusResult deleteComment(Context context, long commentId) throws Exception {
		return new StatusResult(HttpClient.request(context,
				shopUrl(context, "/weshop/item/WsCommentDelete", "commentId=" + commentId), 0, false, false)
				.optJSONObject("StatusInfo"));
	}

	/** The lines of the user's cart. */
	public static ShopCartResult getShopCart(Context context) throws Exception {
		return new ShopCartResult(HttpClient.request(context, shopUrl(context, "/weshop/order/WsShopCartList", ""), 0,
				false, false));
	}

	/**
	 * Sends a comment on goods targetId, as a reply to comment replyId of user replyUserId when those
	 * are above 0, with the ids of its uploaded pictures; orderParam names the order it reviews.
	 */
	public static SendCommentResult sendComment(Context context, long targetId, String text, long replyId,
			long replyUserId, long sourceId, String picIds, String orderParam) throws Exception {
		// text and picIds are URL-encoded while orderParam is appended raw, so it must be empty or
		// start with '&'. For target 9, no reply (0 and 0) and source 2 the start reads
		// 'ItemID=9&msg=...&replyId=0&replyUserId=0&SourceID=2'.
		String param = "ItemID=" + targetId + "&msg=" + URLEncoder.encode(text) + "&replyId=" + replyId
				+ "&replyUserId=" + replyUserId + "&SourceID=" + sourceId + "&PicIds=" + URLEncoder.encode(picIds)
				+ orderParam;
		// This and submitAction are the only calls here passing true as the last argument of
		// HttpClient.request.
		return new SendCommentResult(HttpClient.request(context, shopUrl(context, "/weshop/item/WsCommentAdd", param),
				0, false, true));
	}

	/** A page of the comments that param names (with "&self=1" only the user's own), size to a page. */
	public static CommentPage loadCommentList(Context context, String param, int page, int size) throws Exception {
		// param comes first after the '?', then Page and PageSize with their own '&'.
		return new CommentPage(HttpClient.request(context, shopUrl(context, "/weshop/item/WsCommentList",
				param + "&Page=" + page + "&PageSize=" + size), 0, false, false));
	}

	/** Flags a comment; a flagged comment no longer shows to this user. */
	public static StatusResult likeComment(Context context, long commentId) throws Exception {
		return new StatusResult(HttpClient.request(context,
				shopUrl(context, "/weshop/item/WsCommentLike", "commentId=" + commentId), 0, false, false)
				.optJSONObject("StatusInfo"));
	}

	/**
	 * Shared builder: param follows the '?' directly and the common parameters close the address,
	 * so an empty param gives '...WsShopCartList.aspx?&loginstr=...'.
	 */
	private static String shopUrl(Context context, String path, String param) {
		return AppConfig.getServerUrl(context, "") + path + "." + AppConfig.pageExtension + "?" + param
				+ AppConfig.getCommonParams(context);
	}

	/** The member page of the logged-in member. */
	public static UserInfoResult getUserInfo(Context context) throws Exception {
		return new UserInfoResult(HttpClient.request(context, shopUrl(context, "/weshop/user/WsUserInfo", ""), 0, false,
				false));
	}

	/** A member's personal center, as actionParam ("&hpUid=...") names the member; page of size rows. */
	public static HomePageResult getHomePage(Context context, String actionParam, int page, int size) throws Exception {
		// actionParam goes last, after PageSize, so it must start with '&' as its '&hpUid=' form
		// does.
		return new HomePageResult(HttpClient.request(context,
				shopUrl(context, "/weshop/user/WsHomePage", "Page=" + page + "&PageSize=" + size + actionParam), 0, false,
				false));
	}

	/** Follows the member of a personal center by its token; the answer names the member's picture. */
	public static ImageResult fetchUserInfo(Context context, String token) throws Exception {
		// The token is URL-encoded and must be non-null; the answer is parsed as an ImageResult.
		return new ImageResult(HttpClient.request(context,
				shopUrl(context, "/weshop/user/WsHomePageFollow", "token=" + URLEncoder.encode(token)), 0, false, false));
	}

	/** A page of the member's friends' activity. */
	public static DynamicListResult getFriendDynamics(Context context, int page, int size) throws Exception {
		return new DynamicListResult(HttpClient.request(context,
				shopUrl(context, "/weshop/user/WsFriendDynamicList", "Page=" + page + "&PageSize=" + size), 0, false,
				false));
	}

	/** A page of the chat with a user, newest message first; reading it clears its unread count. */
	public static MessageHistoryResult getMessageHistory(Context context, long userId, int pageSize, int page)
			throws Exception {
		// This and the next two calls build their address by hand and name the page number
		// CurrentPage rather than Page.
		return new MessageHistoryResult(HttpClient.request(context, AppConfig.getServerUrl(context, "")
				+ "/weshop/msg/wsmsghistory." + AppConfig.pageExtension + "?toUid=" + userId + "&PageSize=" + pageSize
				+ "&CurrentPage=" + page + AppConfig.getCommonParams(context), 0, false, false));
	}

	/** A page of the inbox: each conversation's last message and unread count. */
	public static LastMessageResult getLastMessages(Context context, int pageSize, int page) throws Exception {
		return new LastMessageResult(HttpClient.request(context, AppConfig.getServerUrl(context, "")
				+ "/weshop/msg/wsmsglast." + AppConfig.pageExtension + "?PageSize=" + pageSize + "&CurrentPage=" + page
				+ AppConfig.getCommonParams(context), 0, false, false));
	}

	/** A page of nearby shops of an area (0 for all) whose names hold the keyword. */
	public static AroundShopsResult getAroundShops(Context context, int areaId, String keyword, int page, int pageSize)
			throws Exception {
		// keyword is URL-encoded and must be non-null; an empty keyword still sends 'keyword='.
		return new AroundShopsResult(HttpClient.request(context, AppConfig.getServerUrl(context, "")
				+ "/weshop/shoploc/wsloclist." + AppConfig.pageExtension + "?areaId=" + areaId + "&keyword="
				+ URLEncoder.encode(keyword) + "&CurrentPage=" + page + "&PageSize=" + pageSize
				+ AppConfig.getCommonParams(context), 0, false, false));
	}

	/**
	 * Thin wrappers over android.util.Log that pass tag, message and error through unchanged.
	 */
	public static void logDebug(String tag, String message) {
		Log.d(tag, message);
	}

	public static void logError(String tag, String message, Throwable error) {
		Log.e(tag, message, error);
	}

	public static void logInfo(String tag, String message) {
		Log.i(tag, message);
	}

	/** A page of the coupon or item list that actionParam names, size items a page. */
	public static CouponListResult getCouponList(Context context, String actionParam, int page, int size)
			throws Exception {
		// Although built by shopUrl, the path is '/action/CouponList', so the address reads
		// '<server>/action/CouponList.<ext>?Page=...' with actionParam after PageSize.
		return new CouponListResult(HttpClient.request(context, shopUrl(context, "/action/CouponList", "Page=" + page
				+ "&PageSize=" + size + actionParam), 0, false, false));
	}

	/**
	 * Submits a form's values with one of its actions; the attached photo and file go with them as
	 * base64. The answer's status tells how it went, with the actions it offers and whether a
	 * further page of it exists.
	 */
	public static StatusResult submitAction(Context context, int actionCode, int actionType, String actionValue,
			String actionToken, ActionParams params, boolean useCache) throws Exception {
		// ActionValue and Token are URL-encoded and must be non-null; the page number comes from
		// params rather than from an argument.
		StringBuilder url = new StringBuilder(AppConfig.getServerUrl(context, "") + "/action/Submit."
				+ AppConfig.pageExtension + "?ActionCode=" + actionCode + "&ActionType=" + actionType + "&ActionValue="
				+ URLEncoder.encode(actionValue) + "&Token=" + URLEncoder.encode(actionToken) + "&Page=" + params.page);
		for (int i = 0; i < params.values.size(); i++) {
			StringPair pair = (StringPair) params.values.get(i);
			// Each form field goes as 'F_' plus its encoded key, so the pair qty and 2 adds
			// '&F_qty=2'; the values list holds StringPair entries, cast one by one.
			url.append("&F_" + URLEncoder.encode(pair.key) + "=" + URLEncoder.encode(pair.value));
		}
		// The photo goes before the file, and a null path adds nothing for its slot.
		appendFile(url, "Photo", params.photoPath);
		appendFile(url, "File", params.filePath);
		// The common parameters come after the files, at the very end of the address.
		url.append(AppConfig.getCommonParams(context));
		return new StatusResult(HttpClient.request(context, url.toString(), 0, useCache, true).optJSONObject("StatusInfo"));
	}

	private static void appendFile(StringBuilder url, String name, String path) throws java.io.IOException {
		if (path != null) {
			java.io.File file = new java.io.File(path);
			byte[] data = readFile(file);
			url.append("&" + name + "Name=" + URLEncoder.encode(file.getName()) + "&" + name + "="
					+ URLEncoder.encode(android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP)));
		}
	}

	/** The bytes of a file of the device. */
	public static byte[] readFile(java.io.File file) throws java.io.IOException {
		// Opening happens before the try, so a file that cannot be opened throws with nothing left
		// to close.
		java.io.InputStream in = new java.io.FileInputStream(file);
		try {
			java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// Reads in 8192-byte blocks until read returns -1 at end of file; the finally block
			// closes the stream on every path, a read error included.
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			return bytes.toByteArray();
		} finally {
			in.close();
		}
	}

	/** Shows a progress dialog with the message. */
	public static ProgressDialog showProgress(Activity activity, String title, String message, boolean cancelable) {
		// The indeterminate flag is true, so the dialog shows a spinner rather than a percentage;
		// the caller must dismiss the returned dialog.
		return ProgressDialog.show(activity, title, message, true, cancelable);
	}

	/** Shows a message with the icon and an OK button. */
	public static void showAlert(Activity activity, String title, String message, int icon) {
		// A null click listener on the positive button still closes the dialog when the button is
		// pressed.
		new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.dialog_confirm, null).show();
	}

	/** A page of the user's orders; param carries the status filter (FilterType) and an order action to run first. */
	public static MyOrderResult getMyOrders(Context context, String param, int pageSize, int page) throws Exception {
		// weshopUrl ends with '?', so PageSize comes first and param is added after its own '&';
		// param therefore carries no leading '&'.
		return new MyOrderResult(HttpClient.request(context, weshopUrl(context, "order/WsOrderList") + "PageSize=" + pageSize
				+ "&Page=" + page + "&" + param + AppConfig.getCommonParams(context), 0, false, false));
	}

	/** An order's lines, summary and actions. */
	public static OrderDetailResult getOrderDetail(Context context, String actionParam) throws Exception {
		// actionParam follows the '?' directly, before the common parameters.
		return new OrderDetailResult(HttpClient.request(context, weshopUrl(context, "order/WsOrderDetail") + actionParam
				+ AppConfig.getCommonParams(context), 0, false, false));
	}

	/** The shipping of an order, for the package actionParam names (the first by default). */
	public static LogisticResult getLogistic(Context context, String actionParam) throws Exception {
		return new LogisticResult(HttpClient.request(context, weshopUrl(context, "order/WsOrderLogistic") + actionParam
				+ AppConfig.getCommonParams(context), 0, false, false));
	}

	/** The sub-areas of area areaId; area 1 is the whole country, whose sub-areas are the provinces. */
	public static CityListResult getCityList(Context context, int areaId) throws Exception {
		// Passes true as the cache flag, so area lists may be answered from the cache, unlike the
		// other /weshop calls here.
		return new CityListResult(HttpClient.request(context, weshopUrl(context, "user/WsAreaList") + "ParentID=" + areaId
				+ AppConfig.getCommonParams(context), 0, true, false));
	}

	/** The user's saved receiver addresses. */
	public static ReceiverAddress getReceiverAddress(Context context) throws Exception {
		return new ReceiverAddress(HttpClient.request(context, weshopUrl(context, "user/WsReceiverList")
				+ AppConfig.getCommonParams(context), 0, false, false));
	}

	/** Saves the changes to a receiver address (its region, texts and default flag). */
	public static StatusResult updateReceiver(Context context, ReceiverInfo info) throws Exception {
		// The ids and the default flag are sent as they are; the four texts are URL-encoded and
		// must be non-null.
		String url = weshopUrl(context, "user/WsReceiverUpdate") + "ReceiverId=" + info.receiverId + "&Province="
				+ info.provinceId + "&City=" + info.cityId + "&District=" + info.districtId + "&postCode="
				+ URLEncoder.encode(info.postCode) + "&address=" + URLEncoder.encode(info.address) + "&receiverName="
				+ URLEncoder.encode(info.receiverName) + "&mobileNumber=" + URLEncoder.encode(info.mobileNumber)
				+ "&IsDefault=" + info.isDefault + AppConfig.getCommonParams(context);
		return new StatusResult(HttpClient.request(context, url, 0, false, false).optJSONObject("StatusInfo"));
	}

	/** Quotes buying count of the item's sku for the receiver: freight, promotion, best coupon and total. */
	public static PriceResult calculatePrice(Context context, String itemKey, int count, long receiverId, long skuId)
			throws Exception {
		// itemKey is encoded and must be non-null; count, receiverId and skuId go in as plain
		// numbers.
		return new PriceResult(HttpClient.request(context, weshopUrl(context, "order/WsOrderPrice") + "ItemKey="
				+ URLEncoder.encode(itemKey) + "&BuyCount=" + count + "&ReceiverId=" + receiverId + "&SkuId=" + skuId
				+ AppConfig.getCommonParams(context), 0, false, false));
	}

	/**
	 * Returns the /weshop address up to and including '?', so callers add their first parameter
	 * without '&'; 'order/WsOrderList' with extension 'aspx' gives
	 * '<server>/weshop/order/WsOrderList.aspx?'.
	 */
	private static String weshopUrl(Context context, String page) {
		return AppConfig.getServerUrl(context, "") + "/weshop/" + page + "." + AppConfig.pageExtension + "?";
	}
}
