package app.ui.fragment;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.max497.xtreme.R;

import app.tv.core.AppSettings;
import app.tv.core.Constants.FocusArea;
import app.tv.core.StringDecoder;
import app.ui.adapter.CategoryAdapter;
import app.ui.adapter.ChannelAdapter;
import app.ui.adapter.GroupAdapter;
import app.tv.core.data.ChannelRepository;
import app.tv.core.data.DataCleaner;
import app.ui.widget.SpacingDecoration;

import java.util.HashSet;
import java.util.List;

import org.sopcast.android.SopCast;
import org.sopcast.android.keyboard.custom.MyKeyBoardView;

public class VodFragment extends BaseFragment implements OnKeyListener, OnFocusChangeListener, OnClickListener, OnTouchListener {
    public final static String TAG = StringDecoder.decode("");
    public LinearLayout keyboardLayout;
    public ImageButton deleteBtn;
    public ImageButton backspaceBtn;
    public ImageButton searchBtn;
    public static RecyclerView channelList;
    public RelativeLayout vodMenu;
    public RecyclerView groupList;
    public RecyclerView groupL1List;
    public static Handler handler;
    public static FocusArea focusArea = FocusArea.DEFAULT;
    public GroupAdapter groupAdapter;
    public CategoryAdapter categoryAdapter;
    public ChannelAdapter channelAdapter;
    public GridLayoutManager channelLayoutManager;
    public EditText searchEt;
    public MyKeyBoardView keyboardView;
    public View rootView;
    public ProgressBar loadingProgress;
    public boolean visible = false;
    public static boolean searchOpen = false;
    public static int restrictedHintCount = 0;
    public static RelativeLayout favoriteHint;

    public VodFragment() {
        handler = new VodHandler(this, Looper.getMainLooper());
    }

    public static void showChannels(VodFragment fragment, int group) {
        fragment.loadChannels(group);
    }

