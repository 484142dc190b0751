/*
 * Shows the items of one VOD group in a grid and starts playback on click. The click switches the
 * stream mode to VOD and sets VodFragment's focus area to the channel grid. It then posts a
 * message carrying the first source's address to the main handler.
 */
package app.ui.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.max497.xtreme.R;

import app.tv.core.Constants;
import app.tv.core.StringDecoder;
import app.ui.fragment.VodFragment;

import java.util.List;

import org.sopcast.android.SopCast;
import org.sopcast.android.beans.ChannelBean;

// The items of a VOD group as a grid of cards (picture placeholder and name). A click plays the item.
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.Holder> {
    public List<ChannelBean> channels;
    public Activity activity;
    public int group;

    public ChannelAdapter(List<ChannelBean> channels, Activity activity, int group) {
        this.channels = channels;
        this.activity = activity;
        this.group = group;
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_vod_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The label is the name's getInit() value; no picture is loaded here.
        holder.name.setText(channels.get(position).getName().getInit());
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView name;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.vod_channel_name);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // Items without sources are ignored, so getSources().get(0) below has an element. A
            // stale position also drops the click.
            if (position == RecyclerView.NO_POSITION || channels.get(position).getSources().isEmpty()) {
                return;
            }
            // Mode and focus are set before the message is sent, so they are already in place when
            // the handler processes it.
            Constants.StreamInfo.mode = Constants.StreamInfo.Mode.VOD;
            VodFragment.focusArea = Constants.FocusArea.CHANNEL;
            Message message = new Message();
            // message 80 starts playing
            message.what = 80;
            Bundle bundle = new Bundle();
            // Only the first source's address is passed; other sources are not tried here.
            bundle.putString(StringDecoder.decode(""), channels.get(position).getSources().get(0).getAddress());
            message.setData(bundle);
            // sendMessage only queues the message. Playback starts when the handler runs it, not
            // inside this click.
            SopCast.mainHandler.sendMessage(message);
        }
    }
}
