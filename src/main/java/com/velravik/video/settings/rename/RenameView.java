/*
 * Callbacks from the rename presenter: the current alias to prefill, and progress, success and
 * failure of a rename.
 */
package com.velravik.video.settings.rename;

public interface RenameView {
    void onGetAlias(String alias);

    void onRenameLoading();

    void onRenameSucc();

    void onRenameFail();
}
