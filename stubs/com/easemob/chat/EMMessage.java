// Stand-in for the Easemob chat SDK: a small working chat client kept in memory (see EMChatManager).
package com.easemob.chat;

/** One text message; EMChatManager stamps its time and sender when it is sent or arrives. */
public class EMMessage {
    long msgTime;
    String from;
    String to;
    private TextMessageBody body;

    /** A text message to username, not sent yet. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage();
        message.to = username;
        message.body = new TextMessageBody(content);
        return message;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getFrom() {
        return from;
    }

    public TextMessageBody getBody() {
        return body;
    }
}
