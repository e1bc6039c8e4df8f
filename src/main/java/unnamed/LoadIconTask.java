/*
 * Loads one icon in the background, from a private-file cache when one exists or else by
 * downloading, scaling and caching it, then shows it in the given image view. The post step counts
 * down the shared latch from main whether or not a bitmap was obtained, so anything waiting on it
 * is released even after a failure.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client3660921.main;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class LoadIconTask extends AsyncTask
{
    final main activity;

    private Context context;

    private ImageView imageView;

    ArrayList items;

    protected final Object doInBackground(Object[] urls)
    {
        return loadBitmap((String[])urls);
    }

    protected final void onPostExecute(Object icon)
    {
        Bitmap downloadedIcon = (Bitmap)icon;

        if (downloadedIcon != null) {
            imageView.setImageBitmap(downloadedIcon);

            if (main.getData(activity).displayConfig.mode == 0) {
                imageView.setOnClickListener(new SplashIconClickListener(this));
            }

            main.setIconLoaded(activity, true);
        }

        main.getLatch().countDown();
    }

    public LoadIconTask(main activity, Context context, ImageView imageView, ArrayList items)
    {
        this.activity = activity;

        this.context = context;

        this.imageView = imageView;

        this.items = items;
    }

    private Bitmap loadBitmap(String... urls)
    {
        Bitmap bitmap = null;

        try {
            String url = urls[0];
            // The cache name uses the MD5 of the URL, so each distinct URL gets its own file in
            // the app's private storage.
            String cacheFileName = "ZHUI_ICONCACHE_" + AppUtil.getMd5(url) + ".png";

            if (this.activity.getFileStreamPath(cacheFileName).exists()) {
                // A cached file was already scaled when it was written, so it is decoded as stored
                // without resizing.
                bitmap = BitmapFactory.decodeFile(this.activity.getFileStreamPath(cacheFileName).getAbsolutePath());
            } else {
                Bitmap downloaded = HttpClient.downloadBitmap(this.context, url);
                int height = downloaded.getHeight();
                int width = downloaded.getWidth();
                // The width is 60% of the display width and the height keeps the aspect ratio. For
                // example, a 720-pixel display and a 200x100 image give 432x216 by integer
                // division.
                int scaledWidth = 60 * this.activity.getWindowManager().getDefaultDisplay().getWidth() / 100;
                int scaledHeight = scaledWidth * height / width;
                bitmap = Bitmap.createScaledBitmap(downloaded, scaledWidth, scaledHeight, true);
                downloaded.recycle();

                FileOutputStream cacheStream = activity.openFileOutput(cacheFileName, Context.MODE_PRIVATE);

                bitmap.compress(Bitmap.CompressFormat.PNG, 90, cacheStream);
                cacheStream.close();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
