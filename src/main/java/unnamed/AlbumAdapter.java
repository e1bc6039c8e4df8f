/*
 * Supplies one image cell per path for the album gallery. Each cell is sized to the activity's
 * image width and height, and the activity's image loader is asked to fetch a URL built for that
 * size. Recycled cells keep their ImageView in the view tag, so it is not looked up again.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3660921.AlbumActivity;
import unnamed.R;

public final class AlbumAdapter extends BaseAdapter
{
	/**
	 * Holds the ImageView of the cell bound most recently; every getView call reassigns it.
	 */
	private ImageView imageView;
	private AlbumActivity activity;
	private Context context;
	private LayoutInflater inflater;
	private String[] paths;
	
	public AlbumAdapter(AlbumActivity activity, Context context, String[] paths)
	{
		super();
		this.activity = activity;
		this.context = context;
		this.paths = paths;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
    public final int getCount()
    {
        return paths.length; 
    }
    
    @Override
    public final Object getItem(int position)
    {
    	return paths[position];
    }
    
    @Override
    public final long getItemId(int position)
    {
        // Every item reports id 0, so callers cannot tell items apart by id.
        return 0;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        String path = paths[position];
       
		// A recycled view with no tag is treated like a missing view and inflated again, because
		// the tag is where the ImageView is kept.
		if(convertView == null || convertView.getTag() == null)
		{
			convertView = inflater.inflate(R.layout.album_image, null);
			
			imageView = (ImageView) convertView.findViewById(R.id.ai_img);
			convertView.setTag(imageView);
		}
		else
		{
			imageView = (ImageView) convertView.getTag();
		}
		
		// The size is applied on every bind, to new and recycled cells alike, so each cell follows
		// the activity's current image size.
		imageView.getLayoutParams().width = activity.imageWidth;
		imageView.getLayoutParams().height = activity.imageHeight;
		// An empty path gets its view but loads nothing.
		if(!path.equals(""))
			activity.imageLoader.loadImage(context, ApiClient.buildImageUrl(context, path, activity.imageWidth, activity.imageHeight), imageView,
					activity.defaultImage, activity.imageWidth, activity.imageHeight, null, 0);
       
        return convertView;
    }
    
}
