/*
 * Contract for a presenter that supplies the list of repeat plans when loadList is called.
 */
package com.velravik.video.settings.repeat.presenter;

public interface RepeatPlanPresenter {
    void loadList();
}
