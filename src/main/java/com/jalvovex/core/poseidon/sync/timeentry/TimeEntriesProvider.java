/*
 * Content provider for time entries that answers one URI path itself and hands every other path to
 * the base provider. For the compact-list path it builds an in-memory MatrixCursor from a live
 * server call instead of a stored table. The selectionArgs supply an employee id and an optional
 * routing tag, the tag picks which endpoint is posted to, and each returned model becomes one row.
 * Network failures are logged and give an empty cursor rather than an error.
 */
package com.jalvovex.core.poseidon.sync.timeentry;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.DeniedByServerException;
import android.net.Uri;

import com.jalvovex.core.model.compact.TimeEntryCompactModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.sync.BaseContentProvider;
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;

public class TimeEntriesProvider extends BaseContentProvider {

    @Override
    protected Uri getBaseContentUri() {
        return TimeEntryProviderContract.BASE_CONTENT_URI;
    }

    @Override
    public Cursor query(Uri uri,
                        String[] projection,
                        String selection,
                        String[] selectionArgs,
                        String sortOrder) {

        Cursor c;
        // Only the path is compared, so a query string or fragment on the URI does not change the
        // match.
        if ( uri.getPath().equals(TimeEntryProviderContract.TimeEntryProv.CONTENT_URI_COMPACT.getPath()) ) {

            // A missing or null first argument leaves the employee id at 0, while a non-numeric
            // one makes Integer.valueOf throw NumberFormatException out of query.
            Integer employeeID = 0;
            if (selectionArgs != null && selectionArgs.length > 0 && selectionArgs[0] != null) {
                employeeID = Integer.valueOf(selectionArgs[0]);
            }
            // The second argument is the routing tag; when absent it stays null, which selects the
            // time-entry endpoint below instead of the billing-review one.
            String routingTag = null;
            if (selectionArgs != null && selectionArgs.length > 1 && selectionArgs[1] != null) {
                routingTag = selectionArgs[1];
            }

            // Rows follow COLS_LIST order, and EMPLOYEEID is in that projection but never added
            // below, so it reads as null in every row.
            MatrixCursor topLvlCursor = new MatrixCursor(TimeEntryProviderContract.COLS_LIST);
            c = topLvlCursor;

            //use network utils
            TimeEntryCompactModel[] timeEntryCompactModels = null;
            CoreNetworkUtils networkUtils = new CoreNetworkUtils();
            try {
                // Blocking network call on the caller's thread: the URL is the core base URL plus
                // a path chosen by whether a routing tag was given, and the body is the filter
                // built from the employee id and tag.
                timeEntryCompactModels = (TimeEntryCompactModel[]) networkUtils.post(
                        AuthenticationUtils.getCoreBaseUrl(getContext(), false)
                                + (routingTag == null ?
                                        "/api//TimeEntry/TimeEntries/" :
                                        "/api//BillingReview/TimeEntries/")
                        , AuthenticationUtils.getAuthTokenIfAny(getContext()),
                        CoreSyncFilterUtil.INSTANCE.buildFilterForPickTimeEntries(employeeID, routingTag),
                        TimeEntryCompactModel[].class,
                        "POST", false, false, null);

            } catch (IOGeneralException e) {
                // Each failure is only printed, and the models array stays null, so the method
                // still returns the empty cursor.
                e.printStackTrace();
            } catch (UnauthorizedException e) {
                e.printStackTrace();
            } catch (NotFound404Exception e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            } catch (ServerException e) {
                e.printStackTrace();
            } catch (DeniedByServerException e) {
                e.printStackTrace();
            } catch (ExpectationFailedException e) {
                e.printStackTrace();
            }

            // A null or empty result leaves the cursor with columns but no rows.
            if (timeEntryCompactModels != null && timeEntryCompactModels.length > 0) {
                // _ID is a 0-based position in the server result, not the record's key: three
                // models give rows 0, 1 and 2, with the real key in TIMEENTRY_ID.
                int rowId = 0;
                for (TimeEntryCompactModel model : timeEntryCompactModels) {
                    topLvlCursor.newRow().add(TimeEntryProviderContract.TimeEntryCompactProv._ID, rowId++)
                            .add(TimeEntryProviderContract.TimeEntryCompactProv.TIMEENTRY_ID, model.getTimeEntry_ID())
                            .add(TimeEntryProviderContract.TimeEntryCompactProv.DATE, model.getDate())
                            .add(TimeEntryProviderContract.TimeEntryCompactProv.DESCRIPTION, model.getDescription())
                            .add(TimeEntryProviderContract.TimeEntryCompactProv.BILLRATE, model.getBillRate())
                            .add(TimeEntryProviderContract.TimeEntryCompactProv.DISPLAYPROJECT, model.getDisplayProject())
                            .add(TimeEntryProviderContract.TimeEntryCompactProv.ACTIVITYID, model.getActivityID())
                            .add(TimeEntryProviderContract.TimeEntryCompactProv.ACTUALHOURS, model.getActualHours())
                            .add(TimeEntryProviderContract.TimeEntryCompactProv.BILLABLE, model.getBillable());
                }
            }

        } else {
            // All other URIs fall through to the base provider's query.
            c = super.query(uri, projection, selection, selectionArgs, sortOrder);
        }
            return c;
    }

    /**
     * Names the TimeEntry table for the base provider's operations on non-compact URIs.
     */
    @Override
    protected String getTableName() {
        return TimeEntryProviderContract.TimeEntryProv.TABLE_NAME;
    }
}
