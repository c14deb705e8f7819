package com.qualelix.raltevia.Interfaces;

/** Told how the upload of the learning data ended. */
public interface UploadInterface {
    void onSuccessfullyUpdated();

    void onSyncingFailed();
}
