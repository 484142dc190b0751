/*
 * Drives the three-column live menu: a group list, the channels of the selected group, and the EPG
 * of the selected channel. loadGroups fills the group list from DataCleaner.groups and posts
 * message 2 with the lowest group id, which loads that group's channels. loadChannels fills the
 * channel list and posts message 3 for the first channel's EPG, which leads to loadEpg. onKey
 * moves focus between the columns on DPAD left and right, records the active column in focusState
 * and restyles item backgrounds. playChannel blocks level-18 channels behind a warning dialog and
 * otherwise posts a play request to SopCast.mainHandler.
 */
package app.ui.fragment;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.tv.core.AppSettings;
import app.tv.core.Constants;
import app.tv.core.StringDecoder;
import app.tv.core.data.DataCleaner;
import app.tv.core.data.EpgStore;
import app.ui.adapter.LiveChannelAdapter;
import app.ui.adapter.EpgAdapter;
import app.ui.adapter.LiveGroupAdapter;
import app.ui.dialog.LevelWarningDialog;

import com.max497.xtreme.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.sopcast.android.SopCast;
import org.sopcast.android.beans.ChannelBean;
import org.sopcast.android.beans.Group;

public class LiveMenuFragment extends BaseFragment implements View.OnKeyListener{
	public static final String TAG = StringDecoder.decode("");
	public RelativeLayout liveMenuLayout;
	public ListView groupListView;
	public ListView channelListView;
	/**
	 * The column that holds focus: GROUP, CHANNEL or EPG. It is null after focus leaves the menu
	 * for the navigation button.
	 */
	public Constants.FocusArea focusState;
	/**
	 * When non-null, onKey restores or clears its focus background as focus enters or leaves the
	 * group column. epgFocusedView works the same way for the EPG column.
	 */
	public View groupFocusedView = null;
	public View epgFocusedView = null;	
	public ExpandableListView epgListView;
	public LiveGroupAdapter groupAdapter;
	public LiveChannelAdapter channelAdapter;
	/**
	 * Maps group id to group. loadGroups points it at the same map object as DataCleaner.groups,
	 * and loadChannels looks groups up in it.
	 */
	public HashMap<Integer,Group> groups;
	public EpgAdapter epgAdapter;
	public View menuToggle;
	
	public boolean epgEnabled = AppSettings.epgEnabledDefault;
	public View rootView;
	//Message handler
    public static Handler handler;
	
	public boolean groupsLoaded = true;
	public boolean channelFocusAllowed = true;
	
	/**
	 * Set in onResume and not reset in onPause. loadGroups returns without doing anything until it
	 * is true, so a call before the first resume is dropped.
	 */
	public boolean resumed = false;
	
	/**
	 * These counters are static, so the limits hold across all instances for the life of the
	 * process. The favorites toast is shown at most favToastMax times and the restricted-group
	 * toast at most restrictedToastMax times.
	 */
	public static int favToastCount = 0;
	public static int restrictedToastCount = 0;
	public static int spareCount = 0;
	public static boolean spareFlag = false;
	
	
	/**
	 * Each new instance replaces the static handler, so later messages are delivered to the most
	 * recently constructed fragment.
	 */
	public LiveMenuFragment() {
		handler =  new LiveMenuHandler(this, Looper.getMainLooper());
	}
	
	@Override
	public void onPause() {
		StringDecoder.decode("");
		StringDecoder.decode("");
		super.onPause();
	}

