/*
 * Receives the progress and completion events of an update download and shows them in the update
 * dialog held by viewHolder. While data arrives, the action button is hidden and a progress bar
 * shows the percentage. On failure a toast is shown and, if the running version is above the
 * incompatible threshold, the cancel button is unlocked again. On success the dialog is dismissed
 * and the file under the app's files directory is passed to SettingFragment.startInstall.
 */
package app.ui.fragment;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import app.tv.core.AppVersion;
import app.tv.core.StringDecoder;
import app.tv.core.data.AppConfig;
import app.ui.dialog.DialogBuilder;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.max497.xtreme.R;

import java.io.File;

import org.sopcast.android.SopCast;

public class DownloadCallback extends FileCallback {
    public final DialogBuilder viewHolder;
    public final SettingFragment manager;
    public final DialogInterface dialog;
    public final String url;

    public DownloadCallback(SettingFragment manager, String destDir, String destFileName, String url, DialogInterface dialog, DialogBuilder viewHolder) {
        super(destDir, destFileName);
        this.manager = manager;
        this.url = url;
        this.dialog = dialog;
        this.viewHolder = viewHolder;
    }

    @Override
    public void downloadProgress(Progress progress) {
        viewHolder.actionButton.setVisibility(View.GONE);
        viewHolder.progressBar.setVisibility(View.VISIBLE);
        viewHolder.progressBar.setMax(100);
        // fraction runs from 0 to 1 and the cast truncates it, so 0.437 becomes 43 on the 0..100
        // scale set just above.
        int percent = (int) (progress.fraction * 100);
        viewHolder.progressBar.setProgress(percent);
        viewHolder.actionButton.requestFocus();
    }

    @Override
    public void onError(Response<File> response) {
        SopCast.showToast(StringDecoder.decode(""), Toast.LENGTH_SHORT);

        if (AppVersion.versionCode > AppConfig.updateInfo.incompatibleVersion) {
            int color = manager.getResources().getColor(R.color.dialog_btn_text);
            viewHolder.cancelButton.setTextColor(color);
            viewHolder.cancelButton.setFocusable(true);
            viewHolder.cancelButton.setClickable(true);
            viewHolder.cancelButton.setFocusableInTouchMode(true);
        }
    }

    @Override
    public void onSuccess(Response<File> response) {
        // The file name is the url text after the last occurrence of the decoded separator. If the
        // separator is absent, lastIndexOf gives -1 and the whole url is used. The path is rebuilt
        // under getFilesDir and is not taken from the response.
        File file = new File(manager.getContext().getFilesDir(), url.substring(url.lastIndexOf(StringDecoder.decode(""))+1));
        dialog.dismiss();
        SettingFragment.startInstall(manager, file);
    }
}
