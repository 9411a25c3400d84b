/*
 * Callbacks through which a host learns of a chosen time entry or date.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard;

import com.jalvovex.core.model.TimeEntryModel;

public interface CommunicationDelegate {
    void onMoreOptionsSelected(TimeEntryModel model);


    void onDateSelected(String date);

}
