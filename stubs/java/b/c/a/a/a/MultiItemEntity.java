// Stand-in for the obfuscated multi-view-type RecyclerView adapter library (the item view type): see README, "Stand-ins".
package b.c.a.a.a;

public interface MultiItemEntity {
    int getItemType();
}
