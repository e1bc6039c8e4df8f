/*
 * Parses a quote reply into its parts. Freight and Coupon are always built, from an empty object
 * when they are absent, while Promotion and Total stay null when their key is missing, so only
 * those two need null checks.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A quote of an order: its freight (type 0 free), the promotion's discount, the best coupon (and how
 * many may be used) and the price to pay.
 */
public final class PriceResult {
	public StatusResult status;
	public Freight freight;
	public Promotion promotion;
	public Coupon coupon;
	public Total price;

	public PriceResult(JSONObject json) {
		this.status = new StatusResult(json.optJSONObject("StatusInfo"));
		JSONObject freight = json.optJSONObject("Freight");
		// An empty object yields type 0 and a "0" fee.
		this.freight = new Freight(freight == null ? new JSONObject() : freight);
		JSONObject promotion = json.optJSONObject("Promotion");
		this.promotion = promotion == null ? null : new Promotion(promotion);
		JSONObject coupon = json.optJSONObject("Coupon");
		// An absent coupon reads as count 0 with a "0" price.
		this.coupon = new Coupon(coupon == null ? new JSONObject() : coupon);
		JSONObject price = json.optJSONObject("Price");
		this.price = price == null ? null : new Total(price);
	}

	public static final class Freight {
		public int type;
		public Price fee;

		Freight(JSONObject json) {
			this.type = json.optInt("Type");
			this.fee = new Price(json.optJSONObject("Fee"));
		}
	}

	/**
	 * Only built when the reply has a Promotion object.
	 */
	public static final class Promotion {
		public Price discount;

		Promotion(JSONObject json) {
			this.discount = new Price(json.optJSONObject("Discount"));
		}
	}

	public static final class Coupon {
		public int count;
		public Price info;

		Coupon(JSONObject json) {
			this.count = json.optInt("Count");
			this.info = new Price(json.optJSONObject("Info"));
		}
	}

	/**
	 * Wraps the price to pay, found under the Info key of Price.
	 */
	public static final class Total {
		public Price info;

		Total(JSONObject json) {
			this.info = new Price(json.optJSONObject("Info"));
		}
	}
}
