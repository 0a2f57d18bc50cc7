package com.velravik.video.player.category.cloud_sd.new_calendar;

import java.util.Date;

/**
 * A listener for communicating when a date is selected from a
 * list of dates.
 */
public interface OnDateSelectedListener {
	/**
	 *
	 * @param date
	 *            the date which was selected
	 */
	void onDateSelected(Date date);
}
