/*
 * Removes the picture at a fixed adapter position and redraws the list.
 */
package unnamed;

import android.view.View;

/** Removes a picture whose upload failed from the review. */
final class DeletePicClickListener implements View.OnClickListener {
	private EvaluationAdapter adapter;
	private int position;

	DeletePicClickListener(EvaluationAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		this.adapter.getItems().remove(this.position);
		// Without this call, the list view keeps showing the removed picture.
		this.adapter.notifyDataSetChanged();
	}
}
