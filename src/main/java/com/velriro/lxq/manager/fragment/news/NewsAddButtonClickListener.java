package com.velriro.lxq.manager.fragment.news;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velriro.lxq.manager.exteranal.photomultiselect.PhotoPickActivity;

final class NewsAddButtonClickListener implements AdapterView.OnItemClickListener {

    final NewsEditFragment fragment;

    NewsAddButtonClickListener(NewsEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the last cell opens the picker, and only while it is the add button; with five
        // photos the button is gone. The limit is the number of free slots: a count of 3 (two
        // photos and the button) gives 5 - 3 + 1 = 3.
        if (position == fragment.photoAdapter.getCount() - 1 && fragment.photoAdapter.getItem(position).isAddBtn()) {
            int limit = 5 - fragment.photoAdapter.getCount() + 1;
            Intent intent = new Intent(fragment.context, PhotoPickActivity.class);
            intent.putExtra("EXTRA_MAX", limit);
            fragment.startActivityForResult(intent, 1002);
        }
    }
}
