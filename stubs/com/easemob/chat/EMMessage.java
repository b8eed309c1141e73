// Plain stand-in for the Easemob chat SDK: no chat service behind it.
package com.easemob.chat;

/** One chat message. With no chat service none is ever received or sent here. */
public class EMMessage {
    private long msgTime;
    private String from;
    private TextMessageBody body;

    /** A text message from the logged-in user to username. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage();
        message.msgTime = System.currentTimeMillis();
        message.from = EMChatManager.getInstance().getCurrentUser();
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
