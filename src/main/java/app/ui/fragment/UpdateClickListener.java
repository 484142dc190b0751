/*
 * Handles the confirm click of the update dialog. It reads the release url from
 * AppConfig.updateInfo and starts the download through SettingFragment.startDownload. It then
 * makes the confirm button unclickable and unfocusable. When the running version is above the
 * incompatible threshold, the cancel button is locked as well, and DownloadCallback.onError
 * unlocks it if the download fails.
 */
package app.ui.fragment;

import android.content.DialogInterface;

import app.tv.core.data.AppConfig;
import app.tv.core.AppVersion;
import app.ui.dialog.DialogBuilder;

import com.max497.xtreme.R;

public class UpdateClickListener implements DialogInterface.OnClickListener {
    public final SettingFragment manager;
    public final DialogBuilder viewHolder;

    public UpdateClickListener(SettingFragment manager, DialogBuilder viewHolder) {
        this.manager = manager;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final String url = AppConfig.updateInfo.release.url;
        SettingFragment.startDownload(manager, url, viewHolder, dialog);

        viewHolder.confirmButton.setClickable(false);
        viewHolder.confirmButton.setFocusable(false);
        viewHolder.confirmButton.setFocusableInTouchMode(false);

        if (AppVersion.versionCode > AppConfig.updateInfo.incompatibleVersion) {
            int color = manager.getResources().getColor(R.color.dialog_btn_text);
            viewHolder.cancelButton.setTextColor(color);
            viewHolder.cancelButton.setFocusable(false);
            viewHolder.cancelButton.setClickable(false);
            viewHolder.cancelButton.setFocusableInTouchMode(false);
        }
    }
}
