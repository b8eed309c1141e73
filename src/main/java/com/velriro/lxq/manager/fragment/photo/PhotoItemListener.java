/*
 * Handles taps and long presses on the photo grid. In select mode, either gesture stores the photo
 * and its position on the fragment and opens a bottom sheet whose delete, top, add-to-album and
 * cancel items all route to the fragment's onClick. Outside select mode, a tap opens
 * PhotoLocalDateActiviy with the whole photo list and the tapped index.
 */
package com.velriro.lxq.manager.fragment.photo;

import android.content.Intent;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.PhotoListAdapter;
import com.velriro.lxq.manager.callback.ViewBinder;
import com.velriro.lxq.manager.ui.PhotoLocalDateActiviy;

import java.io.Serializable;

final class PhotoItemListener implements PhotoListAdapter.PhotoListActionListener {
    PhotoItemListener(PictureManagerFragment fragment) {
        this.owner = fragment;
    }

    final PictureManagerFragment owner;

    @Override
    public void onItemLongClick(int position) {
        // A long press switches the adapter into select mode before the check below, so it opens
        // the action sheet. getItem2(1) is called on the owning activity when that activity is a
        // ViewBinder.
        owner.photoAdapter.selectMode = true;
        if (owner.activity instanceof ViewBinder) {
            ((ViewBinder) owner.activity).getItem2(1);
        }
        if (owner.photoAdapter.selectMode) {
            owner.selectedPhoto = owner.photoAdapter.getPhoto(position);
            owner.selectedPosition = position;
            // Each gesture builds a new dialog and replaces owner.dialog, which the fragment's
            // onClick dismisses after handling any item.
            owner.dialog = owner.createBottomDialog(owner.activity, R.layout.photo_edt);
            TextView delete = (TextView) owner.dialog.view.findViewById(R.id.tv_delete);
            TextView top = (TextView) owner.dialog.view.findViewById(R.id.tv_top);
            TextView addOther = (TextView) owner.dialog.view.findViewById(R.id.tv_addOther);
            TextView cancel = (TextView) owner.dialog.view.findViewById(R.id.tv_cancel);
            delete.setOnClickListener(owner);
            top.setOnClickListener(owner);
            addOther.setOnClickListener(owner);
            cancel.setOnClickListener(owner);
            owner.dialog.show();
        } else {
            Intent inten2 = new Intent(owner.context, PhotoLocalDateActiviy.class);
            // The photo list is cast to Serializable for the extra, so the adapter's photos must
            // be a serializable list or this cast throws.
            inten2.putExtra("list", (Serializable) owner.photoAdapter.photos);
            inten2.putExtra("int", position);
            owner.startActivity(inten2);
        }

    }

    @Override
    public void onItemClick(int position) {
            if (owner.photoAdapter.selectMode) {
                owner.selectedPhoto = owner.photoAdapter.getPhoto(position);
                owner.selectedPosition = position;
                owner.dialog = owner.createBottomDialog(owner.activity, R.layout.photo_edt);
                TextView delete = (TextView) owner.dialog.view.findViewById(R.id.tv_delete);
                TextView top = (TextView) owner.dialog.view.findViewById(R.id.tv_top);
                TextView addOther = (TextView) owner.dialog.view.findViewById(R.id.tv_addOther);
                TextView cancel = (TextView) owner.dialog.view.findViewById(R.id.tv_cancel);
                delete.setOnClickListener(owner);
                top.setOnClickListener(owner);
                addOther.setOnClickListener(owner);
                cancel.setOnClickListener(owner);
                owner.dialog.show();
            } else {
                Intent inten2 = new Intent(owner.context, PhotoLocalDateActiviy.class);
                inten2.putExtra("list", (Serializable) owner.photoAdapter.photos);
                inten2.putExtra("int", position);
                owner.startActivity(inten2);
            }
    }
}
