package app;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Empty module: its presence lets Glide generate its app-level API with default settings.
 */
public class MyGlideModule extends AppGlideModule {

}
