/*
 * Row types for the event list: an event or a date header.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist

sealed class UiModel {
    data class EventItem(val eventModel: EventModel) : UiModel()
    data class SeparatorItem(val date: String) : UiModel()
}
