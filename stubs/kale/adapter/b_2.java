// A small stand-in written for this project for the kale CommonAdapter library (kale.adapter), called members only;
// the class keeps the short names its callers use.
package kale.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list: each row gets its own item object from b(), whose layout is
 * inflated and views bound once, then the item shows the data of every position the row is bound to.
 */
public abstract class b_2<T> extends RecyclerView.Adapter<b_2.ItemHolder> implements kale.adapter.b.a_2<T> {
    private final List<T> data = new ArrayList<T>();

    /** A new item for a new row. */
    public abstract kale.adapter.a.a_2 b();

    @Override
    public List<T> getData() {
        return data;
    }

    @Override
    public void addData(List<T> items, boolean append) {
        if (!append) data.clear();
        if (items != null) data.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kale.adapter.a.a_2 item = b();
        View view = LayoutInflater.from(parent.getContext()).inflate(item.a(), parent, false);
        item.a(view);
        item.b();
        return new ItemHolder(view, item);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.item.a(data.get(position), position);
    }

    /** A row and the item that fills it. */
    public static final class ItemHolder extends RecyclerView.ViewHolder {
        final kale.adapter.a.a_2 item;

        ItemHolder(View view, kale.adapter.a.a_2 item) {
            super(view);
            this.item = item;
        }
    }
}
