/*
 * Shows a RecyclerView list of icon-and-label rows inside a dialog, with labels and icon resource
 * ids read once from a SelectionProvider when the adapter is built. Each row is a plain centered
 * TextView built in code. Its holder attaches a DialogItemClickListener that reports the tapped
 * position back to the same provider and closes the dialog. The label and index arrays are read
 * side by side, one entry per row.
 */
package com.velriro.lxq.manager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velriro.lxq.manager.callback.SelectionProvider;
import com.velriro.lxq.manager.utils.DensityUtils;

public final class DialogItemAdapter extends RecyclerView.Adapter {
    /**
     * Pixels used for all four paddings and for the gap between icon and text, derived from 8dp in
     * the constructor.
     */
    int padding;
    private Context context;
    private DialogFragment dialog;
    private SelectionProvider itemSource;
    private String[] items;
    private int[] icons;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are built without a layout file, so every row gets the same padding, 12sp black
        // text and centered content.
        TextView view = new TextView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setCompoundDrawablePadding(padding);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
        return new DialogItemViewHolder(view, itemSource, dialog);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DialogItemViewHolder dialogHolder = (DialogItemViewHolder) holder;

        if (items != null) {
            dialogHolder.textView.setText(items[position]);
            // The icon id at the same index is drawn above the text. icons has no null check of
            // its own, so it needs at least as many entries as items.
            dialogHolder.textView.setCompoundDrawablesWithIntrinsicBounds(0, icons[position], 0, 0);
        }
    }

    @Override
    public int getItemCount() {
        // With no provider, items stays null, the count is 0 and onBindViewHolder is never
        // reached.
        return items != null ? items.length : 0;
    }

    public DialogItemAdapter(Context context, SelectionProvider itemSource, DialogFragment fragment) {
        this.padding = DensityUtils.dpToPx(this.context, 8.0F);
        this.context = context;
        this.itemSource = itemSource;
        this.dialog = fragment;
        // A null provider leaves both arrays null, which getItemCount turns into an empty list.
        if (itemSource != null) {
            this.items = itemSource.getLabels();
            this.icons = itemSource.getIndexes();
        }
    }

    public static final class DialogItemViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        /**
         * The holder owns its click listener, so the listener can ask the holder for its adapter
         * position at click time rather than at bind time.
         */
        public DialogItemViewHolder(View view, SelectionProvider itemSource, DialogFragment dialogFragment) {
            super(view);
            textView = (TextView) view;
            textView.setOnClickListener(new DialogItemClickListener(this, itemSource, dialogFragment));
        }
    }
}
