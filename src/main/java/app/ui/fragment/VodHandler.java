package app.ui.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import app.tv.core.data.ChannelRepository;

import java.util.HashSet;

// The VOD page's handler (VodFragment.handler):
// 1 REFRESH: the VOD data changed (sent by the loader): menu shown if there are groups, lists rebuilt;
// 2 FILTER_GROUPS: a category was chosen (CategoryAdapter), obj its group ids (HashSet<Integer>, null for all);
// 3 SHOW_CHANNELS: a group was chosen (GroupAdapter), arg1 its id.
public class VodHandler extends Handler {
    public static final int REFRESH = 1;
    public static final int FILTER_GROUPS = 2;
    public static final int SHOW_CHANNELS = 3;
    public final VodFragment fragment;

    public VodHandler(VodFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        // Other what values are ignored.
        switch (msg.what) {
            case REFRESH:
                // The menu hides only when allGroups is empty, whatever a search left in groups.
                fragment.setMenuVisibility(ChannelRepository.allGroups.size() == 0 ? View.GONE : View.VISIBLE);
                fragment.refreshLists();
                break;
            case FILTER_GROUPS:
                fragment.filterGroups((HashSet<Integer>) msg.obj);
                break;
            case SHOW_CHANNELS:
                VodFragment.showChannels(fragment, msg.arg1);
                break;
        }
    }
}
