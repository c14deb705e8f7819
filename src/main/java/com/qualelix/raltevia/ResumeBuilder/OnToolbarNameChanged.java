package com.qualelix.raltevia.ResumeBuilder;

/** Shows the title of the current resume step. */
public interface OnToolbarNameChanged {
    void onToolbarNameChanged(String name);
}