	@Override
	public void onResume() {
		StringDecoder.decode("");
		StringDecoder.decode("");
		super.onResume();
		resumed = true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Does nothing until onCreateView has set liveMenuLayout.
	 */
	public void setLayoutVisibility(int visibility) {
		if (liveMenuLayout!=null) {
			liveMenuLayout.setVisibility(visibility);
		}
	}
	
	public void loadGroups() {
		
		if (!resumed) {
			StringDecoder.decode("");
			return;
		}
		groups = DataCleaner.groups;
		if (groups==null || groups.size()==0) {
			StringDecoder.decode("");
		} else {

			// If the constructor throws, the exception is only logged, and groupAdapter keeps its
			// previous value, which is then set on the list.
			try {
				StringDecoder.decode("");
				groupAdapter = new LiveGroupAdapter(getContext(), groups, groupListView);

			} catch (Exception e) {
				e.printStackTrace();
			}
			
			groupListView.setAdapter(groupAdapter);
			if (groupListView.getVisibility()==View.GONE) {
				groupListView.setVisibility(View.VISIBLE);
			}
			groupListView.setOnItemSelectedListener(new GroupSelectedListener(this));
			groupListView.setOnItemClickListener(new GroupClickListener(this));
            groupListView.setVerticalScrollBarEnabled(false);
            
            
            // HashMap keys have no order, so they are sorted to find the smallest id. For example,
            // keys {7, 2, 5} give firstGroupId 2.
            Set<Integer> keySet = groups.keySet();
            Integer[] array = keySet.toArray(new Integer[keySet.size()]);
            if (array!=null && array.length>0) {
                Arrays.sort(array);
                int firstGroupId = array[0];
                // message 2 loads the channels of a group
                handler.removeMessages(2);

                // Any queued message 2 is removed first, so several quick reloads end in a single
                // load of the first group. arg1 carries the group id.
                Message message = Message.obtain(handler, 2, firstGroupId, 0);
                handler.sendMessage(message);
            }

		}
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_menu, null);
		liveMenuLayout = (RelativeLayout)rootView.findViewById(R.id.live_menu);
    	liveMenuLayout.setOnKeyListener(this);
		groupListView = (ListView)rootView.findViewById(R.id.group_listview);
		channelListView = (ListView)rootView.findViewById(R.id.channel_listview);
		epgListView = (ExpandableListView)rootView.findViewById(R.id.epg_listview);

		ImageView v1 = (ImageView)rootView.findViewById(R.id.group_split_line);
		ImageView v2 = (ImageView)rootView.findViewById(R.id.channel_split_line);
		ImageView v3 = (ImageView)rootView.findViewById(R.id.epg_split_line);
		
    	groupListView.setOnKeyListener(this);
    	channelListView.setOnKeyListener(this);
    	epgListView.setOnKeyListener(this);
		
    	getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    	
		return rootView;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		
		boolean result = false;
		
		int viewId = v.getId();
	
		// Only the first ACTION_DOWN of a press is handled. Repeats from a held key and key-ups
		// fall through to the base class.
		boolean isKeyPressed = event.getRepeatCount()==0 && event.getAction()==KeyEvent.ACTION_DOWN;
		
		if (isKeyPressed) {
			if (viewId==R.id.group_listview) {
				if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
	
					StringDecoder.decode("");
					
					// Right from the group column enters the channel column only when it is shown.
					// The selected group keeps a hint background that marks which group the
					// channels belong to.
					if (channelListView != null && channelListView.getVisibility()==View.VISIBLE) {						
						StringDecoder.decode("");
						channelListView.requestFocus();
						// Listener leaved group listview, let's update status 
						focusState = Constants.FocusArea.CHANNEL;						
						
						if (groupFocusedView != null) {    						
	    					groupFocusedView.setBackgroundResource(R.drawable.channel_focus_bg);
	    				}
						
						if (groupListView != null) {
	    					groupListView.clearFocus();
	    				}
						
	    				if (groupListView.getSelectedView() != null) {
	    					groupListView.getSelectedView().setBackgroundResource(R.color.menu_item_bg_hint);
	    				}

					} else if  (channelListView != null || channelListView.getVisibility() == View.GONE) {
						StringDecoder.decode("");
						
						//NONE channel in list
						if (groupListView.getSelectedView() != null && groupListView.getSelectedView().getTag()!=null && ((Integer)groupListView.getSelectedView().getTag()).intValue()==DataCleaner.FAVORITES) {
							if (favToastCount < AppSettings.favToastMax) {
								favToastCount ++;
								SopCast.showToast(R.string.Fav_channel);
							}
						}
						
					}
					
					// Right is consumed even when focus cannot move, so the event never reaches
					// super.onKey.
					result = true;
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
					if (groupListView != null) {						
						groupListView.clearFocus();
		    			if (groupListView.getSelectedView() != null) {
		    				groupListView.getSelectedView().setBackgroundResource(0);
		    			}
					}					
					// The host activity must be SopCast, otherwise this cast throws
					// ClassCastException. Left from the group column leaves the menu and sets
					// focusState to null.
					SopCast activity = (SopCast)getActivity();
					activity.liveNavButton.requestFocus();
			    	activity.liveNavButton.setChecked(true);
					
					focusState = null;
					
					result = true;
				}
			}
			else if (viewId == R.id.channel_listview) {						
				// Right from the channel column enters the EPG only if the EPG list is not GONE.
				// The channel that was left keeps a hint background.
				if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
					if (epgListView != null && epgListView.getVisibility()!=View.GONE) {
						
						if (channelListView != null){
							channelListView.clearFocus();
						}
						
						if (channelListView.getSelectedView() != null) {
							channelListView.getSelectedView().setBackgroundResource(R.color.menu_item_bg_hint);
						}
						
						epgListView.requestFocus();
				        focusState = Constants.FocusArea.EPG;
				        
						if (epgFocusedView != null) {    						
	    					epgFocusedView.setBackgroundResource(R.drawable.epg_focus_bg);
	    				}
					}
					
					result = true;
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {					
					//Move focus to group list
					if (channelListView != null) {
						channelListView.clearFocus();
	    			}
					
					// Going back to the group column clears the stored group background and gives
					// the selected group the focus background.
					if (groupFocusedView != null) {    						
    					groupFocusedView.setBackgroundResource(0);
    				}
					
	    			if (groupListView != null) {
		    			groupListView.requestFocus();	
		    			if (groupListView.getSelectedView() != null) {
		    				groupListView.getSelectedView().setBackgroundResource(R.drawable.group_focus_bg);
		    			}
		    			focusState = Constants.FocusArea.GROUP;
	    			}
					
					result = true;

				} 
			}
			else if (viewId == R.id.epg_listview) {
				// Left from the EPG returns to the channel column. Right is consumed below,
				// because the EPG is the last column.
				if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
					
					if (epgListView != null) {
						epgListView.clearFocus();
						
	    			}
					if (epgFocusedView != null) {    						
    					epgFocusedView.setBackgroundResource(0);
    				}
    					
	    			if (channelListView != null) {
		    			channelListView.requestFocus();
		    			if (channelListView.getSelectedView() != null) {
		    				channelListView.getSelectedView().setBackgroundResource(R.drawable.epg_focus_bg);
		    			}
		    			
		    			focusState = Constants.FocusArea.CHANNEL;
	    			}
					
					result = true;
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
					result = true;
				}
				
			}
		
		}
		
		// Events left unhandled, which include every key-up and repeat, are passed to
		// BaseFragment.onKey.
		return result!=true? super.onKey(v, keyCode, event) : result;
	}

	public void playChannel(final ChannelBean channelBean) {
		// Channels of level 18 or higher need SopCast.restrictedUnlocked. Without it, a warning
		// dialog is shown whose listener receives the channel, and no play message is sent.
		if (!SopCast.restrictedUnlocked && channelBean.getLevel()>=18) {
			LevelWarningDialog dialog = new LevelWarningDialog(getContext());
			dialog.listener = new LevelDialogListener(this, channelBean);
			dialog.build().show();
			return;
		}
		Message message = new Message();
		// message 80 starts playing a channel
		message.what = 80;
		// The bundle carries the channel id, the first source's address, a display name, two empty
		// strings, the current stream mode name and the CHANNEL focus-area name. All keys come
		// from StringDecoder.
		Bundle bundle = new Bundle();
		
		bundle.putInt(StringDecoder.decode(""), channelBean.getChid());
		bundle.putString(StringDecoder.decode(""), channelBean.getSources().get(0).getAddress());
		// A positive sid is prefixed to the name. For example, sid 12 gives 12, then the decoded
		// separator, then the name's init text.
		if (channelBean.getSid()>0) {
			bundle.putString(StringDecoder.decode(""), channelBean.getSid()+StringDecoder.decode("")+channelBean.getName().getInit());
		} else {
			bundle.putString(StringDecoder.decode(""), channelBean.getName().getInit());
		}
		
		bundle.putString(StringDecoder.decode(""), "");
		bundle.putString(StringDecoder.decode(""), "");
		bundle.putString(StringDecoder.decode(""), Constants.StreamInfo.mode.name());
		bundle.putString(StringDecoder.decode(""), Constants.FocusArea.CHANNEL.name());
		
		message.setData(bundle);
		
		// The request goes to the activity's static mainHandler, not to this fragment's handler.
		SopCast.mainHandler.sendMessage(message);
	}
	
