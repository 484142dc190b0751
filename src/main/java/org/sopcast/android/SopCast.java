/*
 * Main activity that shows four pages in a pager steered by a column of menu buttons, plays
 * streams in a full-screen VideoView and talks to the server. Work arriving from other code goes
 * through mainHandler: 9 and 13 sign in, 80 and 83 start and stop playback, and 105 puts focus
 * back into the VOD page. A successful sign-in fills session, and only then does loadContent fetch
 * content with the session token. A menu button that gains focus clicks itself, D-pad right enters
 * the page, and BACK during playback brings the menu back.
 */
package org.sopcast.android;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.tv.core.AppSettings;
import app.tv.core.AppVersion;
import app.tv.core.Constants;
import app.tv.core.StringDecoder;
import app.tv.core.adapter.TabPagerAdapter;
import app.tv.core.data.AppConfig;
import app.tv.core.data.AuthStore;
import app.tv.core.data.ChannelRepository;
import app.tv.core.data.DataCleaner;
import app.tv.core.data.EpgStore;
import app.tv.core.util.DiskCache;
import app.tv.core.util.Prefs;
import app.ui.fragment.LiveMenuFragment;
import app.ui.fragment.SettingFragment;
import app.ui.fragment.UserFragment;
import app.ui.fragment.VodFragment;
import app.ui.login.UserCenterFragment;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.max497.xtreme.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.sopcast.android.beans.AuthInfo;
import org.sopcast.android.view.MyViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// The launcher activity: the left menu, the pager of the four pages, the player and the server requests.
public class SopCast extends FragmentActivity implements Handler.Callback, View.OnFocusChangeListener, View.OnClickListener, View.OnKeyListener {
    /**
     * Runs on the main looper with handleMessage below as its callback; it is set in onCreate, so
     * it is null before the activity exists.
     */
    public static Handler mainHandler;
    /**
     * Set to true by LevelDialogListener when the adult-channel warning is accepted; false at
     * start.
     */
    public static boolean restrictedUnlocked = false;
    public static boolean tvMode = false;
    public static Dialog loginDialog;
    /**
     * Filled by onLoginAnswer after a code-0 answer and read by load for every content request.
     */
    public static Session session = new Session();
    public static DiskCache diskCache;
    // the bundle of the stream that plays
    public static Bundle playing;

    public RadioButton liveNavButton;
    public RadioButton vodNavButton;
    public RadioButton userNavButton;
    public RadioButton settingNavButton;
    /**
     * Same order as pages, so button i stands for page i of the pager; onClick and onKeyDown rely
     * on this.
     */
    public RadioButton[] menuButtons;
    public MyViewPager mainPager;
    public TabPagerAdapter pagerAdapter;
    public List<Fragment> pages;
    public View content;
    public VideoView videoView;

    // what the requests after a sign-in need
    public static class Session {
        public String base;
        public String token;

        public void reset() {
            base = null;
            token = null;
        }
    }

    interface Loaded {
        void on(String body) throws JSONException;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainHandler = new Handler(Looper.getMainLooper(), this);
        tvMode = getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
        diskCache = new DiskCache(new File(getCacheDir(), "disk_cache"));
        UserCenterFragment.restoreSettings();
        setContentView(R.layout.activity_main);
        content = findViewById(R.id.main_content);
        videoView = findViewById(R.id.player_view);
        liveNavButton = findViewById(R.id.menu_live);
        vodNavButton = findViewById(R.id.menu_vod);
        settingNavButton = findViewById(R.id.menu_setting);
        userNavButton = findViewById(R.id.menu_user);
        menuButtons = new RadioButton[]{liveNavButton, vodNavButton, settingNavButton, userNavButton};
        for (RadioButton button : menuButtons) {
            button.setOnFocusChangeListener(this);
            button.setOnClickListener(this);
            button.setOnKeyListener(this);
        }

