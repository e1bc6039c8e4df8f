/*
 * Only afterTextChanged does any work: it writes the field's whole text into the CartRemarkInfo at
 * the item's groupIndex in adapter.view.remarks.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the remark typed in a seller group's row as that group's remark to the seller. */
final class CartItemTextWatcher implements TextWatcher {
	private OrderCartAdapter adapter;
	private CartItem item;

	CartItemTextWatcher(OrderCartAdapter adapter, CartItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Each edit overwrites the remark with the full current text, so the stored value matches the
	 * field after every change; groupIndex must be a valid index into remarks.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		((CartRemarkInfo) this.adapter.view.remarks.get(this.item.groupIndex)).remark = s.toString();
	}
}
