/*
 * On a send click, calls the MySendMessage's send listener and then hides the soft keyboard for
 * its input view. With no listener set, the click does nothing and the keyboard stays open.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3660921.component.MySendMessage;

public final class SendMessageClickListener implements View.OnClickListener {
	private MySendMessage sendMessage;

	public SendMessageClickListener(MySendMessage mySendMessage) {
		this.sendMessage = mySendMessage;
	}

	@Override
	public final void onClick(View v) {
		if (MySendMessage.getOnSendListener(this.sendMessage) != null) {
			MySendMessage.getOnSendListener(this.sendMessage).onSend();
			MySendMessage.getInputMethodManager(this.sendMessage).hideSoftInputFromWindow(
					MySendMessage.getInputView(this.sendMessage).getWindowToken(), 0);
		}
	}
}
