package com.velravik.ui.stickyheadersrecyclerview.util;

import android.support.v7.widget.RecyclerView;

/**
 * A class that abstracts the horizontal/vertical code of the underlying RecyclerView
 */
public interface OrientationProvider {

  /**
   * Reverse layouts flip which edge the sticky header sticks to.
   */
  boolean isReverseLayout(RecyclerView parent);

  int getOrientation(RecyclerView parent);

}
