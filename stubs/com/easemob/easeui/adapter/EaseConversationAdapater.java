// Stand-in for Easemob EaseUI, over the in-memory chat client of com.easemob.chat.
package com.easemob.easeui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;

import java.util.List;

/** List adapter of conversations; each row shows the conversation's user name and its last message. */
public class EaseConversationAdapater extends ArrayAdapter<EMConversation> {

    public EaseConversationAdapater(Context context, int resource, List<EMConversation> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
        EMMessage last = getItem(position).getLastMessage();
        row.setText(getItem(position).getUserName() + (last != null ? "\n" + last.getBody().getMessage() : ""));
        return row;
    }
}
