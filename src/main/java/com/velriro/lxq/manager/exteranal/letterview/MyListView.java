package com.velriro.lxq.manager.exteranal.letterview;

import android.content.Context;
import android.widget.ListView;

/**
 * The list inside a LetterListView. Callers reach it through LetterListView.getListView, for
 * example to add a header row.
 */
public class MyListView extends ListView {

    public MyListView(Context context) {
        super(context);
    }
}
