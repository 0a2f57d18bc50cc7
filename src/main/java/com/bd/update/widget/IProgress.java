/*
 * Progress display contract implemented by both the progress dialog and the download notification.
 */
package com.bd.update.widget;

public interface IProgress {

    public void dismiss();

    public void show();

    public void setProgress(int current);

    public void setMax(int max);

    public void setStateTitle(String displayMsg);

}
