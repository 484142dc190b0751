/*
 * Shows a login screen with a device-login choice and a username/password form, validates the
 * input, stores the credentials in Prefs and posts message 13 (or 9 for device login) to the
 * activity's main handler. After an attempt, handleLoginResult reads the stored result code and
 * either shows an error under the form or, on code -11, moves AppSettings to the next of thirteen
 * server value sets, saves them with ss and clicks submit again. Each set is built by a g* method
 * from one d* segment passed through ma, mb, mc and md. updateViewState chooses visible and
 * focused controls, but only once onResume has run.
 */
package app.ui.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.tv.core.AppSettings;
import app.tv.core.Constants;
import app.tv.core.StringDecoder;
import app.tv.core.util.Prefs;
import app.ui.fragment.BaseFragment;
import com.max497.xtreme.R;

import org.sopcast.android.SopApplication;
import org.sopcast.android.SopCast;

public class LoginFragment extends BaseFragment implements View.OnClickListener, View.OnKeyListener {

	public static final String TAG = StringDecoder.decode("");
	public Button deviceLoginButton;
	public Button usernameLoginButton;
	public RelativeLayout usernameLoginLayout;
	public EditText usernameInput;
	public EditText passwordInput;
	public Button submitButton;
	/**
	 * Trimmed text from the last submit; by the time the login message is posted, username also
	 * carries AppSettings.usernameSuffix.
	 */
	public String username;
	public String password;
	public TextView errorView;

	public ImageView loginIcon;
	/**
	 * Set in onResume and never cleared here. Because a fragment's lifecycle runs onCreateView,
	 * then onStart, then onResume, the first calls to updateViewState from onCreateView and
	 * onStart return at once; later calls (clicks, Back, a restart) do the layout work.
	 */
	public boolean resumed = false;

	public LoginFragment() {
	}

	/**
	 * Static accessor so code outside this instance can reach the form layout without touching the
	 * field directly.
	 */
	public static RelativeLayout getUsernameLoginLayout(LoginFragment loginfragment) {
		return loginfragment.usernameLoginLayout;
	}

	@Override
	public void onStart() {
		StringDecoder.decode("");
		super.onStart();

		// Refreshes visibility and focus when the fragment starts again after it has already been
		// resumed once; on the very first start it does nothing.
		updateViewState();
	}

	@Override
	public void onResume() {
		StringDecoder.decode("");
		super.onResume();

		resumed = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's layout params are not resolved against the
		// container; the returned view is attached by the fragment machinery.
		View view = inflater.inflate(R.layout.userviewpager_login, null);

		loginIcon = (ImageView) view.findViewById(R.id.userlogin_icon);
		deviceLoginButton = (Button) view.findViewById(R.id.deviceId_login_btn);
		usernameLoginButton = (Button) view.findViewById(R.id.username_login_btn);
		usernameLoginLayout = (RelativeLayout) view.findViewById(R.id.username_login_layout);
		RelativeLayout usernameLoginForm = (RelativeLayout) view.findViewById(R.id.username_login_form);
		usernameInput = (EditText) view.findViewById(R.id.et_username);
		// Lets requestFocusFromTouch in updateViewState give the field focus even when the device
		// is in touch mode.
		usernameInput.setFocusableInTouchMode(true);
		passwordInput = (EditText) view.findViewById(R.id.et_password);
		submitButton = (Button) view.findViewById(R.id.username_login_submit_btn);
		// Must stay after submitButton is assigned, because hv writes to that button; hv may also
		// end the process if the package check fails.
		hv(this);
		errorView = (TextView) view.findViewById(R.id.login_error);
		// Stays hidden until handleLoginResult has a non-empty message to show.
		errorView.setVisibility(View.INVISIBLE);
		
		// One instance handles clicks for all three buttons and keys for the buttons and both
		// fields, telling them apart by view id.
		deviceLoginButton.setOnClickListener(this);
		usernameLoginButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		deviceLoginButton.setOnKeyListener(this);
		usernameLoginButton.setOnKeyListener(this);
		submitButton.setOnKeyListener(this);
		usernameInput.setOnKeyListener(this);
		passwordInput.setOnKeyListener(this);

		usernameLoginButton.setOnTouchListener(new UsernameLoginTouchListener(this));
		
		// Pre-fills the stored username with the current suffix stripped, since onClick stores it
		// with the suffix appended. Example: a stored value of "abcd" followed by the suffix shows
		// as "abcd" and gets the suffix back on submit.
		usernameInput.setText(Prefs.getString(Constants.USERNAME, "").replace(AppSettings.usernameSuffix, ""));
		// Places the caret after the pre-filled text, which also matters for the DPAD_LEFT/RIGHT
		// rules in onKey.
		usernameInput.setSelection(usernameInput.getText().length());

		updateViewState();

		return view;
	}

