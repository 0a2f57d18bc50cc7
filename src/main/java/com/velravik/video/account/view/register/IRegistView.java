/*
 * Callbacks that a registration screen implements: the shared account-view callbacks plus a
 * registFailed notification.
 */
package com.velravik.video.account.view.register;

import com.velravik.video.account.view.IAccountView;

public interface IRegistView extends IAccountView{
	void registFailed();
}
