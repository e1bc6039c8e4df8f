package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client3660921.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask extends AsyncTask 
{
	private Context context;
	private ImageView imageView;
	/**
	 * Package-visible so IconClickListener can read it; only the first entry is ever launched.
	 */
	ArrayList actions;
	final HtmlModeActivity activity;
	
	@Override
	protected final Object doInBackground(Object[] params)
	{
		return loadIcon((String[]) params);
	}
	
    @Override
    protected final void onPostExecute(Object result)
    {
    	Bitmap bitmap = (Bitmap)result;
    	if(bitmap != null)
    	{
    		this.imageView.setImageBitmap(bitmap);
    		// The click listener is attached only when the splash mode is 0.
    		if(this.activity.splashConfig.mode == 0)
    		{
        		this.imageView.setOnClickListener(new IconClickListener(IconLoadTask.this));    			
    		}
            HtmlModeActivity.setIconLoaded(this.activity, true);
    	}
        // The latch counts down whether or not a bitmap arrived, so anything waiting on it is
        // released even when loading fails.
        HtmlModeActivity.getLatch().countDown();
    }
    
    public IconLoadTask(HtmlModeActivity activity, Context context, ImageView imageView, ArrayList actions)
    {
    	super();
    	this.activity = activity;
    	this.context = context;
    	this.imageView = imageView;
    	this.actions = actions;
    }
    
    /**
     * Treats the first argument as the icon URL. It either decodes a cached PNG from the app's
     * private files, or downloads, scales and caches the image. It returns null when an exception
     * occurs before any bitmap is set.
     */
    private Bitmap loadIcon(String... params)
    {
    	Bitmap bitmap = null;
    	Bitmap temp = null;
    	try
    	{
    		String iconUrl = params[0];
        	// The cache name comes from the MD5 of the URL, so the same URL always maps to the
        	// same file.
        	String filename = "ZHUI_ICONCACHE_" + AppUtil.getMd5(iconUrl) + ".png";
        	if(this.activity.getFileStreamPath(filename).exists())
        	{
        		// Cached files were scaled before saving, so they are decoded without resizing.
        		temp = BitmapFactory.decodeFile(this.activity.getFileStreamPath(filename).getAbsolutePath());
        		bitmap = temp;
        	}
        	else
        	{
        		temp = HttpClient.downloadBitmap(this.context, iconUrl);
        		int height = temp.getHeight();
        		int width = temp.getWidth();
        		int displayWidth = this.activity.getWindowManager().getDefaultDisplay().getWidth();
        		// Target width is 60% of the display width, and the height keeps the aspect ratio.
        		// On a 1080-pixel display, an 800x400 image becomes 648x324.
        		int w = displayWidth * 60 / 100;
        		int h = height * w / width;
        		Bitmap scaledBitmap = Bitmap.createScaledBitmap(temp, w, h, true);
        		// The full-size download is recycled once the scaled copy exists; only the scaled
        		// copy is kept and written.
        		temp.recycle();
        		// bitmap is assigned before the file is written, so a failed write still returns
        		// the scaled image.
        		bitmap = scaledBitmap;
        		FileOutputStream fileOutputStream = this.activity.openFileOutput(filename, Context.MODE_PRIVATE);
        		scaledBitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
        		fileOutputStream.close();
        	}	
    	}
    	catch(Exception ex)
    	{
    		ex.printStackTrace();
    	}
		return bitmap;
    }
    
}
