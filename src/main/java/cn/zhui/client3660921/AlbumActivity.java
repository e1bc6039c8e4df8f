package cn.zhui.client3660921;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import unnamed.ApiClient;
import unnamed.ImageLoader;

/**
 * The picture album: shows the pictures named by the "piclist" extra one below the other. Only the
 * entry point that the goods page opens is here; the album itself comes with its own issue.
 */
public class AlbumActivity extends Activity {
	private ImageLoader imageLoader = new ImageLoader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout column = new LinearLayout(this);
		column.setOrientation(LinearLayout.VERTICAL);
		String[] pictures = getIntent().getStringArrayExtra("piclist");
		int width = getResources().getDisplayMetrics().widthPixels;
		for (int i = 0; pictures != null && i < pictures.length; i++) {
			ImageView image = new ImageView(this);
			column.addView(image, new LinearLayout.LayoutParams(width, width * 739 / 1000));
			this.imageLoader.loadImage(this, ApiClient.buildImageUrl(this, pictures[i], width, width * 739 / 1000), image,
					null, width, width * 739 / 1000, null, 0);
		}
		ScrollView scroll = new ScrollView(this);
		scroll.addView(column);
		setContentView(scroll);
	}
}
