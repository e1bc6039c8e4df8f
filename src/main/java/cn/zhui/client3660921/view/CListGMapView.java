package cn.zhui.client3660921.view;

import android.app.Activity;

/**
 * The Google map list screen, started with the list as its "ListInfo" extra. Only the class the
 * dispatch starts is here; the screen itself comes with its own issue.
 */
public class CListGMapView extends Activity {
}
