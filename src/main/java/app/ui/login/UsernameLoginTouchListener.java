package app.ui.login;

import android.view.MotionEvent;
import android.view.View;

// A touch on the "user name login" button clicks it.
public class UsernameLoginTouchListener implements View.OnTouchListener {
	public final LoginFragment fragment;

	public UsernameLoginTouchListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			v.performClick();
		}
		// Every touch is consumed, so the only click is the performClick on lift.
		return true;
	}
}
