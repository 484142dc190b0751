package app.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

// The pages' base: short names for the Fragment calls, and hooks that the lifecycle calls.
public class BaseFragment extends Fragment {

    public FragmentActivity g() {
        return getActivity();
    }

    public Context k() {
        return getContext();
    }

    public Resources r() {
        return getResources();
    }

    public String a(int resId) {
        return getString(resId);
    }

    public FragmentManager j() {
        return getChildFragmentManager();
    }

    // create view
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    // start
    public void C() {
    }

    // resume
    public void D() {
    }

    // pause
    public void x() {
    }

    // stop
    public void A() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        C();
    }

    @Override
    public void onResume() {
        super.onResume();
        D();
    }

    @Override
    public void onPause() {
        x();
        super.onPause();
    }

    @Override
    public void onStop() {
        A();
        super.onStop();
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }
}
