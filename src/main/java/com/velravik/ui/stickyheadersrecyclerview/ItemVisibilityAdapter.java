package com.velravik.ui.stickyheadersrecyclerview;

/**
 * Lets the header decoration skip positions that are currently hidden.
 */
public interface ItemVisibilityAdapter {

    /**
     * Given an item adapter position, tell the RecyclerView if this element is visible or not.
     *
     * @param position the adapter position of the item being tested.
     * @return true if it's visible.
     */
    boolean isPositionVisible(int position);
}