        pages = new ArrayList<>();
        pages.add(new LiveMenuFragment());
        pages.add(new VodFragment());
        pages.add(new SettingFragment());
        pages.add(new UserFragment());
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), pages);
        // This page is later cast to UserFragment in onLoginAnswer and onKey, so the index must
        // point at the UserFragment entry.
        pagerAdapter.userPage = pages.get(Constants.LOGIN_TAB_INDEX);
        mainPager = findViewById(R.id.main_pager);
        // A limit equal to the page count keeps every page's fragment and views alive, which onKey
        // and message 105 need when they reach into pages that are not on screen.
        mainPager.setOffscreenPageLimit(pages.size());
        mainPager.setAdapter(pagerAdapter);
        liveNavButton.setChecked(true);
        liveNavButton.requestFocus();

        loginDialog = new AlertDialog.Builder(this).setMessage(R.string.no_such_accout_err)
                .setPositiveButton(R.string.close, null).create();

        // sign in again the way the last sign-in went
        int loginType = Prefs.getInt(Constants.LOGIN_TYPE, 0);
        // LOGIN_TYPE 1 re-runs the user-name sign-in (13), 2 the device sign-in (9), and 0 or any
        // other value does nothing; the message is handled after onCreate returns.
        if (loginType == 1) {
            mainHandler.sendEmptyMessage(13);
        } else if (loginType == 2) {
            mainHandler.sendEmptyMessage(9);
        }
    }

    public static void showToast(int resId) {
        Toast.makeText(SopApplication.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String text, int duration) {
        Toast.makeText(SopApplication.getContext(), text, duration).show();
    }

    // plays the current stream again in the player now chosen
    public static void onPlayerChanged() {
        // Nothing happens when no stream is playing; otherwise the same bundle goes back through
        // message 80, which stops and restarts playback.
        if (playing != null) {
            Message message = Message.obtain(mainHandler, 80);
            message.setData(playing);
            mainHandler.sendMessage(message);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 9:
                // Stored first so the next start picks the device sign-in again; a null ANDROID_ID
                // is sent as an empty value.
                Prefs.putInt(Constants.LOGIN_TYPE, 2);
                String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                signIn("device=" + (deviceId == null ? "" : Uri.encode(deviceId)));
                break;
            case 13:
                // User name and password are read from Prefs and URL-encoded; missing ones are
                // sent as empty strings.
                signIn("user=" + Uri.encode(Prefs.getString(Constants.USERNAME, "")) + "&pass=" + Uri.encode(Prefs.getString(Constants.PASSWORD, "")));
                break;
            case 80:
                // the player stand-in: a VideoView that fills the screen; BACK brings the menu back
                playing = msg.getData();
                // Stops any earlier stream first; the URI comes from the bundle under a key read
                // through StringDecoder.
                videoView.stopPlayback();
                videoView.setVideoURI(Uri.parse(String.valueOf(playing.getString(StringDecoder.decode("")))));
                videoView.start();
                // Hiding the menu content leaves the video full screen until BACK in onKeyDown or
                // message 83.
                content.setVisibility(View.GONE);
                break;
            case 83:
                playing = null;
                videoView.stopPlayback();
                content.setVisibility(View.VISIBLE);
                break;
            case 105:
                VodFragment vod = (VodFragment) pages.get(1);
                // Focus goes back to where VodFragment.focusArea says the user was; any area other
                // than the three tested lands on the channel list.
                if (VodFragment.focusArea == Constants.FocusArea.DEFAULT) {
                    vodNavButton.requestFocus();
                } else if (VodFragment.focusArea == Constants.FocusArea.SEARCH_PANEL) {
                    vod.searchBtn.requestFocus();
                } else if (VodFragment.focusArea == Constants.FocusArea.GROUP_LIST) {
                    vod.groupList.requestFocus();
                } else {
                    VodFragment.channelList.requestFocus();
                }
                break;
            default:
                // Unknown messages return false, so Handler passes them on to its own
                // handleMessage.
                return false;
        }
        return true;
    }

    // signs in at the server that Settings chose; the answer's code goes to Prefs LOGIN_RESULT for the login page
    public void signIn(String query) {
        String[] servers = {AppSettings.primaryServer, AppSettings.secondaryServer, AppSettings.extraServer};
        // The stored choice is taken modulo the server count: 0 or 3 picks primaryServer and 4
        // picks secondaryServer; the preference key comes from StringDecoder.
        final String server = servers[Prefs.getInt(StringDecoder.decode(""), 0) % servers.length];
        // NO_CACHE makes every sign-in reach the server, and both outcomes end in onLoginAnswer
        // with the server that was used.
        new GetRequest<String>(server + "?" + query).cacheMode(CacheMode.NO_CACHE).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                onLoginAnswer(server, response.body());
            }

            @Override
            public void onError(Response<String> response) {
                onLoginAnswer(server, null);
            }
        });
    }

    public void onLoginAnswer(String server, String body) {
        // -1 stands for no answer, unparsable JSON or a missing field; a JSONException after code
        // 0 was read turns it back to -1.
        int code = -1;
        if (body != null) {
            try {
                JSONObject json = new JSONObject(body);
                code = json.getInt("code");
                if (code == 0) {
                    AuthStore.authInfo = new AuthInfo(json.getJSONObject("auth"));
                    // Server time minus local milliseconds: a server value of 1000500 against a
                    // local 1000000 gives 500.
                    Prefs.timeOffset = json.getLong("time") - System.currentTimeMillis();
                    Uri uri = Uri.parse(server);
                    // Only the scheme and authority are kept, so load can append paths such as
                    // /live to the server root.
                    session.base = uri.getScheme() + "://" + uri.getEncodedAuthority();
                    session.token = json.getString("token");
                }
            } catch (JSONException e) {
                code = -1;
            }
        }
        // Written before handleLoginResult is called, so the result is already stored when the
        // login page handles it.
        Prefs.putInt(Constants.LOGIN_RESULT, code);
        UserFragment user = (UserFragment) pagerAdapter.userPage;
        user.loginPage.handleLoginResult();
        // Only a success switches to the user-center tab, shows logout and loads the content.
        if (code == 0) {
            user.loginPager.setCurrentItem(Constants.tabPositions[1]);
            user.userCenterPage.setLogoutVisible(true);
            user.userCenterPage.updateServiceInfo();
            loadContent();
        }
    }

    // the live list with its EPG, the VOD list and the update info
    public void loadContent() {
        // /epg is requested only after /live has arrived and DataCleaner has loaded it, and the
        // live menu relists its groups only once the EPG is in; /vod and /update run
        // independently.
        load("/live", body -> {
            DataCleaner.load(body);
            load("/epg", epg -> {
                EpgStore.load(epg);
                LiveMenuFragment.handler.sendEmptyMessage(1);
            });
        });
        load("/vod", body -> {
            ChannelRepository.load(body);
            VodFragment.handler.sendEmptyMessage(1);
        });
        load("/update", body -> {
            AppConfig.updateInfo = new AppConfig.UpdateInfo(new JSONObject(body));
            // The update dialog appears only when the server's release versionCode is greater than
            // the running one.
            if (AppConfig.updateInfo.release.versionCode > AppVersion.versionCode) {
                ((SettingFragment) pages.get(2)).showUpdateDialog();
            }
        });
    }

    void load(String path, final Loaded loaded) {
        // Uses session.base and session.token, so it needs a successful sign-in first; the token
        // is URL-encoded into the query.
        new GetRequest<String>(session.base + path + "?token=" + Uri.encode(session.token))
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    loaded.on(response.body());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // a menu button shows its page
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            v.performClick();
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < menuButtons.length; i++) {
            if (menuButtons[i] == v) {
                menuButtons[i].setChecked(true);
                mainPager.setCurrentItem(i, false);
            }
        }
    }

    // D-pad right goes into the page
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Anything but a right-key press returns false, so normal focus movement goes on.
        if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        int page = mainPager.getCurrentItem();
        if (page == 0) {
            LiveMenuFragment live = (LiveMenuFragment) pages.get(0);
            live.groupListView.requestFocus();
            live.focusState = Constants.FocusArea.GROUP;
        } else if (page == 1) {
            ((VodFragment) pages.get(1)).searchBtn.requestFocus();
        } else if (page == 2) {
            ((SettingFragment) pages.get(2)).firstFocusView.requestFocus();
        } else {
            UserFragment user = (UserFragment) pages.get(Constants.LOGIN_TAB_INDEX);
            // On the login tab, the login page places focus itself through updateViewState; on the
            // user-center tab, the logout button takes it.
            if (user.loginPager.getCurrentItem() == Constants.tabPositions[0]) {
                user.loginPage.updateViewState();
            } else {
                user.userCenterPage.logoutButton.requestFocus();
            }
        }
        // Returning true consumes the key, so the default focus search does not move focus again.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the video covers the screen, BACK only shows the menu again and focuses the button
        // of the current page; playback is not stopped here.
        if (keyCode == KeyEvent.KEYCODE_BACK && content.getVisibility() != View.VISIBLE) {
            content.setVisibility(View.VISIBLE);
            menuButtons[mainPager.getCurrentItem()].requestFocus();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
