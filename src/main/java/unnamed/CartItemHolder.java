/*
 * Caches the child views of one cart row; the edit layout sets only the name, price and edit
 * views, and the detail layout sets the others.
 */
package unnamed;

import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3660921.view.WeShopOrderCartView;

public final class CartItemHolder
{
  TextView nameView;
  TextView priceView;
  TextView quantityView;
  EditText editView;
  /**
   * Watcher now attached to editView, kept so a recycled row can detach it before binding another
   * item.
   */
  TextWatcher textWatcher;
  TextView titleView;
  TextView subtitleView;
  TextView detailView;
  TextView tagView;
  TextView noteView;
  LinearLayout bottomLayout;
  RelativeLayout promoLayout;
  TextView promoView;
  RelativeLayout promoContainer;
  TextView promoTextView;

  CartItemHolder(WeShopOrderCartView view)
  {
  }
}
