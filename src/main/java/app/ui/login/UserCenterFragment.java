package app.ui.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.tv.core.AppSettings;
import app.tv.core.Constants;
import app.tv.core.StringDecoder;
import app.tv.core.data.AuthStore;
import app.tv.core.data.DataCleaner;
import app.tv.core.util.Prefs;

import app.ui.fragment.BaseFragment;
import app.ui.fragment.UserFragment;

import com.lzy.okgo.db.CacheManager;
import com.max497.xtreme.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.sopcast.android.SopCast;
import org.sopcast.android.beans.AuthInfo;

public class UserCenterFragment extends BaseFragment implements View.OnKeyListener, View.OnClickListener {

    public TextView username;
    public TextView userStatus;
    public TextView reseller;
    public TextView expireTime;
    public TextView expireNotice;
    public TextView phone;
    public TextView website;
    public TextView serviceName;
    public ImageView providerIcon;
    public Button logoutButton;
    public LinearLayout supportOptions;

    public RelativeLayout servicePeriodPanel;

    public boolean resumed = false;

    public UserCenterFragment() {

    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        StringDecoder.decode("");
        StringDecoder.decode("");
        updateServiceInfo();
    }

    public void updateServiceInfo() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (!resumed) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        AuthInfo authInfo = AuthStore.authInfo;
        if (authInfo != null && authInfo.service != null) {
            {
                String servname = AuthStore.authInfo.service.name;
                String res = AuthStore.authInfo.service.reseller;
                userStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.user_center_txt_color));
                AuthInfo.UserBean userBean = AuthStore.authInfo.user;
                if (userBean != null) {
                    if (userBean.user_name != null) {
                        username.setText(AuthStore.authInfo.user.user_name.replace(AppSettings.usernameSuffix, ""));
                    }
                    username.setSelected(true);
                    String status = getResources().getString(R.string.user_status_enabled);
                    if (AuthStore.authInfo.user.user_status == -1) {
                        status = getResources().getString(R.string.user_status_registered);
                    } else if (AuthStore.authInfo.user.user_status == 0) {
                        status = getResources().getString(R.string.user_status_disabled);
                        userStatus.setTextColor(Color.RED);
                    }
                    userStatus.setText(status);
                    String endTime;
                    if (AuthStore.authInfo.user.EndTime > 0) {
                        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
                        endTime = sdf.format(AuthStore.authInfo.user.EndTime);
                        expireTime.setText(endTime);
                        long now = System.currentTimeMillis() + Prefs.timeOffset;
                        long remain = (AuthStore.authInfo.user.EndTime - now) / 3600 / 1000;
                        int d = (int) (remain / 24L);
                        int h = (int) (remain % 24L);
                        if (d < 0) {
                            d = 0;
                        }
                        if (h < 0) {
                            h = 0;
                        }
                        if (d == 0) {
                            expireNotice.setText(String.format(getString(R.string.service_expire_info_hours), h));
                        } else {
                            expireNotice.setText(String.format(getString(R.string.service_expire_info), d));
                        }
                    }
                    else{
                        expireTime.setText(getResources().getString(R.string.nolimit));
                    }
                }
                if (AuthStore.authInfo.service.type == 1) {
                    expireNotice.setVisibility(View.VISIBLE);
                    expireNotice.setText(getResources().getString(R.string.demo_service));
                }

                servname = under("VFVGWUl", "GQXlVQT09");
                serviceName.setVisibility(View.VISIBLE);
                serviceName.setText(servname);

                res = under("VUdGamIzUmxJRU52", "YlhCc1pYUnY=");
                reseller.setVisibility(View.VISIBLE);
                reseller.setText(res);

                phone.setVisibility(View.VISIBLE);
                phone.setText(under("UTI5dWRHRjBaU", "0J2SUhObGRRPT0="));

                website.setVisibility(View.VISIBLE);
                website.setText(under("Vm1WdVp", "HVmtiM0k9"));

