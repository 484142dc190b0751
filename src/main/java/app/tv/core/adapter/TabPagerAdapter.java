package app.tv.core.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

// The pages of a pager; every page is kept and resumed with the pager.
public class TabPagerAdapter extends FragmentPagerAdapter {
    public final List<Fragment> pages;
    public Fragment userPage;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> pages) {
        super(fm);
        // The list is held, not copied: a change to it shows after notifyDataSetChanged.
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        // A position at or past getCount throws.
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
