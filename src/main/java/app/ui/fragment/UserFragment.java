/*
 * Hosts a two-page pager holding a login page and a user center page, each added at the index
 * given by Constants.tabPositions. The stored login result picks the starting page: 0 or -12 opens
 * the user center, any other value opens login.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.tv.core.Constants;
import app.tv.core.StringDecoder;
import app.tv.core.adapter.TabPagerAdapter;
import app.ui.login.LoginFragment;
import app.ui.login.UserCenterFragment;
import app.tv.core.util.Prefs;

import com.max497.xtreme.R;

import java.util.ArrayList;
import java.util.List;

import org.sopcast.android.view.MyViewPager;

public class UserFragment extends BaseFragment implements View.OnTouchListener {
    public static final String TAG = StringDecoder.decode("");

    public LoginFragment loginPage;
    public UserCenterFragment userCenterPage;

    public List<Fragment> pages;
    public MyViewPager loginPager;

    public TabPagerAdapter pagerAdapter;

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, null);

        loginPager = (MyViewPager) view.findViewById(R.id.page_login);

        loginPage = new LoginFragment();
        userCenterPage = new UserCenterFragment();

        pages = new ArrayList<>();
        // ArrayList.add(index, …) requires index ≤ size, so tabPositions[0] must be 0 and
        // tabPositions[1] must be 0 or 1.
        pages.add(Constants.tabPositions[0].intValue(), loginPage);
        pages.add(Constants.tabPositions[1].intValue(), userCenterPage);

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), pages);
        loginPager.setAdapter(pagerAdapter);
        // A limit of 2 covers both pages, so neither is destroyed when the other is shown.
        loginPager.setOffscreenPageLimit(2);

        // -65535 is the fallback when no login result is stored, so a fresh install opens the
        // login page.
        if (Prefs.getInt(Constants.LOGIN_RESULT, -65535) == 0 || Prefs.getInt(Constants.LOGIN_RESULT, -65535) == -12) {
            loginPager.setCurrentItem(Constants.tabPositions[1]);
        } else {
            loginPager.setCurrentItem(Constants.tabPositions[0]);
        }
        return view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch event this listener receives.
        return true;
    }
}
