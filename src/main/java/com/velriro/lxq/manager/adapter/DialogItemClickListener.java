/*
 * Handles a tap on one dialog row. It hands the row's current adapter position to the
 * SelectionProvider first and only then dismisses the dialog, so the choice is delivered before
 * the dialog goes away.
 */
package com.velriro.lxq.manager.adapter;

import android.support.v4.app.DialogFragment;
import android.view.View;

import com.velriro.lxq.manager.callback.SelectionProvider;

final class DialogItemClickListener implements View.OnClickListener {
    final DialogItemAdapter.DialogItemViewHolder holder;
    final SelectionProvider itemSource;
    final DialogFragment dialog;

    DialogItemClickListener(DialogItemAdapter.DialogItemViewHolder holder, SelectionProvider itemSource, DialogFragment dialog) {
        this.holder = holder;
        this.itemSource = itemSource;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        itemSource.select(holder.getAdapterPosition());
        dialog.dismiss();
    }
}
