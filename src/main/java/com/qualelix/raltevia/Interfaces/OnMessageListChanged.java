package com.qualelix.raltevia.Interfaces;

/** Told when the list of messages has been reloaded. */
public interface OnMessageListChanged {
    void onMessageListChanged();
}
