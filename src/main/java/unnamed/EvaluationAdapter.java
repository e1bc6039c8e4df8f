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

/**
 * Backs the evaluation photo grid. Each AlbumPhoto's type, progress and failed fields decide how
 * its cell is drawn.
 */
public final class EvaluationAdapter extends BaseAdapter {
	final WeShopEvaluationView items;
	private ArrayList<AlbumPhoto> items2;
	private LayoutInflater inflater;

	public EvaluationAdapter(WeShopEvaluationView paramWeShopEvaluationView,
			ArrayList<AlbumPhoto> paramArrayList) {
		this.items2 = new ArrayList<AlbumPhoto>();
		this.items = paramWeShopEvaluationView;
		this.items2 = paramArrayList;
		this.inflater = LayoutInflater.from(WeShopEvaluationView
				.getBaseActivity(paramWeShopEvaluationView));
	}

	@Override
	public final Object getItem(int paramInt) {
		return getEntry(paramInt);
	}

	public final int getCount() {
		return this.items2.size();
	}

	public final ArrayList<AlbumPhoto> getItems() {
		return this.items2;
	}

	public final AlbumPhoto getEntry(int paramInt) {
		return this.items2.get(paramInt);
	}

	/**
	 * Ids are positions, so an item's id changes when earlier items are inserted or removed.
	 */
	@Override
	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int paramInt, View paramView,
			ViewGroup paramViewGroup) {
		AlbumPhoto localPhotoInfo = this.items2.get(paramInt);
		// A null entry hands back the recycled view unchanged, and that view may itself be null.
		if (localPhotoInfo == null) {
			return paramView;
		}
		// type 3 is the "add picture" cell
		if (localPhotoInfo.type == 3) {
			// This cell is always inflated fresh and never tagged with a holder, so it is never
			// reused as a photo cell.
			paramView = this.inflater.inflate(R.layout.evaluation_add_item, null);
			ImageView localImageView = (ImageView) paramView
					.findViewById(R.id.evaluation_add_image);
			localImageView.setImageResource(R.drawable.evaluation_add_photo);
			localImageView.setOnClickListener(new PicPickClickListener(this));
			return paramView;
		}
		EvaluationHolder holder;
		// Only views tagged with a holder are reused. An add-picture cell has no tag, so reaching
		// this point with one inflates a new cell.
		if (paramView != null && paramView.getTag() != null
				&& (paramView.getTag() instanceof EvaluationHolder)) {
			holder = (EvaluationHolder) paramView.getTag();
		} else {
			holder = new EvaluationHolder(this);
			paramView = this.inflater.inflate(R.layout.evaluation_photo_item, null);
			holder.image = (ImageView) paramView.findViewById(R.id.item_image);
			holder.progressText = (TextView) paramView.findViewById(R.id.evaluation_photo_progress);
			holder.mask = (View) paramView.findViewById(R.id.evaluation_photo_mask);
			holder.actionButton = (ImageView) paramView.findViewById(R.id.evaluation_photo_action);
			paramView.setTag(holder);
		}
		// Only type 1 entries load an image by id. Other types keep whatever image the recycled
		// view last showed.
		if (localPhotoInfo.type == 1) {
			WeShopEvaluationView
					.getBaseActivity(this.items)
					.imageLoader
					.loadImage(WeShopEvaluationView.getBaseActivity(this.items),
							localPhotoInfo.id + "", holder.image, null, 0, 0, null,
							5);
		}
		if (localPhotoInfo.progress != 100) {
			holder.progressText.setVisibility(View.VISIBLE);
			holder.mask.setVisibility(View.VISIBLE);
			holder.progressText.setText(localPhotoInfo.progress + "%");
			// Any exception here is only logged, so the cell still renders with the mask at its
			// previous height.
			try {
				// The mask covers the part not yet uploaded. For example, an image height of 200
				// at 30% gives 200 * 70 / 100 = 140. Multiplying before dividing keeps integer
				// division from truncating to 0.
				holder.mask.getLayoutParams().height = holder.image.getLayoutParams().height
						* (100 - localPhotoInfo.progress) / 100;
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			holder.progressText.setVisibility(View.GONE);
			holder.mask.setVisibility(View.GONE);
		}
		if (localPhotoInfo.failed != 0) {
			holder.actionButton.setVisibility(View.VISIBLE);
			// The listener is rebuilt on every bind, so it always carries this row's current
			// position.
			holder.actionButton.setOnClickListener(new DeletePicClickListener(this,
					paramInt));
			return paramView;
		}
		holder.actionButton.setVisibility(View.GONE);
		return paramView;
	}
}
