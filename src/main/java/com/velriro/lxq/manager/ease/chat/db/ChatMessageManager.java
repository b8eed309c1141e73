package com.velriro.lxq.manager.ease.chat.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.shop.manager.AppContext;

/**
 * The local chat database: one row per conversation partner with the nick and avatar fetched for
 * it (see ConversationDao).
 */
public final class ChatMessageManager extends SQLiteOpenHelper {

    static final String TABLE = "chat_user";

    private static ChatMessageManager instance;

    private ChatMessageManager() {
        super(AppContext.getInstance(), "chat.db", null, 1);
    }

    public static synchronized ChatMessageManager getInstance() {
        if (instance == null) {
            instance = new ChatMessageManager();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Removes what is stored locally about the chat partner userName. */
    public void deleteByUserName(String userName) {
        new ConversationDao().delete(userName);
    }
}
