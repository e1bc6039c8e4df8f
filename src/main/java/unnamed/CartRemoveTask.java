/*
 * Removes one item, reached through the owner chain, from the cart adapter's list, then updates
 * the cart view so it matches what is left.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.CListView;

final class CartRemoveTask
  implements Runnable
{
	private CartRemoveRunnable owner;

  CartRemoveTask(CartRemoveRunnable owner)
  {
	  this.owner = owner;
  }

  @Override
  public final void run()
  {
      // The item removed is the one held by the item listener at the end of the chain; remove
      // drops only its first match.
      owner.dialogListener.itemListener.adapter.items.remove(owner.dialogListener.itemListener.item);
      // When the last item goes, the list is hidden and the empty layout is shown with its message
      // text; otherwise the list adapter is told to redraw.
      if (owner.dialogListener.itemListener.adapter.items.size()==0){
          CListView.getCartList(owner.dialogListener.itemListener.adapter.cartView).setVisibility(View.GONE);
          CListView.getEmptyLayout(owner.dialogListener.itemListener.adapter.cartView).setVisibility(View.VISIBLE);  //显示空页面
          TextView emptyText = (TextView)owner.dialogListener.itemListener.adapter.cartView.findViewById(R.id.cart_empty_text);
          emptyText.setText(owner.dialogListener.itemListener.adapter.context.getResources().getString(R.string.cart_empty_message));
      }
      else
          CListView.getListAdapter(owner.dialogListener.itemListener.adapter.cartView).notifyDataSetChanged();
  }
}
