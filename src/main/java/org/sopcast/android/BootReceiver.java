/*
 * Launches the SopCast activity when boot completes, if the auto-start preference allows it.
 */
package org.sopcast.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.tv.core.AppSettings;
import app.tv.core.StringDecoder;
import app.tv.core.util.Prefs;

// Starts the player after boot when auto start is on in the settings.
public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Other intent actions are ignored; the preference key comes from StringDecoder, and
        // AppSettings.autoStartDefault applies when nothing is stored.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())
                && Prefs.getBoolean(StringDecoder.decode(""), AppSettings.autoStartDefault)) {
            Intent start = new Intent(context, SopCast.class);
            // A receiver's context is not an activity, so NEW_TASK is needed to start one.
            start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(start);
        }
    }
}
