/*
 * Marks the app's Glide module so the annotation processor generates its API.
 */
package app;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyGlideModule extends AppGlideModule {

}
