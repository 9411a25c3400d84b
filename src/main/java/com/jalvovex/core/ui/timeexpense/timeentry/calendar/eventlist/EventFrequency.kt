/*
 * Calendar repeat kinds, each tied to a fixed integer code.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist

enum class EventFrequency(val frequency: Int) {
  DAILY(0), WEEKLY(1), MONTHLY(4), YEARLY(
    5
  );
}
