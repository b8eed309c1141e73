/*
 * Orders pairs of last-message time and conversation so that later times come first;
 * EaseImManager.getConversations uses it to list the newest chat on top.
 */
package com.velriro.lxq.manager.ease;

import android.support.v4.util.Pair;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

final class ConversationTimeComparator implements Comparator {

    final EaseImManager manager;

    ConversationTimeComparator(EaseImManager manager) {
        this.manager = manager;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Pair<Long, EMConversation> c1 = (Pair<Long, EMConversation>) o1;
        Pair<Long, EMConversation> c2 = (Pair<Long, EMConversation>) o2;
        // The Long values are unboxed before comparing, because == on two boxed Longs compares
        // object references, not their numbers.
        if (c1.first.longValue() == c2.first.longValue()) {
            return 0;
        } else if (c2.first > c1.first) {
            return 1;
        } else {
            return -1;
        }
    }
}