                providerIcon.setVisibility(View.VISIBLE);
                byte[] byteArray = Base64.decode(b.b.a.h.b.b_2.bt(), Base64.DEFAULT);
                Bitmap providerIcon = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                this.providerIcon.setImageBitmap(providerIcon);

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.userviewpager_loginsuccess, null);

        logoutButton = view.findViewById(R.id.logout);
        logoutButton.setOnClickListener(this);
        logoutButton.setOnKeyListener(this);

        serviceName = view.findViewById(R.id.service_name);
        providerIcon = view.findViewById(R.id.provider_icon_up);
        reseller = view.findViewById(R.id.reseller);

        username = view.findViewById(R.id.username);
        userStatus = view.findViewById(R.id.user_status);
        expireTime = view.findViewById(R.id.expire_time);
        expireNotice = view.findViewById(R.id.expire_notice);

        phone = view.findViewById(R.id.phone);
        website = view.findViewById(R.id.website);
        supportOptions = view.findViewById(R.id.supoption);

        servicePeriodPanel = view.findViewById(R.id.servie_period_panel);

        if (!AppSettings.showServicePeriod) {
            servicePeriodPanel.setVisibility(View.GONE);
        }

        if (!AppSettings.logoutEnabled){
            logoutButton.setVisibility(View.GONE);
            // without the logout button the service name takes focus and handles the keys
            serviceName.setFocusable(true);
            serviceName.setOnKeyListener(this);
        }

        return view;
    }

    public void setLogoutVisible(boolean isvisble){
        if (AppSettings.logoutEnabled &&  logoutButton != null && logoutButton.getVisibility() != View.VISIBLE && isvisble)
            logoutButton.setVisibility(View.VISIBLE);
        if (AppSettings.logoutEnabled && logoutButton != null && logoutButton.getVisibility() == View.VISIBLE && !isvisble)
            logoutButton.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.logout) {
            CacheManager.CacheManagerHolder.instance.clear();
            SopCast.session.reset();
            DataCleaner.cachedData = null;

            AuthStore.authInfo = null;
            Prefs.remove(Constants.PASSWORD);
            Prefs.remove(Constants.USERNAME);
            Prefs.remove(Constants.LOGIN_TYPE);
            Prefs.remove(Constants.LOGIN_RESULT);
            Prefs.remove(Constants.DEVICE_ID);
            Prefs.clearAll();

            SopCast act = (SopCast) getActivity();

            SopCast.mainHandler.sendEmptyMessage(83);

            act.mainPager.setCurrentItem(Constants.LOGIN_TAB_INDEX);
            ((UserFragment) act.pagerAdapter.userPage).userCenterPage.setLogoutVisible(false);
            ((UserFragment) act.pagerAdapter.userPage).loginPager.setCurrentItem(Constants.tabPositions[0]);
            ((UserFragment) act.pagerAdapter.userPage).loginPage.updateViewState();
            ((UserFragment) act.pagerAdapter.userPage).loginPage.passwordInput.setText("");

            String passw2Save = LoginFragment.ga(0);
            AppSettings.primaryServer = passw2Save;
            LoginFragment.ss("Y21WbmFYTjBaWEp3TW5BPQ==", passw2Save);

            passw2Save = LoginFragment.ga(1);
            AppSettings.secondaryServer = passw2Save;
            LoginFragment.ss("WVhWMGFIQXljQT09", passw2Save);

            passw2Save = LoginFragment.ga(2);
            AppSettings.usernameSuffix = passw2Save;
            LoginFragment.ss("WVhKeWIySmhjREp3", passw2Save);

            passw2Save = LoginFragment.ga(3);
            AppSettings.extraServer = passw2Save;
            LoginFragment.ss("Y0hOd2NESnc=", passw2Save);

            System.exit(0);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int id = v.getId();

        boolean down = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        if (down) {
            if (id == R.id.logout && (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
                logoutButton.requestFocus();
                logoutButton.setSelected(true);
                return true;
            }

            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                SopCast act = (SopCast) getActivity();
                act.userNavButton.requestFocus();
                act.userNavButton.setChecked(true);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return true;
            }
        }
        return super.onKey(v, keyCode, event);
    }

    // joins the two parts and decodes the result
    public static String under(String v1, String v2) {
        String b64 = v1 + v2;
        return decodeLayered(b64);
    }

    // Base64 is applied twice
    public static String decodeLayered(String b64) {
        return new String(Base64.decode(new String(Base64.decode(b64, 0)), 0));
    }

    public static void restoreSettings() {

        String passw2Save = LoginFragment.pa();
        if (passw2Save != null && !"".equals(passw2Save)) {

            passw2Save = LoginFragment.pa();
            AppSettings.primaryServer = passw2Save;

            passw2Save = LoginFragment.pb();

            AppSettings.secondaryServer = passw2Save;

            passw2Save = LoginFragment.pc();

            AppSettings.usernameSuffix = passw2Save;

            passw2Save = LoginFragment.pd();
            AppSettings.extraServer = passw2Save;

        }
    }


}
