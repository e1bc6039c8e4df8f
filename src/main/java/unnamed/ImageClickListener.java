package unnamed;

import android.view.View;

import cn.zhui.client3660921.view.CListGridImgTxtView;

/**
 * Opening an image drills into it. It sets page 1 and the item id to the image id, flags a reload,
 * shows the dialog and restarts the load.
 */
final class ImageClickListener implements View.OnClickListener {
    private ImageAdapter adapter;
	private ListEntry image;
    ImageClickListener(ImageAdapter adapter, ListEntry image)
    {
      this.adapter = adapter;
      this.image = image;
    }
    @Override
    public final void onClick(View v)
    {
      // Going back to page 1 makes the refresher install a new adapter instead of appending to the
      // current one.
      CListGridImgTxtView.setPageIndex(this.adapter.view, 1);
      CListGridImgTxtView.requestParams(this.adapter.view).itemId = this.image.id;
      CListGridImgTxtView.setReloading(this.adapter.view, true);
      CListGridImgTxtView.getLoadingDialog(this.adapter.view).show();
      new Thread(CListGridImgTxtView.getLoadTask(this.adapter.view)).start();
    }
}
