/*
 * Builds a remote-driven settings screen of option rows, each a RelativeLayout for which this
 * fragment is the click, key and focus listener. onCreateView fills each row's label list, reads
 * the stored choice from Prefs to show its label, and hides rows according to AppSettings flags.
 * onClick advances a row's choice and writes it back to Prefs; the clear-data row instead empties
 * the caches and queues refresh messages to the live menu and VOD handlers. showUpdateDialog
 * presents the release in AppConfig.updateInfo, and the static startDownload and startInstall
 * forward to downloadFile and installApk, which fetch a package and hand it to the system
 * installer.
 */
package app.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.tv.core.AppSettings;
import app.tv.core.AppVersion;
import app.tv.core.StringDecoder;
import app.tv.core.data.AppConfig;
import app.tv.core.data.CacheStore;
import app.tv.core.data.ChannelRepository;
import app.tv.core.data.DataCleaner;
import app.tv.core.util.LimitedCache;
import app.tv.core.util.Prefs;
import app.ui.dialog.DialogBuilder;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.request.GetRequest;
import com.max497.xtreme.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.sopcast.android.SopCast;

/**
 * One listener instance serves every row, so each callback dispatches on the view id rather than
 * on the view object.
 */
public class SettingFragment extends BaseFragment implements View.OnKeyListener, View.OnClickListener, View.OnFocusChangeListener {
    public static final String TAG = StringDecoder.decode("");
    public AppConfig appConfig;
    public View rootView;
    /**
     * Top row of the list; onKey consumes D-pad up on it so focus cannot move upward out of the
     * settings list.
     */
    public RelativeLayout firstFocusView;

    public RelativeLayout playerBg;
    public TextView playerText;
    public ImageView playerLeft;
    public ImageView playerRight;
    /**
     * onClick increments this without wrapping and applies modulo only to the label and stored
     * value, e.g. with two players a count of 3 shows and stores index 1.
     */
    public int playerIndex = 0;
    public ArrayList<String> playerNames;

    public RelativeLayout mediaTypeBg;
    public TextView mediaTypeText;
    public int mediaTypeIndex = 0;
    public ArrayList<String> mediaTypeNames;

    public RelativeLayout vodConnTypeBg;
    public TextView vodConnTypeText;
    public ImageView vodConnTypeLeft;
    public ImageView vodConnTypeRight;
    public int vodConnTypeIndex = 0;
    public ArrayList<String> vodConnTypeNames;

    public RelativeLayout serverBg;
    public TextView serverText;
    public ImageView serverLeft;
    public ImageView serverRight;
    public int serverIndex = 0;
    public ArrayList<String> serverNames;

    public RelativeLayout autoStartBg;
    public TextView autoStartText;
    public ImageView autoStartLeft;
    public ImageView autoStartRight;
    /**
     * Maps onto autoStartNames by position: true picks index 0 (on), false picks index 1 (off).
     */
    public boolean autoStartEnabled = false;
    public ArrayList<String> autoStartNames;

    public RelativeLayout clearDataBg;

    public RelativeLayout updateBg;
    public TextView updateText;

