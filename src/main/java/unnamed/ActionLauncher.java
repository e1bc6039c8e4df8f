/*
 * Turns an ActionItem into what the user sees. open switches on the item's type. List, content,
 * form, module, member, order and shop types start a loading task, and a few types start a fixed
 * screen or the browser. Every other type, and web actions outside a container, starts the generic
 * BaseActivity with the item, its parameter plus any extra param, and the InnerItem. launch,
 * launchWithValue and startAction call open with a chosen mode. opensInContainer tells from the
 * type whether an item is shown inside a given container.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RelativeLayout;

import java.util.Collections;

import org.json.JSONObject;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.MediaPlayerActivity;
import cn.zhui.client3660921.MyApplication;
import cn.zhui.client3660921.MyCouponActivity;
import cn.zhui.client3660921.PaylistActivity;
import cn.zhui.client3660921.WeShopArgueActivity;
import cn.zhui.client3660921.PhoneGap;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.component.LayoutRelative;
import cn.zhui.client3660921.view.InnerWebView;

/**
 * Opens server-defined actions. Lists, content pages and forms are fetched first and then shown as
 * a new screen or inside a container; any other type opens the generic screen with the action.
 */
public final class ActionLauncher {

	public static void launch(Context context, ActionItem item, InnerItem innerItem) {
		// An empty extra param and mode 0 start a new screen, with no container.
		open(context, item, "", 0, innerItem, null, null);
	}

	/**
	 * Opens home group groupId as a tap on it does (the pages' "actionitems:N" links): a group with
	 * several items opens its first item with the group attached, a single item opens alone. The
	 * loop does not stop at a match, so every group with this id opens; an unknown id opens nothing.
	 */
	public static void openGroup(Context context, int groupId) {
		for (int i = 0; i < MyApplication.homeGroups.size(); i++) {
			ActionGroup group = (ActionGroup) MyApplication.homeGroups.get(i);
			// Groups with no items are skipped, so a group with this id but an empty item list
			// opens nothing.
			if (group.groupId == groupId && group.items.size() > 0) {
				launch(context, (ActionItem) group.items.get(0), group.items.size() > 1 ? new InnerItem(true, group, null) : null);
			}
		}
	}

	/**
	 * Opens the action with a value for its request; with a container it is shown inside it.
	 */
	public static void launchWithValue(Context context, ActionItem item, String value, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		// The value is appended to the action's parameter as an &Value= part, and a container
		// switches open to mode -1. For example, value 5 with a container gives param "&Value=5"
		// and mode -1.
		open(context, item, "&Value=" + value, container == null ? 0 : -1, null, container, layoutParams);
	}

