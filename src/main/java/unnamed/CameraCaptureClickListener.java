/*
 * Starts the camera for a new photo when the album picker's capture entry is clicked. While the
 * album view holds fewer than ten photos, it builds a fixed file under the app's external files
 * folder and stores that path on the album view. It then asks a camera app to write the picture
 * there. With ten or more photos it only plays the limit animation.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

final class CameraCaptureClickListener implements View.OnClickListener {
    private AlbumPickerAdapter owner;

    CameraCaptureClickListener(AlbumPickerAdapter adapter){
        owner = adapter;
    }

    @Override
    public final void onClick(View clicked)
    {
        if (WeShopAlbumView.getPhotos(this.owner.albumView).size() < 10)
        {
            String storageState = Environment.getExternalStorageState();
            // Any other state than mounted is appended to the message shown to the user.
            if (storageState.equals(Environment.MEDIA_MOUNTED))
            {
                // The path is the same on every click, so each new capture replaces the last
                // camera.jpg.
                String relativePath = "Android/data/" + WeShopAlbumView.getActivity(this.owner.albumView).getPackageName() + "/files/camera.jpg";

                WeShopAlbumView.setCameraPath(this.owner.albumView, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + relativePath);
                File file = new File(WeShopAlbumView.getCameraPath(this.owner.albumView));
                try
                {
                    // Parent folders and an empty file are created only when the file is missing.
                    // An IOException is logged, and the camera is still launched with this path.
                    if (!file.exists())
                    {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                }
                catch (IOException e)
                {
                    ApiClient.logError("AppDebug", "Could not create file.", e);
                }
                ApiClient.logDebug("AppDebug", WeShopAlbumView.getCameraPath(this.owner.albumView));
                Uri uri = Uri.fromFile(file);
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra("output", uri);
                // 50001 is the request code the camera's result comes back with in
                // onActivityResult.
                WeShopAlbumView.getActivity(this.owner.albumView).startActivityForResult(intent, 50001);
                return;
            }
            new AlertDialog.Builder(WeShopAlbumView.getActivity(this.owner.albumView)).setMessage(WeShopAlbumView.getActivity(this.owner.albumView).getString(R.string.storage_unavailable_prefix) + storageState).setCancelable(true).create().show();
            return;
        }
        WeShopAlbumView.getLimitView(this.owner.albumView).startAnimation(WeShopAlbumView.getLimitAnimation(this.owner.albumView));
    }
}