	/**
	 * Maps the stored login result code to a message. The default -65535 (no result stored) and
	 * any unlisted code fall to default and show nothing. A non-empty message is shown and the
	 * submit button re-enabled via hx; the -11 branches leave it empty so the button stays
	 * disabled during the automatic retry.
	 */
	public void handleLoginResult() {
		String toast = "";
		int loginResult = Prefs.getInt(Constants.LOGIN_RESULT, -65535);
		switch (loginResult) {
		case -2:
			toast = getString(R.string.no_input_data_err);

			break;
		case -1:
			toast = getString(R.string.server_err);
			break;
		case -10:
			toast = getString(R.string.password_err);
			break;
		case -12:
			toast = getString(R.string.disabled_or_expired_err);
			break;
		case -11:
			// Switch to the next server set and retry the login
			if (AppSettings.primaryServer.equals(ga(0))) {
				AppSettings.primaryServer = gb(0);
				AppSettings.secondaryServer = gb(1);
				AppSettings.usernameSuffix = gb(2);
				AppSettings.extraServer = gb(3);
				// The four keys are the same ones pa, pb, pc and pd read back, so the chosen set
				// outlives the process.
				ss("Y21WbmFYTjBaWEp3TW5BPQ==", AppSettings.primaryServer);
				ss("WVhWMGFIQXljQT09", AppSettings.secondaryServer);
				ss("WVhKeWIySmhjREp3", AppSettings.usernameSuffix);
				ss("Y0hOd2NESnc=", AppSettings.extraServer);
				toast = "";
				// Clicks submit again, which reruns onClick's validation and appends the newly
				// chosen suffix before posting the login message.
				cx(this);
			} else if (AppSettings.primaryServer.equals(gb(0))) {
				AppSettings.primaryServer = gc(0);
				AppSettings.secondaryServer = gc(1);
				AppSettings.usernameSuffix = gc(2);
				AppSettings.extraServer = gc(3);
				ss("Y21WbmFYTjBaWEp3TW5BPQ==", AppSettings.primaryServer);
				ss("WVhWMGFIQXljQT09", AppSettings.secondaryServer);
				ss("WVhKeWIySmhjREp3", AppSettings.usernameSuffix);
				ss("Y0hOd2NESnc=", AppSettings.extraServer);
				toast = "";
				cx(this);
			} else if (AppSettings.primaryServer.equals(gc(0))) {
				AppSettings.primaryServer = gd(0);
				AppSettings.secondaryServer = gd(1);
				AppSettings.usernameSuffix = gd(2);
				AppSettings.extraServer = gd(3);
				ss("Y21WbmFYTjBaWEp3TW5BPQ==", AppSettings.primaryServer);
				ss("WVhWMGFIQXljQT09", AppSettings.secondaryServer);
				ss("WVhKeWIySmhjREp3", AppSettings.usernameSuffix);
				ss("Y0hOd2NESnc=", AppSettings.extraServer);
				toast = "";
				cx(this);
			} else if (AppSettings.primaryServer.equals(gd(0))) {
				AppSettings.primaryServer = ge(0);
				AppSettings.secondaryServer = ge(1);
				AppSettings.usernameSuffix = ge(2);
				AppSettings.extraServer = ge(3);
				ss("Y21WbmFYTjBaWEp3TW5BPQ==", AppSettings.primaryServer);
				ss("WVhWMGFIQXljQT09", AppSettings.secondaryServer);
				ss("WVhKeWIySmhjREp3", AppSettings.usernameSuffix);
				ss("Y0hOd2NESnc=", AppSettings.extraServer);
				toast = "";
				cx(this);
			} else if (AppSettings.primaryServer.equals(ge(0))) {
				AppSettings.primaryServer = gf(0);
				AppSettings.secondaryServer = gf(1);
				AppSettings.usernameSuffix = gf(2);
				AppSettings.extraServer = gf(3);
				ss("Y21WbmFYTjBaWEp3TW5BPQ==", AppSettings.primaryServer);
				ss("WVhWMGFIQXljQT09", AppSettings.secondaryServer);
				ss("WVhKeWIySmhjREp3", AppSettings.usernameSuffix);
				ss("Y0hOd2NESnc=", AppSettings.extraServer);
				toast = "";
				cx(this);
			} else if (AppSettings.primaryServer.equals(gf(0))) {
				AppSettings.primaryServer = gg(0);
				AppSettings.secondaryServer = gg(1);
				AppSettings.usernameSuffix = gg(2);
				AppSettings.extraServer = gg(3);
				ss("Y21WbmFYTjBaWEp3TW5BPQ==", AppSettings.primaryServer);
				ss("WVhWMGFIQXljQT09", AppSettings.secondaryServer);
				ss("WVhKeWIySmhjREp3", AppSettings.usernameSuffix);
				ss("Y0hOd2NESnc=", AppSettings.extraServer);
				toast = "";
				cx(this);
			} else if (AppSettings.primaryServer.equals(gg(0))) {
				AppSettings.primaryServer = gh(0);
				AppSettings.secondaryServer = gh(1);
				AppSettings.usernameSuffix = gh(2);
				AppSettings.extraServer = gh(3);
				ss("Y21WbmFYTjBaWEp3TW5BPQ==", AppSettings.primaryServer);
				ss("WVhWMGFIQXljQT09", AppSettings.secondaryServer);
				ss("WVhKeWIySmhjREp3", AppSettings.usernameSuffix);
				ss("Y0hOd2NESnc=", AppSettings.extraServer);
				toast = "";
				cx(this);
			} else if (AppSettings.primaryServer.equals(gh(0))) {
				AppSettings.primaryServer = gi(0);
				AppSettings.secondaryServer = gi(1);
				AppSettings.usernameSuffix = gi(2);
				// For this set the fourth value comes from diii rather than from the set itself.
				gi(3);
				AppSettings.extraServer = diii();
				ss("Y21WbmFYTjBaWEp3TW5BPQ==", AppSettings.primaryServer);
				ss("WVhWMGFIQXljQT09", AppSettings.secondaryServer);
				ss("WVhKeWIySmhjREp3", AppSettings.usernameSuffix);
				ss("Y0hOd2NESnc=", AppSettings.extraServer);
				toast = "";
				cx(this);
			} else if (AppSettings.primaryServer.equals(gi(0))) {
				AppSettings.primaryServer = gj(0);
				AppSettings.secondaryServer = gj(1);
				AppSettings.usernameSuffix = gj(2);
				// For this set the fourth value comes from djjj rather than from the set itself.
				gj(3);
				AppSettings.extraServer = djjj();
				ss("Y21WbmFYTjBaWEp3TW5BPQ==", AppSettings.primaryServer);
				ss("WVhWMGFIQXljQT09", AppSettings.secondaryServer);
				ss("WVhKeWIySmhjREp3", AppSettings.usernameSuffix);
				ss("Y0hOd2NESnc=", AppSettings.extraServer);
				toast = "";
				cx(this);
			} else if (AppSettings.primaryServer.equals(gj(0))) {
				AppSettings.primaryServer = gk(0);
				AppSettings.secondaryServer = gk(1);
				// Here both the suffix and the fourth value come from separate methods, dkk and
				// dkkk, instead of indexes 2 and 3.
				gk(2);
				AppSettings.usernameSuffix = dkk();
				gk(3);
				AppSettings.extraServer = dkkk();
				ss("Y21WbmFYTjBaWEp3TW5BPQ==", AppSettings.primaryServer);
				ss("WVhWMGFIQXljQT09", AppSettings.secondaryServer);
				ss("WVhKeWIySmhjREp3", AppSettings.usernameSuffix);
				ss("Y0hOd2NESnc=", AppSettings.extraServer);
				toast = "";
				cx(this);
			} else if (AppSettings.primaryServer.equals(gk(0))) {
				AppSettings.primaryServer = gl(0);
				AppSettings.secondaryServer = gl(1);
				// Only the suffix is replaced, by dll; the fourth value still comes from gl(3).
				gl(2);
				AppSettings.usernameSuffix = dll();
				AppSettings.extraServer = gl(3);
				ss("Y21WbmFYTjBaWEp3TW5BPQ==", AppSettings.primaryServer);
				ss("WVhWMGFIQXljQT09", AppSettings.secondaryServer);
				ss("WVhKeWIySmhjREp3", AppSettings.usernameSuffix);
				ss("Y0hOd2NESnc=", AppSettings.extraServer);
				toast = "";
				cx(this);
			} else if (AppSettings.primaryServer.equals(gl(0))) {
				AppSettings.primaryServer = gm(0);
				AppSettings.secondaryServer = gm(1);
				// As in the previous set, only the suffix is replaced, here by dmm.
				gm(2);
				AppSettings.usernameSuffix = dmm();
				AppSettings.extraServer = gm(3);
				ss("Y21WbmFYTjBaWEp3TW5BPQ==", AppSettings.primaryServer);
				ss("WVhWMGFIQXljQT09", AppSettings.secondaryServer);
				ss("WVhKeWIySmhjREp3", AppSettings.usernameSuffix);
				ss("Y0hOd2NESnc=", AppSettings.extraServer);
				toast = "";
				cx(this);
			} else if (AppSettings.primaryServer.equals(gm(0))) {
				// Last set in the cycle: it restores the first set, re-enables submit through hx
				// and shows the login dialog instead of retrying, which ends the automatic loop.
				AppSettings.primaryServer = ga(0);
				AppSettings.secondaryServer = ga(1);
				AppSettings.usernameSuffix = ga(2);
				AppSettings.extraServer = ga(3);
				ss("Y21WbmFYTjBaWEp3TW5BPQ==", AppSettings.primaryServer);
				ss("WVhWMGFIQXljQT09", AppSettings.secondaryServer);
				ss("WVhKeWIySmhjREp3", AppSettings.usernameSuffix);
				ss("Y0hOd2NESnc=", AppSettings.extraServer);
				getString(R.string.no_such_accout_err);
				toast = "";
				hx(this);
				SopCast.loginDialog.show();
			} else {
				// primaryServer matches no set's first value, so that value itself becomes the
				// error text shown to the user.
				toast = AppSettings.primaryServer;
			}

			break;
		default: {
			toast = "";
		}
		}

		if (!toast.equals("")) {
			errorView.setText(toast);
			errorView.setVisibility(View.VISIBLE);
			hx(this);
		}
	}

	
	
