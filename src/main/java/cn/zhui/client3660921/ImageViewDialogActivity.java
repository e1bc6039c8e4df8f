package cn.zhui.client3660921;

import android.app.Activity;

/**
 * The image preview dialog, opened with the image's address in the extra SourceID. Only the class
 * the lists open is here; the screen itself comes with its own issue.
 */
public class ImageViewDialogActivity extends Activity {
}
