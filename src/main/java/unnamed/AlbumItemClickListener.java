/*
 * Opens AlbumActivity when any item in the detail page's adapter view is tapped, passing every
 * picture of the shown goods as a string array. The tapped position and id are ignored, so the
 * album always receives the full list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3660921.AlbumActivity;
import cn.zhui.client3660921.view.WeShopDetailPageView;

public final class AlbumItemClickListener implements AdapterView.OnItemClickListener
{
	private WeShopDetailPageView detailView;

	public AlbumItemClickListener(WeShopDetailPageView view)
	{
		detailView = view;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int position, long id)
	{
		Intent intent = new Intent(WeShopDetailPageView.getActivity(detailView), AlbumActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("piclist", (String[])WeShopDetailPageView.getDetail(detailView).goods.pictures.toArray(new String[0]));
		WeShopDetailPageView.getActivity(detailView).startActivity(intent);
	}
}
