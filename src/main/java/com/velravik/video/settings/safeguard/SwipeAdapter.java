package com.velravik.video.settings.safeguard;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;

/**
 * Swipe-to-delete list adapter base of the safeguard screens; the swipe library's adapter under
 * this package's name.
 */
public abstract class SwipeAdapter extends BaseSwipeAdapter {
}
