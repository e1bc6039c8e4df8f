/*
 * Supplies the evaluation view's list of AlbumPhoto entries as cells. A type 3 entry renders as an
 * add-picture cell that opens the photo picker. Other entries render as photo cells whose
 * EvaluationHolder is reused through the view tag, with an upload progress overlay and, when the
 * upload failed, an action button that deletes the entry. getItems returns the list itself, and
 * ImageUploadTask and UploadResetRunnable change entries' progress and failed fields, then call
 * notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class EvaluationAdapter extends BaseAdapter {
	final WeShopEvaluationView view;
	private ArrayList<AlbumPhoto> items;
	private LayoutInflater inflater;

	public EvaluationAdapter(WeShopEvaluationView view,
			ArrayList<AlbumPhoto> items) {
		this.view = view;
		this.items = items;
		this.inflater = LayoutInflater.from(WeShopEvaluationView
				.getBaseActivity(view));
	}

	@Override
	public final Object getItem(int position) {
		return getEntry(position);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final ArrayList<AlbumPhoto> getItems() {
		return this.items;
	}

	public final AlbumPhoto getEntry(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView,
			ViewGroup parent) {
		AlbumPhoto photo = this.items.get(position);
		// A null entry hands back whatever recycled view was passed in, which may itself be null.
		if (photo == null) {
			return convertView;
		}
		// type 3 is the "add picture" cell
		if (photo.type == 3) {
			// The add cell is inflated fresh on every call and given no holder tag here, so when
			// recycled for a photo position it is not reused and falls to the inflate branch.
			convertView = this.inflater.inflate(R.layout.evaluation_add_item, null);
			ImageView addImage = (ImageView) convertView
					.findViewById(R.id.evaluation_add_image);
			addImage.setImageResource(R.drawable.evaluation_add_photo);
			addImage.setOnClickListener(new PicPickClickListener(this));
			return convertView;
		}
		EvaluationHolder holder;
		// Only a view tagged with an EvaluationHolder is reused; anything else is replaced by a
		// new inflate.
		if (convertView != null && convertView.getTag() != null
				&& (convertView.getTag() instanceof EvaluationHolder)) {
			holder = (EvaluationHolder) convertView.getTag();
		} else {
			holder = new EvaluationHolder(this);
			convertView = this.inflater.inflate(R.layout.evaluation_photo_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.item_image);
			holder.progressText = (TextView) convertView.findViewById(R.id.evaluation_photo_progress);
			holder.mask = convertView.findViewById(R.id.evaluation_photo_mask);
			holder.actionButton = (ImageView) convertView.findViewById(R.id.evaluation_photo_action);
			convertView.setTag(holder);
		}
		// Only type 1 entries load an image, keyed by the entry id; other types keep whatever
		// image the reused holder showed last.
		if (photo.type == 1) {
			WeShopEvaluationView
					.getBaseActivity(this.view)
					.imageLoader
					.loadImage(WeShopEvaluationView.getBaseActivity(this.view),
							photo.id + "", holder.image, null, 0, 0, null,
							5);
		}
		if (photo.progress != 100) {
			holder.progressText.setVisibility(View.VISIBLE);
			holder.mask.setVisibility(View.VISIBLE);
			holder.progressText.setText(photo.progress + "%");
			try {
				// The mask covers the unfinished share of the image height. An image 200 high at
				// 30 percent gives a mask 200 * (100 - 30) / 100 = 140 high. If either view has no
				// layout params yet, the exception is printed and the mask keeps its old height.
				holder.mask.getLayoutParams().height = holder.image.getLayoutParams().height
						* (100 - photo.progress) / 100;
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			holder.progressText.setVisibility(View.GONE);
			holder.mask.setVisibility(View.GONE);
		}
		// A nonzero failed flag shows the action button, wired to delete the entry at this
		// position.
		if (photo.failed != 0) {
			holder.actionButton.setVisibility(View.VISIBLE);
			holder.actionButton.setOnClickListener(new DeletePicClickListener(this,
					position));
			return convertView;
		}
		holder.actionButton.setVisibility(View.GONE);
		return convertView;
	}
}
