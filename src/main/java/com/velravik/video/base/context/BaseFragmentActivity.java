/*
 * Adds nothing to BaseActivity; subclasses get all of its lifecycle handling.
 */
package com.velravik.video.base.context;

public abstract class BaseFragmentActivity extends BaseActivity {
}
