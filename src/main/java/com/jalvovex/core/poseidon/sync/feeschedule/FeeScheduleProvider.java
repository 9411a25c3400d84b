/*
 * Serves fee-schedule lookups through the content-provider query path. For the fee-schedule list
 * URI it reads a search term, item id and identifier from selectionArgs, posts a filter built from
 * them to the remote FeeSchedule endpoint, and returns the reply as an in-memory MatrixCursor.
 * Nothing is written to local storage, and any caught network exception is only printed, which
 * yields an empty cursor. Every other URI falls through to BaseContentProvider's query.
 */
package com.jalvovex.core.poseidon.sync.feeschedule;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.DeniedByServerException;
import android.net.Uri;

import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils;
import com.jalvovex.core.model.auxilary.FeeScheduleModel;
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

public class FeeScheduleProvider extends BaseContentProvider {
    @Override
    protected Uri getBaseContentUri() {
        return FeeScheduleProviderContract.BASE_CONTENT_URI;
    }

    @Override
    protected String getTableName() {
        return "FeeSchedules";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor retCursor;

        // Only the path is compared, so this branch runs for exactly content URIs ending in
        // /FeeSchedules; item URIs built by makeURI carry an extra segment and go to the base
        // provider.
        if (uri.getPath().equals(FeeScheduleProviderContract.FeeScheduleProv.CONTENT_URI.getPath())) {
            String term = null;
            Integer itemId = 0;

            // selectionArgs is positional: [0] search term, [1] item id, [2] identifier. Missing
            // or null entries keep the defaults null, 0 and null, so {"abc"} searches "abc" with
            // item id 0.
            if (selectionArgs != null && selectionArgs.length > 0 && selectionArgs[0] != null)
                term = selectionArgs[0];

            if (selectionArgs != null && selectionArgs.length > 1 && selectionArgs[1] != null) {
                // Integer.valueOf throws NumberFormatException for a non-numeric argument; that
                // exception is not caught here.
                itemId = Integer.valueOf(selectionArgs[1]);
            }

            String identifier = null;

            if (selectionArgs != null && selectionArgs.length > 2 && selectionArgs[2] != null)
                identifier = selectionArgs[2];

            // The cursor is created before the request, so a failed call still returns a valid
            // cursor with these columns and zero rows.
            MatrixCursor extras = new MatrixCursor(FeeScheduleProviderContract.COLS_LIST);
            retCursor = extras;

            FeeScheduleModel[] data = null;
            // The dropdown search preference is passed to the filter builder together with the
            // three parsed arguments.
            Integer topResponse = UserPreferencesSettingsUtils.getDropdownSearchSetting(getContext());
            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            try {
                data = (FeeScheduleModel[]) coreNetworkUtils.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getContext(), false) + "/api//FeeSchedule/FeeSchedules/",
                        AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getContext()),
                        CoreSyncFilterUtil.INSTANCE.buildFilterForPickFeeSchedules(itemId, term, identifier, topResponse),
                        FeeScheduleModel[].class,
                        "POST",
                        false,
                        false,
                        null
                );
            } catch (IOGeneralException e) {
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

            // _ID is the row's position in this reply, not a server key. Three returned models get
            // _ID 0, 1 and 2, so the id is only meaningful within this cursor.
            int count = 0;
            if (data != null && data.length > 0) {
                for (FeeScheduleModel item : data) {
                    extras.newRow()
                            .add(FeeScheduleProviderContract.FeeScheduleProv._ID, count)
                            .add(FeeScheduleProviderContract.FeeScheduleProv.FEESCHEDULE_ID, item.getFeeSchedule_ID())
                            .add(FeeScheduleProviderContract.FeeScheduleProv.NAME, item.getName())
                            .add(FeeScheduleProviderContract.FeeScheduleProv.FEESCHEDULEID, item.getFeeScheduleID());
                    count++;
                }
            }
        } else {
            // Any URI other than the list path is handled by the base provider.
            retCursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
        }

        return retCursor;
    }
}
