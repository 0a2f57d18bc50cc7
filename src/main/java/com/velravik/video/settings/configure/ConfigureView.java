/*
 * Empty view interface for the configure screen; it declares no callbacks.
 */
package com.velravik.video.settings.configure;

public interface ConfigureView {
}
