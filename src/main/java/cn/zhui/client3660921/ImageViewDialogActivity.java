package cn.zhui.client3660921;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.ApiClient;
import unnamed.DensityUtil;
import unnamed.ImageLoader;
import unnamed.OpenViewerClickListener;

/**
 * The image preview: shows the image stored under the extra SourceID; a tap on it opens the full
 * viewer.
 */
public class ImageViewDialogActivity extends Activity {
	private String sourceId;
	private ImageLoader imageLoader = new ImageLoader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.sourceId = getIntent().getStringExtra("SourceID");
		LinearLayout column = new LinearLayout(this);
		column.setOrientation(LinearLayout.VERTICAL);
		final ImageView image = new ImageView(this);
		final int size = DensityUtil.dip2px(this, 240);
		image.setOnClickListener(new OpenViewerClickListener(this));
		column.addView(image, new LinearLayout.LayoutParams(size, size));
		TextView hint = new TextView(this);
		hint.setText(R.string.image_preview_hint);
		hint.setOnClickListener(new OpenViewerClickListener(this));
		column.addView(hint);
		setContentView(column);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					final String url = ApiClient.getImageUrlBySource(ImageViewDialogActivity.this, ImageViewDialogActivity.this.sourceId);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ImageViewDialogActivity.this.imageLoader.loadImage(ImageViewDialogActivity.this, url, image, null, size, size, null, 0);
						}
					});
				} catch (final Exception e) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(ImageViewDialogActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		}).start();
	}

	public static String getSourceId(ImageViewDialogActivity activity) {
		return activity.sourceId;
	}
}
