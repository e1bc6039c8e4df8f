/*
 * Handles a pick in the text size dialog: it saves the chosen style id, closes the dialog and
 * posts a content reload to the owner view's handler.
 */
package unnamed;

import android.content.DialogInterface;

/** Keeps the chosen text size ("txtSize", a style id) and shows the page again in it. */
public final class TextSizeChoiceListener implements DialogInterface.OnClickListener {
	/**
	 * The dialog's item index selects the style, so the items must keep this order: index 0 stores
	 * Small, 2 stores Large, and any index past 2 throws.
	 */
	private static final int[] SIZES = { android.R.style.TextAppearance_Small, android.R.style.TextAppearance_Medium,
			android.R.style.TextAppearance_Large };
	private TextSizeMenuListener owner;

	public TextSizeChoiceListener(TextSizeMenuListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.owner.view.prefs.edit().putInt("txtSize", SIZES[which]).commit();
		dialog.dismiss();
		this.owner.view.mHandler.post(new ContentHtmlLoader(this.owner.view));
	}
}
