/*
 * Lists the VOD groups of a SparseArray in key order and reports a click as the clicked group's
 * id. The constructor copies the keys into positions once, so later changes to the SparseArray
 * don't change the row count or order. The holder reads its state from whichever adapter it is
 * bound to at click time.
 */
package app.ui.adapter;

import android.app.Activity;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.max497.xtreme.R;

import app.ui.fragment.VodHandler;

import org.sopcast.android.beans.Group;

// The VOD groups; positions holds the group ids in list order. A click sends VodHandler.SHOW_CHANNELS with the id in arg1.
public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.Holder> {
    public SparseArray<Group> groups;
    public Activity activity;
    public Handler handler;
    public int[] positions;
    public int selected = 0;

    public GroupAdapter(SparseArray<Group> groups, Activity activity, Handler handler) {
        this.groups = groups;
        this.activity = activity;
        this.handler = handler;
        // SparseArray keeps keys in ascending order, so positions lists ids in increasing order.
        // For example, ids 12, 5 and 30 put in any order give positions {5, 12, 30}.
        this.positions = new int[groups.size()];
        for (int i = 0; i < groups.size(); i++) {
            positions[i] = groups.keyAt(i);
        }
    }

    @Override
    public int getItemCount() {
        return positions.length;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_vod_group, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Each id in positions must still be present in groups when the row binds, or get returns
        // null.
        holder.name.setText(groups.get(positions[position]).name);
        holder.itemView.setSelected(position == selected);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView name;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.vod_group_name);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // the adapter bound now: filterGroups swaps adapters and keeps the holders
            GroupAdapter adapter = (GroupAdapter) getBindingAdapter();
            int position = getAdapterPosition();
            // A null binding adapter or NO_POSITION means the holder is detached or being laid out
            // again, so the click is dropped.
            if (adapter == null || position == RecyclerView.NO_POSITION) {
                return;
            }
            // a payload rebinds in place: the focus stays on the item
            adapter.notifyItemChanged(adapter.selected, Boolean.TRUE);
            adapter.selected = position;
            adapter.notifyItemChanged(adapter.selected, Boolean.TRUE);
            // arg1 carries the group id rather than the row index, and arg2 is 0. For example, row
            // 1 of positions {5, 12, 30} sends 12.
            adapter.handler.obtainMessage(VodHandler.SHOW_CHANNELS, adapter.positions[position], 0).sendToTarget();
        }
    }
}
