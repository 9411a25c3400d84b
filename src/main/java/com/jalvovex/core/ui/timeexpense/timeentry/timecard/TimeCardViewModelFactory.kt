/*
 * Builds the time card and calendar event view models for a ViewModelProvider, giving each one a
 * fresh repository made from the stored Context. create checks the requested class against each
 * known view model in turn and returns the first match, so a caller must ask for one of these five
 * classes or get an exception.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.AttendeeViewModel
import com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.CreateEventViewModel
import com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.EventRepository
import com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.EventsViewModel

class TimeCardViewModelFactory(val context: Context) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a requested supertype, so asking for a shared parent such
        // as ViewModel itself matches this first branch.
        if (modelClass.isAssignableFrom(TimeCardViewModel::class.java)) {
            return TimeCardViewModel(TimeCardRepository(context)) as T
        }
        if (modelClass.isAssignableFrom(TimeCardParentViewModel::class.java)) {
            return TimeCardParentViewModel(TimeCardRepository(context)) as T
        }
        if (modelClass.isAssignableFrom(EventsViewModel::class.java)) {
            return EventsViewModel(EventRepository(context)) as T
        }
        if (modelClass.isAssignableFrom(CreateEventViewModel::class.java)) {
            return CreateEventViewModel(EventRepository(context)) as T
        }
        if (modelClass.isAssignableFrom(AttendeeViewModel::class.java)) {
            return AttendeeViewModel(EventRepository(context)) as T
        }
        // Reached only when no branch above accepts the class.
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
