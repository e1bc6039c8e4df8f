package unnamed;

import android.view.View;

/** Option 6: closes the options list. */
final class Option2021Listener implements View.OnClickListener {
	private OptionAdapter parent;

	Option2021Listener(OptionAdapter parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View view) {
		this.parent.activity.finish();
	}
}
