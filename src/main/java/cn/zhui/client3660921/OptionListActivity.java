package cn.zhui.client3660921;

import android.app.Activity;

/**
 * The options list, opened from the home's "more" cell with the extras isExtends and HideAccount.
 * Only the class the start screen opens is here; the screen itself comes with its own issue.
 */
public class OptionListActivity extends Activity {
}
