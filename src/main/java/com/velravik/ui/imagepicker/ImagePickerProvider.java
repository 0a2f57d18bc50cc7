/*
 * A FileProvider subclass that adds nothing to the inherited behaviour.
 */
package com.velravik.ui.imagepicker;

import android.support.v4.content.FileProvider;

public class ImagePickerProvider extends FileProvider {

}
