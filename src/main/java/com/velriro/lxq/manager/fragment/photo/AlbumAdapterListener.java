/*
 * Turns taps on the album grid into actions for PhotoAlbumFragment. The last adapter position is
 * the add-album tile. Any other position either opens the album in PhotoToPictureActivity under
 * request 1003 or, in select mode, records the tapped album in the fragment's selectedAlbum and
 * selectedPosition and opens a bottom sheet of rename, delete, move-to-top and cancel actions. A
 * long press on an album turns select mode on and goes straight to that sheet, whose buttons are
 * handled by the fragment's AlbumItemClickListener using the recorded selection.
 */
package com.velriro.lxq.manager.fragment.photo;

import android.content.Intent;
import android.widget.TextView;

import com.shop.manager.R;
import com.velriro.lxq.manager.adapter.PhotoManagerAdapter;
import com.velriro.lxq.manager.callback.ViewBinder;
import com.velriro.lxq.manager.ui.PhotoToPictureActivity;
import com.velriro.lxq.manager.utils.BottomDialog;

 final class AlbumAdapterListener implements PhotoManagerAdapter.OnPhotoActionListener {

    final PhotoAlbumFragment fragment;

    AlbumAdapterListener(PhotoAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemLongClick(int position) {
        // the last item is the "add album" entry
        if (position != fragment.adapter.getItemCount() - 1) {
            // Turning select mode on here sends this press to the bottom sheet below, and later
            // single taps also reach the sheet until exitEditing clears the flag.
            fragment.adapter.selectMode = true;
            if (fragment.activity instanceof ViewBinder) {
                ((ViewBinder) fragment.activity).getItem2(1);
            }
            if (!fragment.adapter.selectMode) {
                Intent intent = new Intent(fragment.context, PhotoToPictureActivity.class);
                intent.putExtra("bean", fragment.adapter.getPhoto(position));
                fragment.startActivityForResult(intent, 1003);
            } else {
                // The selection is kept on the fragment because the sheet's listener, the
                // confirmation dialogs and the delete and rename callbacks all read it later
                // instead of receiving the position.
                fragment.selectedAlbum = fragment.adapter.getPhoto(position);
                fragment.selectedPosition = position;
                BottomDialog dialog = new BottomDialog(fragment.activity, R.layout.photo_manager_edt_dialog);
                dialog.animations = R.style.Popup_Animation_Bottom;
                dialog.cancelable = true;
                TextView delete = (TextView) dialog.view.findViewById(R.id.tv_delete);
                TextView edt = (TextView) dialog.view.findViewById(R.id.tv_edt);
                TextView top = (TextView) dialog.view.findViewById(R.id.tv_top);
                TextView dcancel = (TextView) dialog.view.findViewById(R.id.tv_dcancel);
                // One listener serves all four buttons; it switches on the clicked view id and
                // dismisses this dialog afterwards.
                PhotoAlbumFragment.AlbumItemClickListener listener = fragment.new AlbumItemClickListener(dialog);
                edt.setOnClickListener(listener);
                delete.setOnClickListener(listener);
                top.setOnClickListener(listener);
                dcancel.setOnClickListener(listener);
                dialog.show();
            }
        }
    }

    /**
     * With three albums the item count is 4, so positions 0 to 2 are albums and position 3 is the
     * add tile.
     */
    @Override
    public void onItemClick(int position) {
        // Outside select mode the last position opens the new-album dialog (request 5001); in
        // select mode it is hidden and ignored, and every other position opens the bottom sheet.
        if (position != fragment.adapter.getItemCount() - 1) {
            if (!fragment.adapter.selectMode) { // 非可编辑状态
                Intent intent = new Intent(fragment.context, PhotoToPictureActivity.class);
                intent.putExtra("bean", fragment.adapter.getPhoto(position));
                fragment.startActivityForResult(intent, 1003);
            } else {
                fragment.selectedAlbum = fragment.adapter.getPhoto(position);
                fragment.selectedPosition = position;
                BottomDialog dialog = new BottomDialog(fragment.activity, R.layout.photo_manager_edt_dialog);
                dialog.animations = R.style.Popup_Animation_Bottom;
                dialog.cancelable = true;
                TextView delete = (TextView) dialog.view.findViewById(R.id.tv_delete);
                TextView edt = (TextView) dialog.view.findViewById(R.id.tv_edt);
                TextView top = (TextView) dialog.view.findViewById(R.id.tv_top);
                TextView dcancel = (TextView) dialog.view.findViewById(R.id.tv_dcancel);
                PhotoAlbumFragment.AlbumItemClickListener listener = fragment.new AlbumItemClickListener(dialog);
                edt.setOnClickListener(listener);
                delete.setOnClickListener(listener);
                top.setOnClickListener(listener);
                dcancel.setOnClickListener(listener);
                dialog.show();
            }
        } else if (!fragment.adapter.selectMode) {
            // The final null means no existing name is passed, unlike the rename path, which
            // passes the album's current name and id.
            AlbumNameDialog.newInstance(fragment.activity, fragment, 5001, null);
        }
    }
}
