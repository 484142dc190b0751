// Stand-in for the obfuscated multi-view-type RecyclerView adapter library (its view holder): see README, "Stand-ins".
package b.c.a.a.a;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class e extends RecyclerView.ViewHolder {
    // view type
    public int g;

    public e(View view) {
        super(view);
    }

    // adapter position
    public int c() {
        return getAdapterPosition();
    }

    // item view
    public View o() {
        return itemView;
    }

    public View c(int id) {
        return itemView.findViewById(id);
    }

    // set text
    public e a(int id, CharSequence text) {
        ((TextView) c(id)).setText(text);
        return this;
    }

    // set background
    public e b(int id, int res) {
        c(id).setBackgroundResource(res);
        return this;
    }

    // set image
    public e c(int id, int res) {
        ((ImageView) c(id)).setImageResource(res);
        return this;
    }
}
