package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopDetailPageView;

import java.util.List;

/**
 * 照片列表适配器
 */
public final class PhotoAdapter extends BaseAdapter
{

    public PhotoAdapter(WeShopDetailPageView weshopdetailpageview, List list)
    {
        super();
        page = weshopdetailpageview;
        urls = list;
        inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(weshopdetailpageview));
    }

    public final int getCount()
    {
        return urls.size();
    }

    public final Object getItem(int i)
    {
        return urls.get(i);
    }

    public final long getItemId(int i)
    {
        return (long)i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        ImageView imageview;
        if(view == null)
        {
            // The size and scale type are set only on first inflate, and recycled rows keep them.
            view = inflater.inflate(R.layout.photo_item, null);
            imageview = (ImageView)view.findViewById(R.id.photo_image);
            imageview.getLayoutParams().width = WeShopDetailPageView.getActivity(page).screenWidth;
            // The height is 739/1000 of the screen width, truncated, e.g. 1080 gives 798.
            imageview.getLayoutParams().height = 739 * WeShopDetailPageView.getActivity(page).screenWidth / 1000;
            imageview.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
            view.setTag(imageview);
        } else
        {
            imageview = (ImageView)view.getTag();
        }
        // The same width and height go into the URL and the loader, so the fetched image matches
        // the cell.
        String s = ApiClient.buildImageUrl(WeShopDetailPageView.getActivity(page), (String)urls.get(i), WeShopDetailPageView.getActivity(page).screenWidth, 739 * WeShopDetailPageView.getActivity(page).screenWidth / 1000);
        int width = WeShopDetailPageView.getActivity(page).screenWidth;
        int height = 739 * WeShopDetailPageView.getActivity(page).screenWidth / 1000;
        WeShopDetailPageView.getActivity(page).imageLoader.loadImage(WeShopDetailPageView.getActivity(page), s, imageview, WeShopDetailPageView.getActivity(page).defaultImage, width, height, null, 0);
        return view;
    }

    private WeShopDetailPageView page;
    private List urls;
    private LayoutInflater inflater;
}
