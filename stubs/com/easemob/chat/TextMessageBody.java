// Stand-in for the Easemob chat SDK: a small working chat client kept in memory (see EMChatManager).
package com.easemob.chat;

/** The text of a text message. */
public class TextMessageBody {
    private final String message;

    public TextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
