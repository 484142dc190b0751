/*
 * Answer to the adult-channel warning for one channel: any button other than the positive one does
 * nothing here.
 */
package app.ui.fragment;

import android.content.DialogInterface;

import org.sopcast.android.SopCast;
import org.sopcast.android.beans.ChannelBean;

// The adult-channel warning answered: "Continue" unlocks the restricted channels and plays this one.
public class LevelDialogListener implements DialogInterface.OnClickListener {
	public LiveMenuFragment fragment;
	public ChannelBean channel;

	public LevelDialogListener(LiveMenuFragment fragment, ChannelBean channel) {
		this.fragment = fragment;
		this.channel = channel;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			// The static flag is set before playChannel runs; nothing in this class clears it.
			SopCast.restrictedUnlocked = true;
			fragment.playChannel(channel);
		}
	}
}
