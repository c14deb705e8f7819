/*
 * Declares a one-method callback that passes a single int to its implementer.
 */
package com.qualelix.raltevia.Interfaces;

public interface OnAccountRemovedListener {
    void onAccountRemoved(int i);
}
