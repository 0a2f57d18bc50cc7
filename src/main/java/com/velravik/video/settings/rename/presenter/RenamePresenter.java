package com.velravik.video.settings.rename.presenter;

/**
 * Loads a device's alias and saves a new one.
 */
public interface RenamePresenter {
    /**
     * Loads the alias of deviceId for the view.
     */
    void loadData(String deviceId);

    /**
     * Saves alias as deviceId's name and reports the outcome.
     */
    void reName(String deviceId, String alias);
}
