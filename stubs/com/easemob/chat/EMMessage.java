// Plain stand-in for the Easemob chat SDK: no chat service behind it.
package com.easemob.chat;

/** One chat message. With no chat service none is ever received or sent here. */
public class EMMessage {
    private long msgTime;

    public long getMsgTime() {
        return msgTime;
    }
}