public final void loadChannels(int groupId) {
		
		StringDecoder.decode("");
		// Returns early while the view has not been created yet.
		if (channelListView == null) {
			StringDecoder.decode("");
			return;
		}
		// Starts as an empty list, so an unknown group id falls into the empty branch below.
		List<ChannelBean> channelsToDisplay = new ArrayList<>();

		if (groups!=null && groups.get(groupId)!=null) {
			channelsToDisplay = groups.get(groupId).channnels;
		}
		
		// With nothing to show, both right-hand columns are hidden. If either of them had focus,
		// focusState falls back to GROUP.
		if (channelsToDisplay==null || channelsToDisplay.size()==0) {
			StringDecoder.decode("");
			StringDecoder.decode("");
			if (channelListView.hasFocus() || epgListView.hasFocus()) {
				focusState = Constants.FocusArea.GROUP;
			}
			channelListView.setVisibility(View.GONE);
			epgListView.setVisibility(View.GONE);
			StringDecoder.decode("");
		} else if(!SopCast.restrictedUnlocked && groups.get(groupId).restrictedAccess) {
			StringDecoder.decode("");
			if (channelListView.hasFocus() || epgListView.hasFocus()) {
				focusState = Constants.FocusArea.GROUP;
			}
			channelListView.setVisibility(View.GONE);
			epgListView.setVisibility(View.GONE);
			if (restrictedToastCount < AppSettings.restrictedToastMax) {
				restrictedToastCount ++;
				SopCast.showToast(R.string.Click_Restricted_Group);
			}
			StringDecoder.decode("");
		} else {

			try {
				channelAdapter = new LiveChannelAdapter(groupId, channelsToDisplay, getContext(), channelListView);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (channelAdapter!=null) {
				channelListView.setAdapter(channelAdapter);
				if (channelListView.getVisibility()==View.GONE) {
					channelListView.setVisibility(View.VISIBLE);
				}
				channelListView.setOnItemSelectedListener(new ChannelSelectedListener(this));
				channelListView.setOnItemLongClickListener(new ChannelLongClickListener(this, groupId));
				channelListView.setOnItemClickListener(new ChannelClickListener(this));

				// The EPG follows the first channel. If that channel names another one through
				// getEpgSameAs and that channel exists in DataCleaner.channelsById, the other
				// channel's EPG is used. For example, chid 40 with epgSameAs 12 loads EPG 12,
				// while epgSameAs 0 keeps 40.
				int chid = channelsToDisplay.get(0).getChid();
				int epgSourceChannelId = chid ;
				if (channelsToDisplay.get(0).getEpgSameAs()>0 && DataCleaner.channelsById.get(channelsToDisplay.get(0).getEpgSameAs())!=null) {
					epgSourceChannelId = channelsToDisplay.get(0).getEpgSameAs();
				}

				Message message = new Message();
				// message 3 loads the EPG of a channel
				message.what = 3;
				message.arg1 = epgSourceChannelId;

				handler.sendMessage(message);
			} else {
				StringDecoder.decode("");
			}

		}
		
	}

/**
 * Static helpers that let other classes read and write this fragment's state. Each setter returns
 * the value it stored.
 */
public static void loadChannelsFor(LiveMenuFragment fragment, int groupId) {
	fragment.loadChannels(groupId);
}

public static HashMap getGroups(LiveMenuFragment fragment) {
	return fragment.groups;
}

public static HashMap setGroups(LiveMenuFragment fragment, HashMap groups) {
	fragment.groups = groups;
	return groups;
}

public static LiveGroupAdapter getGroupAdapter(LiveMenuFragment fragment) {
	return fragment.groupAdapter;
}

public static EpgAdapter getEpgAdapter(LiveMenuFragment fragment) {
	return fragment.epgAdapter;
}

public static boolean isChannelFocusAllowed(LiveMenuFragment fragment) {
	return fragment.channelFocusAllowed;
}

public static boolean setChannelFocusAllowed(LiveMenuFragment fragment, boolean allowed) {
	fragment.channelFocusAllowed = allowed;
	return allowed;
}

public static boolean isGroupsLoaded(LiveMenuFragment fragment) {
	return fragment.groupsLoaded;
}

public static boolean setGroupsLoaded(LiveMenuFragment fragment, boolean loaded) {
	fragment.groupsLoaded = loaded;
	return loaded;
}

public static void loadEpg(LiveMenuFragment fragment, int chid) {
	// An adapter is built only when the list exists and EpgStore.epgMap has a non-empty entry for
	// chid. Otherwise the EPG column is hidden.
	if (fragment.epgListView != null && EpgStore.epgMap!=null && EpgStore.epgMap.get(chid)!=null && EpgStore.epgMap.get(chid).size()!=0) {
		try {
			fragment.epgAdapter = 
					new EpgAdapter(EpgStore.epgMap.get(chid), fragment.epgListView, fragment.epgEnabled, chid);
		} catch (ParseException e) {
			e.printStackTrace();
			fragment.epgAdapter = null;
			fragment.epgListView.setVisibility(View.GONE);
		}
		
        if (fragment.epgAdapter != null) {
        	fragment.epgListView.setAdapter(fragment.epgAdapter);
        	if (fragment.epgListView.getVisibility()==View.GONE) {
        		fragment.epgListView.setVisibility(View.VISIBLE);
        	}
			// Passing null removes the expand and collapse indicator drawn next to each EPG group.
			fragment.epgListView.setGroupIndicator(null);
			fragment.epgListView.setOnItemSelectedListener(new EpgGroupSelectedListener(fragment));
			fragment.epgListView.setOnGroupClickListener(new EpgGroupClickListener(fragment));
			// The child click listener is given chid, so clicks act on the channel whose EPG is
			// shown, which may be the epgSameAs source.
			fragment.epgListView.setOnChildClickListener(new EpgChildClickListener(fragment, chid));
        }
	} else {
		fragment.epgListView.setVisibility(View.GONE);
	}
	
}
}
