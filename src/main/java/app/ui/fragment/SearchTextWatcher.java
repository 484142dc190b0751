/*
 * Filters the VOD catalogue after each edit of the search text. It replaces
 * ChannelRepository.groups with copies of the matching groups of allGroups, then refreshes or
 * empties the VodFragment lists. Only afterTextChanged does any work.
 */
package app.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;

import app.tv.core.data.ChannelRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.sopcast.android.beans.ChannelBean;
import org.sopcast.android.beans.Group;

// The search: ChannelRepository.groups becomes the groups of allGroups that hold items whose names hold the text
// (those items only); an empty text brings back all.
public class SearchTextWatcher implements TextWatcher {
    public final VodFragment fragment;

    public SearchTextWatcher(VodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed and lower-cased with Locale.ROOT, so matching ignores case and
        // surrounding spaces, and text made only of whitespace counts as empty.
        String text = s.toString().trim().toLowerCase(Locale.ROOT);
        if (text.isEmpty()) {
            ChannelRepository.reset();
        } else {
            SparseArray<Group> found = new SparseArray<>();
            for (int i = 0; i < ChannelRepository.allGroups.size(); i++) {
                Group group = ChannelRepository.allGroups.valueAt(i);
                List<ChannelBean> items = new ArrayList<>();
                for (ChannelBean channel : group.channnels) {
                    String name = channel.getName().getInit();
                    // A substring test on the lower-cased name: with the text "news", a name
                    // "World News 24" matches; a null name never matches.
                    if (name != null && name.toLowerCase(Locale.ROOT).contains(text)) {
                        items.add(channel);
                    }
                }
                if (!items.isEmpty()) {
                    // Each group with hits becomes a new Group with the same id, name and
                    // restrictedAccess but only the matching channels, stored under its key from
                    // allGroups; groups with no hits are left out.
                    found.put(ChannelRepository.allGroups.keyAt(i), new Group(group.id, group.name, items, group.restrictedAccess));
                }
            }
            ChannelRepository.groups = found;
        }
        if (ChannelRepository.groups.size() == 0 && fragment.groupList != null) {
            // nothing found: refreshLists keeps the old lists, so empty them here
            fragment.filterGroups(null);
            VodFragment.channelList.setVisibility(View.GONE);
            VodFragment.favoriteHint.setVisibility(View.GONE);
        } else {
            fragment.refreshLists();
        }
    }
}
