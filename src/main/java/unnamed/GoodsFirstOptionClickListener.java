/*
 * Click handler for the first-spec option buttons of the goods detail page. A tap toggles the
 * tapped option and updates the page's first index. It then recomputes the stock text, quantity
 * cap, unit price, total and sku id from the detail's skus array, using the page's static
 * accessors. It shares the first index, second index, unit price and sku id with
 * GoodsSecondOptionClickListener, which uses the same sku layout. When a second spec exists,
 * refreshSecondOptions runs before the combined sku is read.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.component.MyBorderTextView;
import cn.zhui.client3660921.view.WeShopDetailPageView;

/**
 * Handles taps on a first-spec option. It keeps at most one option checked and recomputes stock,
 * price and sku.
 */
public final class GoodsFirstOptionClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public GoodsFirstOptionClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	public final void onClick(View clicked) {
		// The cast assumes the listener is attached only to MyBorderTextView options; any other
		// view type throws ClassCastException.
		MyBorderTextView tapped = (MyBorderTextView) clicked;
		// Tapping the checked option clears it and resets the selection. All second options are
		// re-enabled because none is excluded any more.
		if (tapped.isChecked()) {
			tapped.setChecked(false);
			WeShopDetailPageView.setFirstIndex(this.view, -1);
			// A value of -1 for both the index and the sku id means no selection. The block below
			// tests the index against -1 to choose the fallback path.
			WeShopDetailPageView.setSkuId(this.view, -1L);
			WeShopDetailPageView.getStockText(this.view).setText("");
			tapped.invalidate();
			// Goods without a second spec have no second options to re-enable.
			if (WeShopDetailPageView.getDetail(this.view).goods.hasSecondSpec) {
				for (MyBorderTextView option : WeShopDetailPageView.getSecondOptions(this.view)) {
					option.setEnabled(true);
				}
			}
		} else {
			// Checks the tapped option, unchecks all others, and records the tapped option's index
			// as the first index.
			for (int i = 0; i < WeShopDetailPageView.getFirstOptions(this.view).length; ++i) {
				// Compared by reference, so the tapped view must be the same instance that is held
				// in the first options array.
				if (clicked != WeShopDetailPageView.getFirstOptions(this.view)[i]) {
					WeShopDetailPageView.getFirstOptions(this.view)[i].setChecked(false);
					WeShopDetailPageView.getFirstOptions(this.view)[i].invalidate();
				} else {
					WeShopDetailPageView.getFirstOptions(this.view)[i].setChecked(true);
					WeShopDetailPageView.setFirstIndex(this.view, i);
					WeShopDetailPageView.getFirstOptions(this.view)[i].invalidate();
				}
			}
		}
		// Price, stock and sku are only set once every spec in use has a choice. With a first
		// choice but no second choice, they keep their previous values.
		if (WeShopDetailPageView.getFirstIndex(this.view) != -1) {
			if (WeShopDetailPageView.getDetail(this.view).goods.hasSecondSpec) {
				// Runs before the second index is read below.
				WeShopDetailPageView.refreshSecondOptions(this.view);
			}
			// For example, first index 2 with 3 second values and second index 1 reads skus[7].
			// Without a second spec, this reads skus[firstIndex].
			if ((WeShopDetailPageView.getSecondIndex(this.view) != -1)
					|| (!WeShopDetailPageView.getDetail(this.view).goods.hasSecondSpec)) {
				// skus are laid out as first index * second spec count + second index
				int stock = WeShopDetailPageView.getDetail(this.view).goods.skus[WeShopDetailPageView.getFirstIndex(this.view)
						* (WeShopDetailPageView.getDetail(this.view).goods.hasSecondSpec ? WeShopDetailPageView
								.getDetail(this.view).goods.secondSpecValues.size() : 1)
						+ (WeShopDetailPageView.getDetail(this.view).goods.hasSecondSpec ? WeShopDetailPageView
								.getSecondIndex(this.view) : 0)].stock;
				// The string resource's '#' is replaced by the stock count.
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
								* (WeShopDetailPageView
										.getDetail(this.view).goods.hasSecondSpec ? WeShopDetailPageView
										.getDetail(this.view).goods.secondSpecValues.size()
										: 1)
								+ (WeShopDetailPageView.getDetail(this.view).goods.hasSecondSpec ? WeShopDetailPageView
										.getSecondIndex(this.view)
										: 0)].price));
				// The total is the unit price times the quantity to two decimals, for example 12.5
				// * 3 gives 37.50 after the symbol. String.format uses the default locale's
				// decimal separator.
				WeShopDetailPageView.getTotalPriceText(this.view).setText(
						WeShopDetailPageView.getDetail(this.view).goods.price.symbol
								+ String.format(
										"%.2f",
										WeShopDetailPageView
												.getUnitPrice(this.view)
												* WeShopDetailPageView
														.getNumberPicker(this.view)
														.getValue()));
				// The sku id comes from the same skus slot as the stock and price, so all three
				// describe one combination.
				WeShopDetailPageView
						.setSkuId(this.view, WeShopDetailPageView.getDetail(this.view).goods.skus[WeShopDetailPageView
								.getFirstIndex(this.view)
								* (WeShopDetailPageView.getDetail(this.view).goods.hasSecondSpec ? WeShopDetailPageView
										.getDetail(this.view).goods.secondSpecValues.size()
										: 1)
								+ (WeShopDetailPageView.getDetail(this.view).goods.hasSecondSpec ? WeShopDetailPageView
										.getSecondIndex(this.view)
										: 0)].id);
			}
		} else {
			// With no first option chosen, the goods' base price applies, the quantity cap is
			// 99999 and no sku is selected.
			WeShopDetailPageView.getNumberPicker(this.view).setMax(99999);
			// The base price string is parsed the same way as a sku price and also throws on a
			// non-numeric value.
			WeShopDetailPageView
					.setUnitPrice(this.view,
							Double.parseDouble(WeShopDetailPageView
									.getDetail(this.view).goods.price.value));
			WeShopDetailPageView.getTotalPriceText(this.view).setText(
					WeShopDetailPageView.getDetail(this.view).goods.price.symbol
							+ String.format(
									"%.2f",
									WeShopDetailPageView.getUnitPrice(this.view)
											* WeShopDetailPageView
													.getNumberPicker(this.view)
													.getValue()));
			// Cleared even if a sku was selected before, since without a first choice there is no
			// complete combination.
			WeShopDetailPageView.setSkuId(this.view, -1L);
		}
	}
}