    @Override
    public void onStart() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        super.onStart();
        refreshLists();
    }

    @Override
    public void onResume() {
        StringDecoder.decode("");
        StringDecoder.decode("");
        super.onResume();
        this.visible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_vod, null);
        this.vodMenu = rootView.findViewById(R.id.vod_menu);
        this.vodMenu.setOnKeyListener(this);
        SpacingDecoration spacing = new SpacingDecoration(0, 0, 0, 0);

        // load group list
        this.groupL1List = (RecyclerView) rootView.findViewById(R.id.groupL1_rview);
        this.groupList = (RecyclerView) rootView.findViewById(R.id.group_rview);
        LinearLayoutManager l1layoutManager = new LinearLayoutManager(getContext());
        l1layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.groupL1List.setLayoutManager(l1layoutManager);
        this.groupL1List.setOnFocusChangeListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.groupList.setLayoutManager(layoutManager);
        this.groupList.setOnFocusChangeListener(this);
        // load channel list
        channelList = (RecyclerView) rootView.findViewById(R.id.channel_rview);
        this.channelLayoutManager = new GridLayoutManager(getContext(), AppSettings.channelColumns, GridLayoutManager.VERTICAL, false);
        channelList.addItemDecoration(spacing);
        channelList.setLayoutManager(this.channelLayoutManager);
        channelList.setOnFocusChangeListener(this);
        this.groupList.setOnKeyListener(this);
        this.groupL1List.setOnKeyListener(this);
        channelList.setOnKeyListener(this);
        this.loadingProgress = (ProgressBar) rootView.findViewById(R.id.loading_progress);

        favoriteHint = (RelativeLayout) rootView.findViewById(R.id.favorite_hint);
        favoriteHint.setVisibility(View.GONE);

        //set keyboard
        this.searchBtn = (ImageButton) rootView.findViewById(R.id.searchBtn);
        this.searchBtn.setOnKeyListener(this);
        this.searchBtn.setOnClickListener(this);
        this.searchBtn.setOnTouchListener(this);
        this.backspaceBtn = (ImageButton) rootView.findViewById(R.id.backspace_btn);
        this.backspaceBtn.setOnKeyListener(this);
        this.backspaceBtn.setOnClickListener(this);
        this.backspaceBtn.setOnTouchListener(this);
        this.deleteBtn = (ImageButton) rootView.findViewById(R.id.delete_btn);
        this.deleteBtn.setOnKeyListener(this);
        this.deleteBtn.setOnClickListener(this);
        this.deleteBtn.setOnTouchListener(this);
        this.keyboardView = (MyKeyBoardView) rootView.findViewById(R.id.keyboardView);
        this.searchEt = (EditText) rootView.findViewById(R.id.searchET);
        this.searchEt.setOnKeyListener(this);
        this.keyboardView.setOnKeyClickListener(new SearchKeyClickListener(this));
        this.keyboardView.setEditText(this.searchEt);
        this.searchEt.addTextChangedListener(new SearchTextWatcher(this));
        this.keyboardLayout = (LinearLayout) rootView.findViewById(R.id.keyboard_layout);
        if (VodFragment.searchOpen) {
            this.keyboardLayout.setVisibility(View.VISIBLE);
        } else {
            this.keyboardLayout.setVisibility(View.GONE);
        }

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        return this.rootView;
    }

    public void refreshLists() {
        StringDecoder.decode("");

        if (!this.visible) {
            StringDecoder.decode("");
            return;
        }

        if (this.getActivity() == null) {
            StringDecoder.decode("");
            return;
        }

        if (VodFragment.searchOpen) {
            this.keyboardLayout.setVisibility(View.VISIBLE);
        } else {
            this.keyboardLayout.setVisibility(View.GONE);
        }

        channelLayoutManager.setSpanCount(AppSettings.channelColumns);

        if (groupL1List == null || groupList == null || ChannelRepository.groups == null || ChannelRepository.groups.size() == 0) {
            return;
        }

        try {
            categoryAdapter = new CategoryAdapter(ChannelRepository.categories, this.getActivity(), handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
        groupL1List.setAdapter(this.categoryAdapter);
        if (this.groupL1List.getVisibility() == View.GONE) {
            this.groupL1List.setVisibility(View.VISIBLE);
        }


        try {
            this.groupAdapter = new GroupAdapter(ChannelRepository.groups, this.getActivity(), handler);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.loadingProgress != null) {
            if (this.loadingProgress.getVisibility() == View.VISIBLE) {
                this.loadingProgress.setVisibility(View.GONE);
            }
        }

        groupList.setAdapter(this.groupAdapter);

        if (this.groupList.getVisibility() == View.GONE) {
            this.groupList.setVisibility(View.VISIBLE);
        }
        //load the default group
        if (groupAdapter != null) {
            if (groupAdapter.positions != null && groupAdapter.positions.length > 0) {
                loadChannels(this.groupAdapter.positions[0]);
            }
        }
    }


    public final boolean onTVNotifyMainHandler() {
        StringDecoder.decode("");
        SopCast.mainHandler.sendEmptyMessage(105);
        return true;
    }

    public void setMenuVisibility(int visibility) {
        if (this.vodMenu != null)
            this.vodMenu.setVisibility(visibility);
    }

    public void filterGroups(HashSet<Integer> ids) {
        SparseArray filteredGroups = new SparseArray();
        for (int i = 0; i < ChannelRepository.groups.size(); i++) {
            if (ids != null && !ids.contains(ChannelRepository.groups.valueAt(i).id)) {
                continue;
            }
            filteredGroups.put(ChannelRepository.groups.keyAt(i), ChannelRepository.groups.valueAt(i));
        }
        try {
            this.groupAdapter = new GroupAdapter(filteredGroups, this.getActivity(), handler);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.groupAdapter != null) {
            // refresh the list
            groupList.swapAdapter(groupAdapter, false);
        }

        //load the default group
        if (groupAdapter != null) {
            if (groupAdapter.positions != null && groupAdapter.positions.length > 0) {
                loadChannels(this.groupAdapter.positions[0]);
            }
        }
    }

    public final void toggleSearch() {
        if (!searchOpen) {
            searchOpen = true;
            searchBtn.setImageResource(R.mipmap.search_return);
            ChannelRepository.reset();
            refreshLists();
        } else {
            searchOpen = false;
            searchBtn.setImageResource(R.mipmap.search_icon);
            ChannelRepository.reset();
            refreshLists();
            focusArea = FocusArea.SEARCH_PANEL;
            onTVNotifyMainHandler();
        }
    }

    public final void loadChannels(int group) {
        if (channelList != null && ChannelRepository.groups != null && ChannelRepository.groups.get(group) != null) {
            List groupChannels = ChannelRepository.groups.get(group).channnels;
            if (groupChannels != null && groupChannels.size() != 0) {
                if (SopCast.restrictedUnlocked || !ChannelRepository.groups.get(group).restrictedAccess) {
                    try {
                        channelAdapter = new ChannelAdapter(groupChannels, this.getActivity(), group);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    favoriteHint.setVisibility(View.GONE);
                    channelList.setAdapter(channelAdapter);

                    if (channelList.getVisibility() == View.GONE) {
                        channelList.setVisibility(View.VISIBLE);
                    }
                    channelList.setItemAnimator(null);
                } else {

                    if (!SopCast.tvMode || channelList.hasFocus()) {
                        this.groupList.requestFocus();
                        focusArea = FocusArea.GROUP_LIST;
                    }
                    channelList.setVisibility(View.GONE);
                    if (VodFragment.restrictedHintCount < AppSettings.maxRestrictedHints) {
                        VodFragment.restrictedHintCount++;
                        SopCast.showToast(R.string.Click_Restricted_Group);
                    }
                    StringDecoder.decode("");
                }
            } else {
                // the group is empty
                channelList.setVisibility(View.GONE);
                if (group == DataCleaner.FAVORITES) {
                    favoriteHint.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == this.searchBtn.getId()) {
            toggleSearch();
        } else if (id == this.backspaceBtn.getId()) {
            StringDecoder.decode("");
            if (this.searchEt != null && this.searchEt.length() > 0 && this.searchEt.getSelectionStart() > 0) {
                this.searchEt.getText().delete(this.searchEt.getSelectionStart() - 1, this.searchEt.getSelectionStart());
            }
        } else if (id == this.deleteBtn.getId()) {
            StringDecoder.decode("");
            this.searchEt.setText("");
        } else if (id == this.groupList.getId()) {
            StringDecoder.decode("");
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        if (hasFocus && id == this.groupList.getId()) {
            StringDecoder.decode("");
            groupList.requestFocus();
            groupList.requestFocusFromTouch();
        } else if (hasFocus && id == this.groupL1List.getId()) {
            StringDecoder.decode("");
            groupL1List.requestFocus();
            groupL1List.requestFocusFromTouch();
        } else if (hasFocus && id == channelList.getId()) {
            StringDecoder.decode("");
            groupL1List.requestFocus();
            groupL1List.requestFocusFromTouch();
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        int id = view.getId();
        boolean action = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        if (action) {
            if (id == this.groupList.getId()) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    StringDecoder.decode("");
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    StringDecoder.decode("");
                }

                if ((keyCode == KeyEvent.KEYCODE_DPAD_DOWN)) {
                    if (channelList.getVisibility() == View.GONE) {
                        StringDecoder.decode("");
                        return true;
                    }
                }
            } else if (id == this.searchBtn.getId()) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    toggleSearch();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    focusArea = FocusArea.DEFAULT;
                    onTVNotifyMainHandler();
                    return true;
                }
            } else if (id == this.searchEt.getId()) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    focusArea = FocusArea.SEARCH_PANEL;
                    onTVNotifyMainHandler();
                    return true;
                }
            } else if (id == this.backspaceBtn.getId()) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    if (this.searchEt != null && this.searchEt.length() > 0 && this.searchEt.getSelectionStart() > 0) {
                        this.searchEt.getText().delete(this.searchEt.getSelectionStart() - 1, this.searchEt.getSelectionStart());
                    }
                }
            } else if (id == this.deleteBtn.getId()) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    this.searchEt.setText("");
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    focusArea = FocusArea.SEARCH_PANEL;
                    onTVNotifyMainHandler();
                    return true;
                }
            } else if (id == this.keyboardView.getId()) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    focusArea = FocusArea.SEARCH_PANEL;
                    onTVNotifyMainHandler();
                    return true;
                }
            }
        }
        return super.onKey(view, keyCode, event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            v.callOnClick();
        }
        return true;
    }

    public static ChannelAdapter getChannelAdapter(VodFragment fragment) {
        return fragment.channelAdapter;
    }
}
