package com.velravik.video.player.category.cloud_sd.new_calendar;

/**
 * enum type for which option are available for a date
 *
 */
public enum SelectedState {
	/**
	 * the currently date selected
	 */
	SELECTED,
	/**
	 * user can select the currently date
	 */
	SELECTABLE,
	/**
	 * user can't select the currently date
	 */
	UNSELECTABLE
}
