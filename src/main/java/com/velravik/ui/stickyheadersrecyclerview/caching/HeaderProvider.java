/*
 * Supplies the header view for an adapter position in a RecyclerView, and drops cached headers on
 * invalidate.
 */
package com.velravik.ui.stickyheadersrecyclerview.caching;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface HeaderProvider {

  View getHeader(RecyclerView parent, int position);

  void invalidate();

}
