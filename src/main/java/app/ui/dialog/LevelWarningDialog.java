/*
 * Builds a plain AlertDialog that warns before a restricted channel plays, with both buttons sent
 * to one listener.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.max497.xtreme.R;

// Asks before playing a channel for adults: "Continue" and "Cancel" both go to listener.
public class LevelWarningDialog {
    public Context context;
    public DialogInterface.OnClickListener listener;

    public LevelWarningDialog(Context context) {
        this.context = context;
    }

    /**
     * listener is read at build time and tells the buttons apart by which; AlertDialog closes
     * itself after either click.
     */
    public Dialog build() {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.level_warning_title)
                .setMessage(R.string.level_warning_text)
                .setPositiveButton(R.string.level_continue, listener)
                .setNegativeButton(R.string.level_cancel, listener)
                .create();
    }
}
