package com.qualelix.raltevia.Interfaces;

/** Told when the activation SMS has arrived. */
public interface OnActivationMessageReceived {
    void messageReceived();
}