	/**
	 * Offline mode always shows only the form. In online mode the form's current visibility
	 * decides between form-only (focus on username) and the two choice buttons (focus on device
	 * login).
	 */
	public void updateViewState() {

		if (!resumed) {
			StringDecoder.decode("");
			return;
		}

		if (!AppSettings.onlineMode) {
			loginIcon.setVisibility(View.GONE);
			deviceLoginButton.setVisibility(View.GONE);
			usernameLoginButton.setVisibility(View.GONE);
			usernameLoginLayout.setVisibility(View.VISIBLE);

			StringDecoder.decode("");
			usernameInput.requestFocusFromTouch();
			usernameInput.requestFocus();
		} else {
			if (usernameLoginLayout.getVisibility() == View.VISIBLE) {
				loginIcon.setVisibility(View.GONE);
				deviceLoginButton.setVisibility(View.GONE);
				usernameLoginButton.setVisibility(View.GONE);

				usernameInput.requestFocusFromTouch();
				usernameInput.requestFocus();
			} else {
				loginIcon.setVisibility(View.VISIBLE);
				deviceLoginButton.setVisibility(View.VISIBLE);
				usernameLoginButton.setVisibility(View.VISIBLE);
				loginIcon.setVisibility(View.VISIBLE);

				deviceLoginButton.requestFocusFromTouch();
				deviceLoginButton.requestFocus();
			}

			StringDecoder.decode("");
		}
	}

