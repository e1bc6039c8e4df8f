/*
 * Registration form that inflates reg_form into itself and wires the account, password, confirm
 * and nickname fields to a RegSubmitListener on the next button. It also asks the activity to show
 * the registration hint.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3660921.R;
import cn.zhui.client3660921.RegActivity;

public final class RegFormView extends RelativeLayout {
	final RegActivity activity;

	public RegFormView(RegActivity activity, Context context) {
		super(context);
		this.activity = activity;
		// Inflation has to come first, because the findViewById calls below only find views once
		// reg_form is attached.
		inflate(context, R.layout.reg_form, this);
		EditText account = (EditText) findViewById(R.id.account);
		EditText password = (EditText) findViewById(R.id.password);
		EditText confirm = (EditText) findViewById(R.id.confirm);
		EditText nickname = (EditText) findViewById(R.id.nickname);
		TextView next = (TextView) findViewById(R.id.next);
		next.setOnClickListener(new RegSubmitListener(this, activity, account, password, confirm, nickname));
		activity.showHint(getResources().getString(R.string.hint_reg), null);
	}
}
