package unnamed;

import android.content.Context;
import android.widget.Toast;

import cn.zhui.client3660921.R;

/** Pay types that need an account ask here first: without a login string a toast says so. */
public final class LoginChecker {
	private Context context;

	public LoginChecker(Context context) {
		this.context = context;
	}

	public boolean isLoggedIn() {
		if (AppConfig.loginStr.equals("")) {
			Toast.makeText(this.context, R.string.login_required, Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
}
