// Plain stand-in for the Easemob chat SDK: no chat service behind it.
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
