/*
 * Uploads one evaluation photo in the background and records the server's result. The constructor
 * resets the entry's failed flag and progress to zero and refreshes the adapter, so it belongs on
 * the UI thread. doInBackground reads the picture file for type 1 entries and sends it through
 * HttpClient.uploadFiles, together with the UI handler, the adapter and the entry. A successful
 * PicGroup reaches onPostExecute, which adds it to the view's uploaded list and sets progress to
 * 100. A thrown or refused upload instead posts UploadResetRunnable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import cn.zhui.client3660921.BaseActivity;
import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopEvaluationView;

public final class ImageUploadTask extends
		AsyncTask<String, Integer, PicGroup> {
	int position;
	final WeShopEvaluationView view;
	private PicGroup result;

	public ImageUploadTask(WeShopEvaluationView view, int position) {
		this.view = view;
		this.position = position;
		WeShopEvaluationView.getPicAdapter(view)
				.getEntry(this.position).failed = 0;
		WeShopEvaluationView.getPicAdapter(view)
				.getEntry(this.position).progress = 0;
		WeShopEvaluationView.getPicAdapter(view).notifyDataSetChanged();
	}

	private PicGroup uploadImage() {
		try {
			byte[] bytes = null;
			// Only type 1 entries are read from their stored path; for any other type the
			// UploadFile is built with null bytes.
			if (WeShopEvaluationView.getPicAdapter(this.view).getEntry(this.position).type == 1) {
				Bitmap bitmap = BitmapFactory.decodeFile(WeShopEvaluationView
						.getPicPath(this.view,
								WeShopEvaluationView.getPicAdapter(this.view)
										.getEntry(this.position).id));
				bytes = AppUtil.bitmapToBytes(bitmap, false);
			}
			UploadFile[] files = new UploadFile[1];
			UploadFile file = new UploadFile("Camera.jpg",
					bytes, WeShopEvaluationView.getPicAdapter(this.view)
							.getEntry(this.position).id + "", "image/jpeg");
			files[0] = file;
			BaseActivity activity = WeShopEvaluationView.getBaseActivity(this.view);
			// The host comes from the upload_host string resource rather than the default server
			// URL used elsewhere.
			String url = AppConfig.getServerUrl(activity, activity.getString(R.string.upload_host)) + "/api/PicUpload."
					+ AppConfig.pageExtension;
			String params = "itemId=0&picType=2"
					+ AppConfig.getCommonParams(activity);
			PicGroup group = new PicGroup(HttpClient.uploadFiles(activity, url, params,
					files,
					WeShopEvaluationView.getUiHandler(this.view),
					WeShopEvaluationView.getPicAdapter(this.view),
					WeShopEvaluationView.getPicAdapter(this.view).getEntry(this.position)));
			// An upload the server refuses fails as one that throws.
			if (!group.status.success) {
				throw new Exception(group.status.message);
			}
			// Set only after the status check, so a refused upload never stores its group.
			this.result = group;
		} catch (Exception e) {
			e.printStackTrace();
			WeShopEvaluationView.getUiHandler(this.view).post(new UploadResetRunnable(this));
		}
		// If the upload threw or was refused, result is still whatever it held before, which is null
		// on a first run.
		return this.result;
	}

	@Override
	protected final PicGroup doInBackground(String[] params) {
		return uploadImage();
	}

	@Override
	protected final void onPostExecute(PicGroup picGroup) {
		// A failed upload has already been marked by UploadResetRunnable and stays removable.
		if (picGroup == null) {
			return;
		}
		WeShopEvaluationView.getUploadedPics(this.view).add(picGroup);
		// The task keeps the position it was created with, so it updates whichever entry sits
		// there when the upload completes.
		WeShopEvaluationView.getPicAdapter(this.view).getEntry(this.position).progress = 100;
		WeShopEvaluationView.getPicAdapter(this.view).notifyDataSetChanged();
	}
}