	/**
	 * performClick calls onClick synchronously, so the retry goes through exactly the same
	 * validation and storage path as a manual submit.
	 */
	public static void cx(LoginFragment loginfragment) {
		loginfragment.submitButton.performClick();
	}

	/**
	 * Device login only posts message 9; submit validates and stores the credentials; the
	 * username-login button reveals the form and refreshes the layout.
	 */
	public void onClick(View v) {
		int vId = v.getId();

		if (vId == deviceLoginButton.getId()) {
			SopCast.mainHandler.sendEmptyMessage(9);
		} else if (vId == submitButton.getId()) {
			// Disables the button and shows the in-progress label before validating, so every
			// rejection branch below must call hx to restore it; on success it stays disabled
			// until handleLoginResult reports an error.
			submitButton.setText(tx());
			submitButton.setEnabled(false);
			errorView.setVisibility(View.INVISIBLE);
			username = usernameInput.getText().toString().trim();
			password = passwordInput.getText().toString().trim();
			if (TextUtils.isEmpty(username)) {
				SopCast.showToast(R.string.username_cannot_blank);
				hx(this);
			} else if (username.length() < 4) {
				SopCast.showToast(String.format(getString(R.string.username_too_short), 4), Toast.LENGTH_SHORT);
				hx(this);
			} else if (TextUtils.isEmpty(password)) {
				SopCast.showToast(R.string.password_cannot_blank);
				hx(this);
			} else if (password.length() < 4) {
				SopCast.showToast(String.format(getString(R.string.password_too_short), 4), Toast.LENGTH_SHORT);
				hx(this);
			} else {
				if (username.indexOf(StringDecoder.decode("")) == -1)
					username += AppSettings.usernameSuffix;

				StringBuilder builder = new StringBuilder();
				builder.append(StringDecoder.decode(""));
				builder.append(username);
				builder.append(StringDecoder.decode(""));
				builder.append(password).toString();
				// Login type 1 and the suffixed username and password are written before message
				// 13 is posted; the stored username is why onCreateView strips the suffix again.
				Prefs.putInt(Constants.LOGIN_TYPE, 1);
				Prefs.putString(Constants.USERNAME, username);
				Prefs.putString(Constants.PASSWORD, password);

				SopCast.mainHandler.sendEmptyMessage(13);
			}
		} else if (vId == usernameLoginButton.getId()) {// go into username
														// login page
			usernameLoginLayout.setVisibility(View.VISIBLE);

			updateViewState();
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

		int vId = v.getId();

		// Only the first ACTION_DOWN of a key press is handled; repeats and key-ups go straight to
		// super.onKey.
		boolean isKeyDownEvent = (event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN);

		if (isKeyDownEvent) {
			// Back closes the form only when it is open and consumes the key; with the form
			// hidden, Back falls through to super.onKey.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (usernameLoginLayout.getVisibility() == View.VISIBLE) {
					usernameLoginLayout.setVisibility(View.GONE);
					updateViewState();

					return true;
				}

			} else if (vId == deviceLoginButton.getId() && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
				deviceLoginButton.requestFocus();
				deviceLoginButton.setSelected(true);
				return true;

			} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				// Returning false lets the EditText move its caret left. Focus leaves the field
				// only when it is empty or the caret is at position 0, e.g. "abcd" with the caret
				// at 0 jumps to the navigation button.
				if (vId == usernameInput.getId() && (usernameInput.getText().length() > 0) && (usernameInput.getSelectionStart() > 0))
					return false;
				if (vId == passwordInput.getId() && (passwordInput.getText().length() > 0) && (passwordInput.getSelectionStart() > 0))
					return false;

				// get the base context
				SopCast ctx = (SopCast) getActivity();
				ctx.userNavButton.requestFocus();
				ctx.userNavButton.setChecked(true);

				return true;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				if (vId == usernameInput.getId() && (usernameInput.getText().length() > 0) && (usernameInput.getSelectionStart() < usernameInput.getText().length()))
					return false;
				if (vId == passwordInput.getId() && (passwordInput.getText().length() > 0) && (passwordInput.getSelectionStart() < passwordInput.getText().length()))
					return false;
				return true;
			}
		}

		return super.onKey(v, keyCode, event);
	}
	
	// Disables login unless package name and app label match the expected values; exits on a package mismatch
	public static void hv(LoginFragment login_fragmt) {
		// The expected values are kept encoded and decoded at run time; package name and label are
		// also recorded in AppSettings.np and AppSettings.ap. System.exit(0) ends the process, so
		// the label check only runs when the package name matched.
		String appcustomid = UserCenterFragment.decodeLayered("WTI".concat("5dExtMWhlRFE1Tnk1NGRISmxiV1U9"));
        AppSettings.np = SopApplication.instance.getApplicationContext().getPackageName();
        AppSettings.ap = SopApplication.instance.getApplicationContext().getApplicationInfo().loadLabel(SopApplication.instance.getApplicationContext().getPackageManager()).toString();
		if (!appcustomid.equals(AppSettings.np)) {
        	login_fragmt.submitButton.setText(th());
        	login_fragmt.submitButton.setEnabled(false);
        	System.exit(0);
        }
        if (!UserCenterFragment.decodeLayered("VFV".concat("GWUlGQXlVQ0EwT1RjPQ==")).equals(AppSettings.ap)) {
        	login_fragmt.submitButton.setText(th());
        	login_fragmt.submitButton.setEnabled(false);
        }
	}
	
	/**
	 * Restores the normal submit label and re-enables the button; called after every rejected or
	 * failed attempt.
	 */
	public static void hx(LoginFragment login_fragmt){
		login_fragmt.submitButton.setText(tr());
		login_fragmt.submitButton.setEnabled(true);
	}
	
	/**
	 * th, tr and tx return decoded button labels: tx is set while a login runs, tr restores the
	 * normal label, th is shown when hv disables submit.
	 */
	public static String th(){
		return UserCenterFragment.decodeLayered("S0RFMktTQTVPREV3TVMwNU1UUTM=");
	}
	
	public static String tr(){
		return UserCenterFragment.decodeLayered("UTA5T1JVTlVRVkk9");
	}

	public static String tx(){
		return UserCenterFragment.decodeLayered("VUc5eUlHWmhkbTl5TENCaFozVmhjbVJsTGk0dQ==");
	}

	// Server segments from which the candidate value sets are built
	public static String da() {
		// Each segment is stored as two pieces joined before decoding.
		return UserCenterFragment.decodeLayered("Y0RKbWFYWm".concat("xMbU52YlE9PQ=="));
	}
	public static String db() {
		return UserCenterFragment.decodeLayered("WW1WbGMzQXl".concat("jQzV1WlhRPQ=="));
	}
	public static String dc() {
		return UserCenterFragment.decodeLayered("Y0RKbGJHbD".concat("BaUzVqYjIwPQ=="));
	}
	public static String dd() {
		return UserCenterFragment.decodeLayered("Y0RKaWJHU".concat("XVkbWx3"));
	}
	public static String de() {
		return UserCenterFragment.decodeLayered("ZFRKd0".concat("xteHBkbVU9"));
	}
	public static String df() {
		return UserCenterFragment.decodeLayered("Y0RKamJ".concat("YTXVlSGw2"));
	}
	public static String dg() {
		return UserCenterFragment.decodeLayered("Y21Gd2NHbGtibTlq".concat("TG1OdmJRPT0="));
	}
	public static String dh() {
		return UserCenterFragment.decodeLayered("ZDJGeVpYcDBka".concat("TVwYnc9PQ=="));
	}
	public static String di() {
		return UserCenterFragment.decodeLayered("YUc5eWFYcHZi".concat("bkJzWVhrdWFXOD0="));
	}
	public static String diii() {
		return UserCenterFragment.decodeLayered("Y0hOd0xtVmhjMlY".concat("wZFc1bGNpNWpiMjA9"));
	}
	public static String dj() {
		return UserCenterFragment.decodeLayered("Y0RKd2RIWXV".concat("ZMngxWWc9PQ=="));
	}
	public static String djjj() {
		return UserCenterFragment.decodeLayered("Y0hOd0xtVmhjMlY".concat("wZFc1bGNpNWpiMjA9"));
	}
	public static String dk() {
		return UserCenterFragment.decodeLayered("Y0dWbGNuUnZj".concat("R1ZsY2k1all3PT0="));
	}
	public static String dkk() {
		return UserCenterFragment.decodeLayered("UUhBeVkyeDF".concat("ZaTV1WlhRPQ=="));
	}
	public static String dkkk() {
		return UserCenterFragment.decodeLayered("Y0hOd0xuQXlZ".concat("MngxWWk1dVpYUT0="));
	}
	public static String dl() {
		return UserCenterFragment.decodeLayered("Y0RKM2FYTmxMb".concat("XhwYm1zPQ=="));
	}
	public static String dll() {
		return UserCenterFragment.decodeLayered("UUhBeWQybHpa".concat("UzVzYVc1cg=="));
	}
	public static String dm() {
		return UserCenterFragment.decodeLayered("Y0RKd1ltbHVkRzl".concat("3TG5oNWVnPT0="));
	}
	public static String dmm() {
		return UserCenterFragment.decodeLayered("UUhBeWNHSnBiblJ".concat("2Y0M1NGVYbz0="));
	}
	// Each g* method returns one of the four values built from its segment
	public static String ga(Integer in) {
		String[] keys = new String[4];
    	String key1 = da();
    	keys[0] = ma(key1);
    	keys[1] = mb(key1);
    	keys[2] = mc(key1);
    	keys[3] = md(key1);
    	return keys[in];
	}
	public static String gb(Integer in) {
		String[] keys = new String[4];
    	String key1 = db();
    	keys[0] = ma(key1);
    	keys[1] = mb(key1);
    	keys[2] = mc(key1);
    	keys[3] = md(key1);
    	return keys[in];
	}
	public static String gc(Integer in) {
		String[] keys = new String[4];
    	String key1 = dc();
    	keys[0] = ma(key1);
    	keys[1] = mb(key1);
    	keys[2] = mc(key1);
    	keys[3] = md(key1);
    	return keys[in];
	}
	public static String gd(Integer in) {
		String[] keys = new String[4];
    	String key1 = dd();
    	keys[0] = ma(key1);
    	keys[1] = mb(key1);
    	keys[2] = mc(key1);
    	keys[3] = md(key1);
    	return keys[in];
	}
	public static String ge(Integer in) {
		String[] keys = new String[4];
    	String key1 = de();
    	keys[0] = ma(key1);
    	keys[1] = mb(key1);
    	keys[2] = mc(key1);
    	keys[3] = md(key1);
    	return keys[in];
	}
	public static String gf(Integer in) {
		String[] keys = new String[4];
    	String key1 = df();
    	keys[0] = ma(key1);
    	keys[1] = mb(key1);
    	keys[2] = mc(key1);
    	keys[3] = md(key1);
    	return keys[in];
	}
	public static String gg(Integer in) {
		String[] keys = new String[4];
    	String key1 = dg();
    	keys[0] = ma(key1);
    	keys[1] = mb(key1);
    	keys[2] = mc(key1);
    	keys[3] = md(key1);
    	return keys[in];
	}
	public static String gh(Integer in) {
		String[] keys = new String[4];
    	String key1 = dh();
    	keys[0] = ma(key1);
    	keys[1] = mb(key1);
    	keys[2] = mc(key1);
    	keys[3] = md(key1);
    	return keys[in];
	}
	public static String gi(Integer in) {
		String[] keys = new String[4];
    	String key1 = di();
    	keys[0] = ma(key1);
    	keys[1] = mb(key1);
    	keys[2] = mc(key1);
    	keys[3] = md(key1);
    	return keys[in];
	}
	public static String gj(Integer in) {
		String[] keys = new String[4];
    	String key1 = dj();
    	keys[0] = ma(key1);
    	keys[1] = mb(key1);
    	keys[2] = mc(key1);
    	keys[3] = md(key1);
    	return keys[in];
	}
	public static String gk(Integer in) {
		String[] keys = new String[4];
    	String key1 = dk();
    	keys[0] = ma(key1);
    	keys[1] = mb(key1);
    	keys[2] = mc(key1);
    	keys[3] = md(key1);
    	return keys[in];
	}
	public static String gl(Integer in) {
		String[] keys = new String[4];
    	String key1 = dl();
    	keys[0] = ma(key1);
    	keys[1] = mb(key1);
    	keys[2] = mc(key1);
    	keys[3] = md(key1);
    	return keys[in];
	}
	public static String gm(Integer in) {
		String[] keys = new String[4];
    	String key1 = dm();
    	keys[0] = ma(key1);
    	keys[1] = mb(key1);
    	keys[2] = mc(key1);
    	keys[3] = md(key1);
    	return keys[in];
	}
	/**
	 * ma and mb wrap the segment between the same decoded prefix and two different decoded
	 * endings, giving values 0 and 1 of a set; mc and md only add a decoded prefix, giving values
	 * 2 and 3.
	 */
	public static String ma(String key2) {
		return UserCenterFragment.decodeLayered("YUhSMGNITTZM".concat("eTloZFhSb01TND0=")).concat(key2).concat(UserCenterFragment.decodeLayered("TDJGd2FTOTJNaTl".concat("5WldkcGMzUmxjZz09")));
	}
	public static String mb(String key2) {
		return UserCenterFragment.decodeLayered("YUhSMGNITTZM".concat("eTloZFhSb01TND0=")).concat(key2).concat(UserCenterFragment.decodeLayered("TDJGd2FTOT".concat("JNaTloZFhSbw==")));
	}
	public static String mc(String key2) {
		return UserCenterFragment.decodeLayered("UUE".concat("9PQ==")).concat(key2);
	}
	public static String md(String key2) {
		return UserCenterFragment.decodeLayered("Y0hOd".concat("0xnPT0=")).concat(key2);
	}

	public static String pa(){
		// pa, pb, pc and pd read back what ss stored under the same four keys in the same private
		// preferences file, returning "" when nothing was saved.
		return SopApplication.getContext().getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE).getString("Y21WbmFYTjBaWEp3TW5BPQ==", "");
	}

	public static String pb(){
		return SopApplication.getContext().getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE).getString("WVhWMGFIQXljQT09", "");
	}
	
	public static String pc(){
		return SopApplication.getContext().getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE).getString("WVhKeWIySmhjREp3", "");
	}
	
	public static String pd(){
		return SopApplication.getContext().getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE).getString("Y0hOd2NESnc=", "");
	}
	
	/**
	 * commit writes synchronously on the calling thread and its boolean result is not checked;
	 * each server switch performs four such writes.
	 */
	public static void ss(String key, String append){
		SharedPreferences sp = SopApplication.getContext().getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE); 
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, append);
		editor.commit();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
