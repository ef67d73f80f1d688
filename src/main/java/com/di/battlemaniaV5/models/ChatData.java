/*
 * Mutable holder for one chat message. The empty constructor allows making an instance first and
 * filling its public fields afterwards.
 */
package com.di.battlemaniaV5.models;

/** One Ludo chat message as stored in the realtime database. */
public final class ChatData {
    public String key, message, senderId;

    public ChatData() {
    }

    public ChatData(String key, String message, String senderId) {
        this.key = key;
        this.message = message;
        this.senderId = senderId;
    }
}
