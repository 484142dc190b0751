/*
 * Dialog button listener that dismisses the dialog for any button, whatever the which value is.
 */
package app.ui.fragment;

import android.content.DialogInterface;

// Closes the dialog.
public class AboutCloseListener implements DialogInterface.OnClickListener {
    public final SettingFragment manager;

    public AboutCloseListener(SettingFragment manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
