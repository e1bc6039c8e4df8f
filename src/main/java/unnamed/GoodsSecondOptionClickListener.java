/*
 * Click handler for the second-spec option buttons of the goods detail page. A tap toggles the
 * option and updates the shared second index. Each first option is then enabled or disabled
 * depending on whether a sku exists for it with the chosen second value. Once both indexes are
 * set, it reads the sku at firstIndex times the second spec count plus secondIndex. It then
 * updates the stock text, quantity cap, unit price, total and sku id, in the same way as
 * GoodsFirstOptionClickListener.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.component.MyBorderTextView;
import cn.zhui.client3660921.view.WeShopDetailPageView;

/**
 * Handles taps on a second-spec option. It assumes the goods have a second spec, because every
 * index below multiplies by secondSpecValues.size().
 */
public final class GoodsSecondOptionClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public GoodsSecondOptionClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	public final void onClick(View clicked) {
		// The cast assumes the listener is attached only to MyBorderTextView options; any other
		// view type throws ClassCastException.
		MyBorderTextView tapped = (MyBorderTextView) clicked;
		// Tapping the checked option clears the second choice and re-enables all first options.
		if (tapped.isChecked()) {
			tapped.setChecked(false);
			// The sku id is not cleared here. With the second index back at -1, the fallback block
			// at the end sets it to -1.
			WeShopDetailPageView.setSecondIndex(this.view, -1);
			WeShopDetailPageView.getStockText(this.view).setText("");
			tapped.invalidate();
			for (MyBorderTextView option : WeShopDetailPageView.getFirstOptions(this.view)) {
				option.setEnabled(true);
			}
		} else {
			// Checks the tapped option, unchecks all others, and records the tapped option's index
			// as the second index.
			for (int i = 0; i < WeShopDetailPageView.getSecondOptions(this.view).length; ++i) {
				// Compared by reference, so the tapped view must be the same instance that is held
				// in the second options array.
				if (clicked != WeShopDetailPageView.getSecondOptions(this.view)[i]) {
					WeShopDetailPageView.getSecondOptions(this.view)[i].setChecked(false);
					WeShopDetailPageView.getSecondOptions(this.view)[i].invalidate();
				} else {
					WeShopDetailPageView.getSecondOptions(this.view)[i].setChecked(true);
					WeShopDetailPageView.setSecondIndex(this.view, i);
					WeShopDetailPageView.getSecondOptions(this.view)[i].invalidate();
				}
			}
		}
		// A null sku slot marks a combination that doesn't exist. firstOptions needs at least
		// firstSpecValues.size() entries.
		if (WeShopDetailPageView.getSecondIndex(this.view) != -1) {
			// disable first options that have no sku for the chosen second option
			for (int k = 0; k < WeShopDetailPageView.getDetail(this.view).goods.firstSpecValues
					.size(); k++) {
				// For example, with 3 second values and second index 1, first option k reads
				// skus[k * 3 + 1].
				if (WeShopDetailPageView.getDetail(this.view).goods.skus[k
						* WeShopDetailPageView.getDetail(this.view).goods.secondSpecValues
								.size()
						+ WeShopDetailPageView.getSecondIndex(this.view)] == null) {
					// A disabled view receives no clicks, so the user can't choose a first option
					// whose combination has no sku.
					WeShopDetailPageView.getFirstOptions(this.view)[k]
							.setEnabled(false);
				} else
					WeShopDetailPageView.getFirstOptions(this.view)[k]
							.setEnabled(true);
			}
			// Stock, price and sku are only updated once a first option is also chosen. Otherwise
			// they keep their previous values.
			if (WeShopDetailPageView.getFirstIndex(this.view) != -1) {
				// For example, first index 2 with 4 second values and second index 3 reads
				// skus[11].
				int stock = WeShopDetailPageView.getDetail(this.view).goods.skus[WeShopDetailPageView
						.getFirstIndex(this.view) * WeShopDetailPageView.getDetail(this.view).goods.secondSpecValues
						.size()
						+ WeShopDetailPageView.getSecondIndex(this.view)].stock;
				WeShopDetailPageView
						.getStockText(this.view)
						.setText(
								WeShopDetailPageView
										.getActivity(this.view)
										.getString(R.string.stock_count_format)
										.replace("#",
												String.valueOf(stock)));
				// The quantity picker can't go above the sku's stock.
				WeShopDetailPageView.getNumberPicker(this.view).setMax(stock);
				// The sku price is a string, and parseDouble throws on a non-numeric value.
				WeShopDetailPageView.setUnitPrice(
						this.view,
						Double.parseDouble(WeShopDetailPageView
								.getDetail(this.view).goods.skus[WeShopDetailPageView
								.getFirstIndex(this.view)
								* WeShopDetailPageView
										.getDetail(this.view).goods.secondSpecValues.size()
								+ WeShopDetailPageView.getSecondIndex(this.view)].price));
				// The total is the unit price times the quantity, formatted to two decimals in the
				// default locale.
				WeShopDetailPageView.getTotalPriceText(this.view).setText(
						WeShopDetailPageView.getDetail(this.view).goods.price.symbol
								+ String.format(
										"%.2f",
										WeShopDetailPageView
												.getUnitPrice(this.view)
												* WeShopDetailPageView
														.getNumberPicker(this.view)
														.getValue()));
				// The sku id comes from the same slot as the stock and price, so all three
				// describe one combination.
				WeShopDetailPageView
						.setSkuId(this.view, WeShopDetailPageView.getDetail(this.view).goods.skus[WeShopDetailPageView
								.getFirstIndex(this.view)
								* WeShopDetailPageView.getDetail(this.view).goods.secondSpecValues
										.size()
								+ WeShopDetailPageView.getSecondIndex(this.view)].id);
			}
			// Returns so that the base-price fallback below doesn't overwrite a sku price or clear
			// the sku id.
			return;
		}
		// Reached only when no second option is chosen. It falls back to the base price, a cap of
		// 99999 and no sku.
		WeShopDetailPageView.getNumberPicker(this.view).setMax(99999);
		// The base price string is parsed the same way as a sku price and throws on a non-numeric
		// value.
		WeShopDetailPageView.setUnitPrice(this.view, Double.parseDouble(WeShopDetailPageView.getDetail(this.view).goods.price.value));
		WeShopDetailPageView.getTotalPriceText(this.view).setText(
				WeShopDetailPageView.getDetail(this.view).goods.price.symbol
						+ String.format(
								"%.2f",
								WeShopDetailPageView.getUnitPrice(this.view)
										* WeShopDetailPageView.getNumberPicker(this.view).getValue()));
		WeShopDetailPageView.setSkuId(this.view, -1L);
	}
}
