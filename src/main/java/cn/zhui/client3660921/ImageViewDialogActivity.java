/*
 * Shows a 240 dp square preview of the SourceID image and opens the full viewer when the image or
 * the hint under it is tapped. getSourceId exposes the address to other code.
 */
package cn.zhui.client3660921;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ApiClient;
import unnamed.DensityUtil;
import unnamed.ImageLoader;
import unnamed.OpenViewerClickListener;

/**
 * The image preview: shows the image whose address is the extra SourceID; a tap on it opens the
 * full viewer.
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
		ImageView image = new ImageView(this);
		// Converted to pixels once and used for the view's size, the image address and the loader,
		// so all three use one pixel size.
		int size = DensityUtil.dip2px(this, 240);
		image.setOnClickListener(new OpenViewerClickListener(this));
		column.addView(image, new LinearLayout.LayoutParams(size, size));
		TextView hint = new TextView(this);
		hint.setText(R.string.image_preview_hint);
		hint.setOnClickListener(new OpenViewerClickListener(this));
		column.addView(hint);
		setContentView(column);
		this.imageLoader.loadImage(this, ApiClient.buildImageUrl(this, this.sourceId, size, size), image, null, size, size, null, 0);
	}

	public static String getSourceId(ImageViewDialogActivity activity) {
		return activity.sourceId;
	}
}
