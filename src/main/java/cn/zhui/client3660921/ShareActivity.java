/*
 * Builds the share text once in onCreate, shows the title, the description and a send button, and
 * on a tap of the button opens the system chooser with that text.
 */
package cn.zhui.client3660921;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ApiClient;

/**
 * Shares a page, product or post: shows its title and description (extras Title, Description,
 * ImageURL) and hands them, with the image's full address, to the apps that can send text.
 */
public class ShareActivity extends Activity implements View.OnClickListener {
	private String text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Missing extras become empty strings, so the share text never holds the word null.
		String title = intent.getStringExtra("Title") == null ? "" : intent.getStringExtra("Title");
		String description = intent.getStringExtra("Description") == null ? "" : intent.getStringExtra("Description");
		String image = TextUtils.isEmpty(intent.getStringExtra("ImageURL")) ? ""
				: ApiClient.buildImageUrl(this, intent.getStringExtra("ImageURL"), 0, 0);
		// Only the ends are trimmed: title A, no description and image u give A, two spaces, then
		// u.
		this.text = (title + " " + description + " " + image).trim();
		LinearLayout column = new LinearLayout(this);
		column.setOrientation(LinearLayout.VERTICAL);
		TextView titleView = new TextView(this);
		titleView.setText(title);
		column.addView(titleView);
		TextView descriptionView = new TextView(this);
		descriptionView.setText(description);
		column.addView(descriptionView);
		Button send = new Button(this);
		send.setText(R.string.share_send);
		send.setOnClickListener(this);
		column.addView(send);
		setContentView(column);
	}

	@Override
	public void onClick(View v) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, this.text);
		// The chooser lets the user pick the sending app each time, under the button's own text.
		startActivity(Intent.createChooser(send, getString(R.string.share_send)));
	}
}
