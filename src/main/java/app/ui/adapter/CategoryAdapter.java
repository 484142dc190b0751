/*
 * Lists the VOD categories behind a leading "All" row and tracks one selected position. Adapter
 * position p maps to categories.get(p - 1). A click moves the highlight, then posts the chosen ids
 * to the handler, which does the filtering.
 */
package app.ui.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.max497.xtreme.R;

import app.tv.core.data.ChannelRepository;
import app.ui.fragment.VodHandler;

import java.util.List;

// The VOD categories; the first item is "All". A click sends VodHandler.FILTER_GROUPS with the category's group ids
// (null for all).
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {
    public List<ChannelRepository.Category> categories;
    public Activity activity;
    public Handler handler;
    /**
     * Row 0, "All", starts selected.
     */
    public int selected = 0;

    public CategoryAdapter(List<ChannelRepository.Category> categories, Activity activity, Handler handler) {
        this.categories = categories;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public int getItemCount() {
        // One extra row for "All", so with no categories the list still shows that single row.
        return categories.size() + 1;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_vod_category, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(position == 0 ? activity.getString(R.string.vod_all) : categories.get(position - 1).name);
        // The highlight is drawn from the selected field alone, so after both refreshes in onClick
        // exactly one row looks picked.
        holder.itemView.setSelected(position == selected);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView name;

        public Holder(View view) {
            super(view);
            name = view.findViewById(R.id.vod_category_name);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION means the holder is being removed or laid out again, and the click is
            // ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // a payload rebinds in place: the focus stays on the item
            notifyItemChanged(selected, Boolean.TRUE);
            // The old row is refreshed before selected moves, so it rebinds without its highlight.
            // For example, going from 0 to 3 rebinds row 0 unselected, then row 3 selected.
            selected = position;
            notifyItemChanged(selected, Boolean.TRUE);
            // Position 3 sends the ids of categories.get(2). The set sent is the category's own
            // instance, not a copy.
            handler.obtainMessage(VodHandler.FILTER_GROUPS, position == 0 ? null : categories.get(position - 1).groupIds).sendToTarget();
        }
    }
}
