/*
 * Pairs a Date with a SelectedState, which the adapter changes in place through setSelectedState.
 * equals and hashCode use both fields, so an entry's equality and hash change when its state
 * changes. Both fields must be non-null for these methods to work.
 */
package com.velravik.video.player.category.cloud_sd.new_calendar;

import java.util.Date;

public class WrapDate {
	private Date date;
	private SelectedState selectedState;

	public WrapDate(Date date, SelectedState selectedState) {
		this.date = date;
		this.selectedState = selectedState;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public SelectedState getSelectedState() {
		return selectedState;
	}

	public void setSelectedState(SelectedState selectedState) {
		this.selectedState = selectedState;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		WrapDate wrapDate = (WrapDate) o;
		return date.equals(wrapDate.date)
				&& selectedState == (wrapDate.selectedState);

	}

	@Override
	public int hashCode() {
		int result = date.hashCode();
		result = 31 * result + selectedState.hashCode();
		return result;
	}
}
