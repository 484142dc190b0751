// Stand-in for the obfuscated multi-view-type RecyclerView adapter library (its adapter): see README, "Stand-ins".
package b.c.a.a.a;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

// One layout per view type; items tell their type through MultiItemEntity.
public abstract class a_2 extends RecyclerView.Adapter<e> {
    public List data;
    public Context t;
    public SparseIntArray layouts = new SparseIntArray();

    public a_2(List data) {
        this.data = data;
    }

    // register the layout of a view type
    protected void a(int type, int layoutRes) {
        layouts.put(type, layoutRes);
    }

    // bind an item to its holder
    public abstract void a(e holder, Object item);

    // header count: none
    public int d() {
        return 0;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = data.get(position);
        return item instanceof MultiItemEntity ? ((MultiItemEntity) item).getItemType() : 0;
    }

    @Override
    public e onCreateViewHolder(ViewGroup parent, int viewType) {
        t = parent.getContext();
        e holder = new e(LayoutInflater.from(t).inflate(layouts.get(viewType), parent, false));
        holder.g = viewType;
        return holder;
    }

    @Override
    public void onBindViewHolder(e holder, int position) {
        a(holder, data.get(position));
    }
}
