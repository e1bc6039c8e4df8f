/*
 * Backs a list of photos given as URLs. Each row is an ImageView as wide as the screen and
 * 739/1000 of that width high. The image for that size is loaded through the activity's image
 * loader, which is passed the activity's default image.
 */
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

    public PhotoAdapter(WeShopDetailPageView page, List urls)
    {
        super();
        this.page = page;
        this.urls = urls;
        inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(page));
    }

    public final int getCount()
    {
        return urls.size();
    }

    public final Object getItem(int position)
    {
        return urls.get(position);
    }

    public final long getItemId(int position)
    {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ImageView imageView;
        // A new row is inflated and sized once. A recycled row gets its ImageView back from the
        // tag, so its size and scale type carry over.
        if(convertView == null)
        {
            convertView = inflater.inflate(R.layout.photo_item, null);
            imageView = (ImageView)convertView.findViewById(R.id.photo_image);
            imageView.getLayoutParams().width = WeShopDetailPageView.getActivity(page).screenWidth;
            // Integer math truncates: a 1080-pixel-wide screen gives 1080 * 739 / 1000 = 798
            // pixels.
            imageView.getLayoutParams().height = 739 * WeShopDetailPageView.getActivity(page).screenWidth / 1000;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView.setTag(imageView);
        } else
        {
            imageView = (ImageView)convertView.getTag();
        }
        // The URL is built with the same width and height as the view, and the loader gets those
        // sizes again.
        String url = ApiClient.buildImageUrl(WeShopDetailPageView.getActivity(page), (String)urls.get(position), WeShopDetailPageView.getActivity(page).screenWidth, 739 * WeShopDetailPageView.getActivity(page).screenWidth / 1000);
        int width = WeShopDetailPageView.getActivity(page).screenWidth;
        int height = 739 * WeShopDetailPageView.getActivity(page).screenWidth / 1000;
        WeShopDetailPageView.getActivity(page).imageLoader.loadImage(WeShopDetailPageView.getActivity(page), url, imageView, WeShopDetailPageView.getActivity(page).defaultImage, width, height, null, 0);
        return convertView;
    }

    private WeShopDetailPageView page;
    private List urls;
    private LayoutInflater inflater;
}