	/**
	 * mode 0 starts a new screen, 1 starts it for a result, and a negative mode shows the action in
	 * the container.
	 */
	public static void open(Context context, ActionItem item, String param, int mode, InnerItem innerItem,
			LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		switch (item.type) {
		case 260: // a device-checked feature: the list that the server answers for its value
		case ActionItem.TYPE_LIST:
			// 260 falls through to the list case, so both load with ListLoadTask and the same
			// arguments.
			new ListLoadTask(context, item, param, mode, innerItem, container, layoutParams).execute();
			break;
		case ActionItem.TYPE_CONTENT:
			if (!item.data.equals("")) { // a web pay page: its address goes to the browser
				// A data value that starts with http is used as it is. Any other value is put
				// after the address AppConfig.getServerUrl gives for an empty path.
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.data.startsWith("http") ? item.data
						: AppConfig.getServerUrl(context, "") + item.data)));
				// This break keeps a pay page from also being loaded by ContentOpenTask.
				break;
			}
			new ContentOpenTask(context, item, param, mode, innerItem, container, layoutParams).execute();
			break;
		case ActionItem.TYPE_HYBRID:
			Intent hybrid = new Intent(context, PhoneGap.class);
			hybrid.putExtra("url", item.url.startsWith("http") ? item.url : AppConfig.getServerUrl(context, "") + item.url);
			context.startActivity(hybrid);
			break;
		case ActionItem.TYPE_MODULE:
			new OpenActionTask(context, item, param, mode, innerItem, container, layoutParams).execute();
			break;
		case ActionItem.TYPE_FORM:
			new ActionLoadTask(context, item, param, 0, mode, innerItem, container, layoutParams).execute();
			break;
		case ActionItem.TYPE_MEDIA:
			Intent media = new Intent(context, MediaPlayerActivity.class);
			// The player gets the address from ApiClient.buildImageUrl with 0 and 0 under
			// MediaURL, along with the action's title.
			media.putExtra("MediaURL", ApiClient.buildImageUrl(context, item.url, 0, 0));
			media.putExtra("Title", item.title);
			context.startActivity(media);
			break;
		case 233: // my coupons
			context.startActivity(new Intent(context, MyCouponActivity.class));
			break;
		case 234: // pay for an action through its pay types
			Intent pay = new Intent(context, PaylistActivity.class);
			pay.putExtra("ActionItem", item);
			((Activity) context).startActivityForResult(pay, 60234);
			break;
		case 235: // pay an order
			new PayTask(context, item).execute();
			break;
		case 236: // complain about an order
			Intent argue = new Intent(context, WeShopArgueActivity.class);
			argue.putExtra("ActionItem", item);
			((Activity) context).startActivityForResult(argue, 60234);
			break;
		case 240: // a chat with the user toUID, as an inbox row opens one; untitled, it is headed 联系卖家
			// The empty title is replaced on the item itself before the intent is built, so the
			// item passed on carries the default heading.
			item.title = item.title.equals("") ? context.getString(R.string.finish_contact_seller) : item.title;
			Intent chat = new Intent(context, BaseActivity.class);
			chat.putExtra("ActionItem", item);
			// actionParam is parsed as a query string by putting ? in front. "toUID=7&x=1" gives
			// UserID "7"; without toUID, getQueryParameter gives null.
			chat.putExtra("ChatTarget", new LastMessageItem(new JSONObject(
					Collections.singletonMap("UserID", Uri.parse("?" + item.actionParam).getQueryParameter("toUID")))));
			context.startActivity(chat);
			break;
		case ActionItem.TYPE_MY_ORDERS:
			new MyOrderTask(context, item, mode, innerItem, container, layoutParams).execute();
			break;
		case ActionItem.TYPE_ORDER_DETAIL:
			new OrderDetailTask(context, item, mode, innerItem, container, layoutParams).execute();
			break;
		case ActionItem.TYPE_LOGISTIC:
			new LogisticTask(context, item, mode, innerItem, container, layoutParams).execute();
			break;
		case ActionItem.TYPE_BUY:
			new OrderSubmitTask(context, item, mode, innerItem, container, layoutParams).execute();
			break;
		case ActionItem.TYPE_GOODS:
			new ItemDetailTask(context, item, mode, innerItem, container, layoutParams).execute();
			break;
		case ActionItem.TYPE_CART:
			new ShopCartTask(context, item, mode, innerItem, container, layoutParams).execute();
			break;
		case ActionItem.TYPE_COUPON_LIST:
			new CouponListTask(context, item, mode, innerItem, container, layoutParams).execute();
			break;
		case ActionItem.TYPE_SHOP:
			new ShopHomeLoadTask(context, item, mode, innerItem, container, layoutParams).execute();
			break;
		case ActionItem.TYPE_MEMBER:
			new UserInfoLoadTask(context, item, param, mode, innerItem, container, layoutParams).execute();
			break;
		case ActionItem.TYPE_FRIENDS:
			new FriendDynamicLoadTask(context, item, mode, innerItem, container, layoutParams).execute();
			break;
		case ActionItem.TYPE_WEB:
			// embedded in a container, or else a screen of its own as below
			if (mode < 0) {
				InnerWebView web = new InnerWebView(context);
				web.setLayoutParams(layoutParams);
				web.bind((BaseActivity) context, item);
				// The view is added only in a negative mode. The break keeps it out of the default
				// case.
				container.addView(web);
				break;
			}
		default:
			Intent intent = new Intent(context, BaseActivity.class);
			intent.putExtra("ActionItem", item);
			// The extra param is appended to the item's own actionParam, so launchWithValue's
			// "&Value=…" reaches the generic screen inside ActionParam.
			intent.putExtra("ActionParam", item.actionParam + param);
			intent.putExtra("InnerItem", innerItem);
			context.startActivity(intent);
			break;
		}
	}

	/** Whether open shows the item in a container it is given; the other items start a screen of their own. */
	public static boolean opensInContainer(ActionItem item) {
		switch (item.type) {
		case ActionItem.TYPE_CONTENT:
			// Content opens in a container only when it has no pay page data, the same test open
			// uses to choose the browser.
			return item.data.equals("");
		case ActionItem.TYPE_LIST:
		case ActionItem.TYPE_MODULE:
		case ActionItem.TYPE_FORM:
		case ActionItem.TYPE_MY_ORDERS:
		case ActionItem.TYPE_ORDER_DETAIL:
		case ActionItem.TYPE_LOGISTIC:
		case ActionItem.TYPE_BUY:
		case ActionItem.TYPE_GOODS:
		case ActionItem.TYPE_CART:
		case ActionItem.TYPE_COUPON_LIST:
		case ActionItem.TYPE_SHOP:
		case ActionItem.TYPE_MEMBER:
		case ActionItem.TYPE_FRIENDS:
		case ActionItem.TYPE_WEB:
			return true;
		default:
			// Every other type, the fixed screens and the generic screen among them, gives false.
			return false;
		}
	}

	/**
	 * Shows a message from the server; the first action that came with it is offered as a button.
	 */
	public static void showStatusMessage(Activity activity, String message, StatusResult status) {
		activity.runOnUiThread(() -> { // a loading task may call this from its background thread
			// The title falls back to the tip string when there is no status or its title is
			// empty. Cancel only closes the dialog.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity).setIcon(R.drawable.dialog_icon)
					.setTitle(status != null && !status.title.equals("") ? status.title : activity.getString(R.string.tip))
					.setMessage(message).setNegativeButton(R.string.cancel, null);
			// Only the first action becomes a button; any further ones are not offered.
			if (status != null && status.actions.size() > 0) {
				ActionItem first = (ActionItem) status.actions.get(0);
				builder.setPositiveButton(first.title, new StatusActionClickListener(activity, first));
			}
			builder.show();
		});
	}

	/**
	 * Runs an order action: once the user has confirmed it, the server carries it out and answers
	 * with the orders, which go to callback; an action that needs no confirmation opens as launch does.
	 */
	public static void startAction(Context context, ActionItem item, WeShopMyOrderHolder callback, InnerItem innerItem,
			LayoutRelative container) {
		// confirmed must be set before the call for the order task to run. Until then the action
		// opens in mode 0, with the container but no layout params.
		if (item.confirmed) {
			new OrderActionTask(context, item, callback).execute();
		} else {
			open(context, item, "", 0, innerItem, container, null);
		}
	}
}
