/*
 * Applies the album-list response: a non-empty list is cached as a JSON string in the
 * photoListCache preferences and replaces the adapter's contents, an empty or missing list clears
 * the grid, and a null result leaves the grid unchanged.
 */
package com.velriro.lxq.manager.fragment.photo;

import com.alibaba.fastjson.JSONArray;
import com.shop.manager.CacheStore;
import com.velriro.lxq.manager.adapter.PhotoManagerAdapter;
import com.velriro.lxq.manager.bean.ResultObj;
import com.velriro.lxq.manager.bean.ShopPhotos;
import com.velriro.lxq.manager.callback.SimpleResultCallback;

import java.util.List;

    final class ListLoadCallback extends SimpleResultCallback {

        final PhotoAlbumFragment fragment;

        ListLoadCallback(PhotoAlbumFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResult(ResultObj result, int requestCode) {
            if (result != null) {
                List<ShopPhotos> photos = result.getJsonFotoCateList();
                if (photos != null && photos.size() > 0) {
                    CacheStore.getInstance();
                    // Caching happens only on this branch, so an empty response leaves the
                    // previously cached list in place while the grid itself is cleared.
                    CacheStore.putStringInPrefsOf(fragment.context, "photoListCache", "photoList", JSONArray.toJSONString(photos));
                    fragment.adapter.clearPhotos();
                    PhotoManagerAdapter adapter = fragment.adapter;
                    if (photos != null) {
                        adapter.photos.addAll(photos);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    fragment.adapter.clearPhotos();
                }
            }
        }

}