    public RelativeLayout aboutUsBg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the fragment framework attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_setting, null);

        //power on state(自动开启设置)
        autoStartNames = new ArrayList<>();
        // Order matters: onClick selects index 0 for enabled and index 1 for disabled.
        autoStartNames.add(getString(R.string.auto_start_on));
        autoStartNames.add(getString(R.string.auto_start_off));

        this.autoStartBg = (RelativeLayout) rootView.findViewById(R.id.auto_start_bg);
        this.autoStartLeft = (ImageView) rootView.findViewById(R.id.poweron_left);
        this.autoStartRight = (ImageView) rootView.findViewById(R.id.poweron_right);
        this.autoStartText = (TextView) rootView.findViewById(R.id.poweron_text);

        this.autoStartBg.setOnClickListener(this);
        this.autoStartBg.setOnKeyListener(this);
        this.autoStartBg.setOnFocusChangeListener(this);

        // Falls back to AppSettings.autoStartDefault when nothing has been stored yet.
        this.autoStartEnabled = Prefs.getBoolean(StringDecoder.decode(""), AppSettings.autoStartDefault);
        if (autoStartEnabled) {
            this.autoStartText.setText(R.string.auto_start_on);
        } else {
            this.autoStartText.setText(R.string.auto_start_off);
        }


        //server
        serverNames = new ArrayList<>();
        // Three entries, so a stored server index must be 0, 1 or 2; the get below uses it without
        // a range check.
        serverNames.add(getString(R.string.server_main));
        serverNames.add(getString(R.string.server_bk) + StringDecoder.decode(""));
        serverNames.add(getString(R.string.server_bk) + StringDecoder.decode(""));

        this.serverBg = (RelativeLayout) rootView.findViewById(R.id.server_bg);
        this.serverText = (TextView) rootView.findViewById(R.id.server_text);
        this.serverLeft = (ImageView) rootView.findViewById(R.id.server_left);
        this.serverRight = (ImageView) rootView.findViewById(R.id.server_right);

        this.serverBg.setOnClickListener(this);
        this.serverBg.setOnKeyListener(this);
        this.serverBg.setOnFocusChangeListener(this);

        this.serverIndex = Prefs.getInt(StringDecoder.decode(""), 0);
        this.serverText.setText(this.serverNames.get(serverIndex));

        // Hiding only removes the row from layout and focus; its listeners stay attached.
        if (!AppSettings.serverEnabled) {
            serverBg.setVisibility(View.GONE);
        }

        //media type
        mediaTypeNames = new ArrayList<>();
        mediaTypeNames.add(StringDecoder.decode(""));
        mediaTypeNames.add(StringDecoder.decode(""));

        this.mediaTypeBg = (RelativeLayout) rootView.findViewById(R.id.media_type_bg);
        this.mediaTypeText = (TextView) rootView.findViewById(R.id.media_type_text);
        ImageView mediaTypeLeft = (ImageView) rootView.findViewById(R.id.media_type_left);
        ImageView mediaTypeRight = (ImageView) rootView.findViewById(R.id.media_type_right);

        this.mediaTypeBg.setOnClickListener(this);
        this.mediaTypeBg.setOnKeyListener(this);
        this.mediaTypeBg.setOnFocusChangeListener(this);

        // Read and shown even though the row is hidden below, so the label matches the stored
        // value if the row is made visible.
        this.mediaTypeIndex = Prefs.getInt(StringDecoder.decode(""), 0);
        this.mediaTypeText.setText(this.mediaTypeNames.get(mediaTypeIndex));

        // The media type row is always hidden here and no later step shows it again.
        this.mediaTypeBg.setVisibility(View.GONE);

        //vod connection type
        vodConnTypeNames = new ArrayList<>();
        vodConnTypeNames.add(getString(R.string.vod_conn_type_auto));
        vodConnTypeNames.add(getString(R.string.vod_conn_type_tcp));
        vodConnTypeNames.add(getString(R.string.vod_conn_type_udp));

        this.vodConnTypeBg = (RelativeLayout) rootView.findViewById(R.id.vod_conn_type_bg);
        this.vodConnTypeText = (TextView) rootView.findViewById(R.id.vod_conn_type_text);
        this.vodConnTypeLeft = (ImageView) rootView.findViewById(R.id.vod_conn_type_left);
        this.vodConnTypeRight = (ImageView) rootView.findViewById(R.id.vod_conn_type_right);

        this.vodConnTypeBg.setOnClickListener(this);
        this.vodConnTypeBg.setOnKeyListener(this);
        this.vodConnTypeBg.setOnFocusChangeListener(this);

        // The stored index must lie in 0–2 for the three connection types listed above.
        this.vodConnTypeIndex = Prefs.getInt(StringDecoder.decode(""), 0);
        this.vodConnTypeText.setText(this.vodConnTypeNames.get(vodConnTypeIndex));

        // Always hidden here; the vodConnTypeEnabled check further down can only hide it again,
        // never show it.
        this.vodConnTypeBg.setVisibility(View.GONE);

        //player
        playerNames = new ArrayList<>();
        playerNames.add(getString(R.string.player_system));
        playerNames.add(getString(R.string.player_exo));

        this.playerBg = (RelativeLayout) rootView.findViewById(R.id.player_bg);
        this.playerText = (TextView) rootView.findViewById(R.id.player_text);
        this.playerLeft = (ImageView) rootView.findViewById(R.id.player_left);
        this.playerRight = (ImageView) rootView.findViewById(R.id.player_right);

        this.playerBg.setOnClickListener(this);
        this.playerBg.setOnKeyListener(this);
        this.playerBg.setOnFocusChangeListener(this);

        // The default comes from AppSettings.playerDefault and must be 0 or 1, the two positions
        // in playerNames.
        this.playerIndex = Prefs.getInt(StringDecoder.decode(""), AppSettings.playerDefault);
        this.playerText.setText(playerNames.get(playerIndex));


        //clear cache data
        this.clearDataBg = (RelativeLayout) rootView.findViewById(R.id.clear_data_bg);
        this.clearDataBg.setOnKeyListener(this);
        this.clearDataBg.setOnClickListener(this);
        this.clearDataBg.setOnFocusChangeListener(this);


        //update
        this.updateBg = (RelativeLayout) rootView.findViewById(R.id.update_bg);
        this.updateText = (TextView) rootView.findViewById(R.id.update_text);

        String currentVersion = getContext().getResources().getString(R.string.current_version);

        // The row shows the current-version label, a decoded separator, then
        // AppVersion.versionName.
        this.updateText.setText(currentVersion + StringDecoder.decode("") + AppVersion.versionName);

        this.updateBg.setOnKeyListener(this);
        this.updateBg.setOnClickListener(this);
        this.updateBg.setOnFocusChangeListener(this);


        //about us
        this.aboutUsBg = (RelativeLayout) rootView.findViewById(R.id.aboutus_bg);
        this.aboutUsBg.setOnKeyListener(this);
        this.aboutUsBg.setOnClickListener(this);
        this.aboutUsBg.setOnFocusChangeListener(this);

        // The about row stays hidden unless AppSettings.aboutUsVisible turns it back on below.
        this.aboutUsBg.setVisibility(View.GONE);

        //common
        this.firstFocusView = autoStartBg;

        if (!AppSettings.vodConnTypeEnabled) {
            this.vodConnTypeBg.setVisibility(View.GONE);
        }

        if (AppSettings.aboutUsVisible) {
            this.aboutUsBg.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    @Override
    public void onClick(View v) {
        // A click on the update row matches none of the branches, so it does nothing here.
        int id = v.getId();
        if (id == playerBg.getId()) {
            // The label and the stored value use the wrapped index, e.g. playerIndex 2 with two
            // players stores and shows entry 0.
            playerIndex++;
            playerText.setText(playerNames.get(playerIndex % playerNames.size()));
            Prefs.putInt(StringDecoder.decode(""), playerIndex % playerNames.size());
            SopCast.onPlayerChanged();
        } else if (id == autoStartBg.getId()) {
            // Flips the flag; the label index and the stored boolean follow the new value.
            this.autoStartEnabled = !this.autoStartEnabled;
            autoStartText.setText(autoStartNames.get(this.autoStartEnabled ? 0 : 1));
            Prefs.putBoolean(StringDecoder.decode(""), this.autoStartEnabled);
        } else if (id == mediaTypeBg.getId()) {
            mediaTypeIndex++;
            // Wraps before storing, e.g. with two names index 1 becomes 2, then 0.
            mediaTypeIndex = mediaTypeIndex % mediaTypeNames.size();
            mediaTypeText.setText(mediaTypeNames.get(mediaTypeIndex));
            Prefs.putInt(StringDecoder.decode(""), mediaTypeIndex);
        } else if (id == serverBg.getId()) {
            serverIndex++;
            // Wraps over the three servers, so index 2 advances to 0.
            serverIndex = serverIndex % serverNames.size();
            serverText.setText(serverNames.get(serverIndex));
            Prefs.putInt(StringDecoder.decode(""), serverIndex);
        } else if (id == clearDataBg.getId()) {
            // Empties OkGo's persisted HTTP response cache.
            CacheManager.CacheManagerHolder.instance.clear();
            StringDecoder.decode("");
            // Fresh empty caches with capacities 100 and 1000 replace the old ones, and writing
            // them to the disk cache below overwrites the persisted copies.
            CacheStore.primaryCache = new LimitedCache<>(100);
            CacheStore.secondaryCache = new LimitedCache<>(1000);
            SopCast.diskCache.put(StringDecoder.decode(""), CacheStore.primaryCache, 315360000);
            SopCast.diskCache.put(StringDecoder.decode(""), CacheStore.secondaryCache, 315360000);
            // Flushes so the emptied caches are written out now rather than whenever the disk
            // cache next flushes.
            SopCast.diskCache.flush();
            DataCleaner.clear();

            // ask the live menu to refresh
            StringDecoder.decode("");
            Message liveMenuMessage = new Message();
            liveMenuMessage.what = 1;
            // sendMessage only queues the message; the live menu's handler acts on it later, not
            // inline.
            LiveMenuFragment.handler.sendMessage(liveMenuMessage);
            ChannelRepository.clear();

            // ask the vod list to refresh
            StringDecoder.decode("");
            Message vodMessage = new Message();
            vodMessage.what = VodHandler.REFRESH;
            // Queued like the live menu message; the VOD fragment's handler performs the refresh.
            VodFragment.handler.sendMessage(vodMessage);

            // The toast appears once all clearing steps above have returned.
            SopCast.showToast(R.string.done);
        } else if (id != updateBg.getId() && id == aboutUsBg.getId()) {
            DialogBuilder builder = new DialogBuilder(getContext());
            builder.setTitle(R.string.about_us);
            String contactLabel = (String) builder.context.getText(R.string.about_us_text);
            // Builder fields are assigned directly and must be set before create() builds the
            // dialog.
            builder.message = contactLabel;
            builder.icon = R.mipmap.info_l;

            String label = getContext().getResources().getString(R.string.close);
            builder.positiveText = label;
            builder.positiveListener = new AboutCloseListener(this);
            builder.create().show();
            // Focus moves into the dialog only after show(), so remote D-pad input reaches the
            // close button.
            builder.focusView.requestFocus();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Arrows show only on the focused row; INVISIBLE keeps their space, so the row text does
        // not shift when focus moves. Rows without arrows fall through unchanged.
        int id = v.getId();
        if (id == playerBg.getId()) {
            if (hasFocus) {
                playerLeft.setVisibility(View.VISIBLE);
                playerRight.setVisibility(View.VISIBLE);
            } else {
                playerLeft.setVisibility(View.INVISIBLE);
                playerRight.setVisibility(View.INVISIBLE);
            }
        } else if (id == autoStartBg.getId()) {
            if (hasFocus) {
                autoStartLeft.setVisibility(View.VISIBLE);
                autoStartRight.setVisibility(View.VISIBLE);
            } else {
                autoStartLeft.setVisibility(View.INVISIBLE);
                autoStartRight.setVisibility(View.INVISIBLE);
            }
        } else if (id == vodConnTypeBg.getId()) {
            if (hasFocus) {
                vodConnTypeLeft.setVisibility(View.VISIBLE);
                vodConnTypeRight.setVisibility(View.VISIBLE);
            } else {
                vodConnTypeLeft.setVisibility(View.INVISIBLE);
                vodConnTypeRight.setVisibility(View.INVISIBLE);
            }
        } else if (id == serverBg.getId()) {
            if (hasFocus) {
                serverLeft.setVisibility(View.VISIBLE);
                serverRight.setVisibility(View.VISIBLE);
            } else {
                serverLeft.setVisibility(View.INVISIBLE);
                serverRight.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean ret = false;
        int id = v.getId();
        if (event.getRepeatCount() == 0) {
            int action = event.getAction();
            if (action == KeyEvent.ACTION_UP) {
                ret = true;
            }
        }

        // D-pad left on any row, for both key down and key up, moves focus to the activity's
        // navigation button and consumes the key; the host activity must be SopCast for the cast
        // to succeed.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            SopCast activity = (SopCast) getActivity();
            activity.settingNavButton.requestFocus();
            return true;
        }

        // The first row swallows up and the update row swallows down, so focus stays inside the
        // list at both ends.
        if (id == firstFocusView.getId() && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            ret = true;
        } else if (id == updateBg.getId() && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            ret = true;
        } else if ((keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            ret = true;
        } else {
            // All other keys, such as up, down and OK, go to BaseFragment's handling.
            ret = super.onKey(v, keyCode, event);
        }

        return ret;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }



    public void showUpdateDialog() {
        DialogBuilder builder = new DialogBuilder(getContext());
        String versionLabel = getResources().getString(R.string.latest_version);

        StringBuffer sb = new StringBuffer();
        // The message is the latest-version label, a decoded separator and the release's
        // versionName, then the change log on the next line.
        sb.append(versionLabel).append(StringDecoder.decode("")).append(AppConfig.updateInfo.release.versionName + "\n").append(AppConfig.updateInfo.release.changeLog);
        builder.message = sb.toString();
        builder.setTitle(R.string.update_info);

        String canceltext = getResources().getString(R.string.update_later);
        String oktext = getResources().getString(R.string.update_now);

        // The "later" button exists only when the installed versionCode is above
        // incompatibleVersion, e.g. installed 20 with incompatible 20 shows only "update now",
        // forcing the update.
        if (AppVersion.versionCode > AppConfig.updateInfo.incompatibleVersion) {
            builder.negativeText = canceltext;
            builder.negativeListener = new UpdateCancelListener(this);
        }
        builder.positiveText = oktext;
        // The click listener receives the builder as well as this fragment, so it can work with
        // the dialog when the user accepts.
        builder.positiveListener = new UpdateClickListener(this, builder);
        builder.create().show();
        // Requested after show() so the remote starts on the dialog's focus view.
        builder.focusView.requestFocus();
    }

    /**
     * Static entry point that forwards to this fragment's downloadFile.
     */
    public static void startDownload(SettingFragment fragment, String url, DialogBuilder builder, DialogInterface dialog) {
        fragment.downloadFile(url, builder, dialog);
    }

    /**
     * Static entry point that forwards to this fragment's installApk.
     */
    public static void startInstall(SettingFragment fragment, File file) {
        fragment.installApk(file);
    }

    public final void downloadFile(String url, DialogBuilder builder, DialogInterface dialog) {
        // NO_CACHE stops OkGo from saving the downloaded package in its response cache.
        GetRequest getRequest = new GetRequest<>(url).cacheMode(CacheMode.NO_CACHE);
        // The package is saved in the app's internal files folder under the part of the url after
        // the last occurrence of the decoded delimiter; if the delimiter is absent, lastIndexOf
        // returns -1 and the whole url becomes the file name.
        getRequest.execute(new DownloadCallback(this, getContext().getFilesDir().getAbsolutePath(), url.substring(url.lastIndexOf(StringDecoder.decode("")) + 1), url, dialog, builder));
    }

    public final void installApk(File file) {
        Intent openFileIntent;
        Uri packageUri;

        // the package is kept in the app's own files folder: below N the installer reads it by path
        file.setReadable(true, false);
        packageUri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // build a content URI for the file from the provider's configured roots
            File apkFile = file;
            Context context = getActivity();
            String authority = StringDecoder.decode("");
            packageUri = FileProvider.getUriForFile(context, authority, apkFile);
        }

        openFileIntent = new Intent(StringDecoder.decode(""), packageUri);
        openFileIntent.putExtra(StringDecoder.decode(""), true);
        // setDataAndType replaces the data given to the constructor and sets the MIME type the
        // installer matches on.
        openFileIntent.setDataAndType(packageUri, StringDecoder.decode(""));
        // NEW_TASK lets the installer run as its own task apart from this app's stack.
        openFileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Needed for the content URI, so the installer may read the file through the provider.
        openFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // getActivity() returns null once the fragment is detached, so this must run while the
        // fragment is attached.
        getActivity().startActivity(openFileIntent);
    }
}
