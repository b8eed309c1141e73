package com.velriro.lxq.manager.fragment.photo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The albums or their photos changed (photo.data): the album list is loaded again.
 */
final class AlbumRefreshReceiver extends BroadcastReceiver {
    final PhotoAlbumFragment owner;

    AlbumRefreshReceiver(PhotoAlbumFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.loadData();
    }
}
