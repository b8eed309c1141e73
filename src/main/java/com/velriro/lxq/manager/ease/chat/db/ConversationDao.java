package com.velriro.lxq.manager.ease.chat.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.easemob.easeui.domain.EaseUser;

/**
 * Reads and writes the chat partners' rows (user name, nick, avatar) of ChatMessageManager's
 * database.
 */
public final class ConversationDao {

    private final SQLiteDatabase db = ChatMessageManager.getInstance().getWritableDatabase();

    /** The stored user, or null when there is none. */
    public EaseUser find(String userName) {
        Cursor cursor = db.query(ChatMessageManager.TABLE, new String[]{"nick", "avatar"}, "username = ?",
                new String[]{userName}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            EaseUser user = new EaseUser(userName);
            user.setNick(cursor.getString(0));
            user.setAvatar(cursor.getString(1));
            return user;
        } finally {
            cursor.close();
        }
    }

    /** Adds the user or replaces its stored row. */
    public void save(EaseUser user) {
        ContentValues values = new ContentValues();
        values.put("username", user.getUsername());
        values.put("nick", user.getNick());
        values.put("avatar", user.getAvatar());
        db.insertWithOnConflict(ChatMessageManager.TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(String userName) {
        db.delete(ChatMessageManager.TABLE, "username = ?", new String[]{userName});
    }
}
