package cn.zhui.client3660921;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shares a page, product or post: hands its title, description and picture address (extras Title,
 * Description, ImageURL) to the system's share chooser and closes.
 */
public class ShareActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String title = intent.getStringExtra("Title") == null ? "" : intent.getStringExtra("Title");
		StringBuilder text = new StringBuilder(title);
		for (String extra : new String[] { intent.getStringExtra("Description"), intent.getStringExtra("ImageURL") }) {
			if (extra != null && !extra.equals("")) {
				text.append('\n').append(extra);
			}
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, text.toString());
		startActivity(Intent.createChooser(send, getString(R.string.share)));
		finish();
	}
}
