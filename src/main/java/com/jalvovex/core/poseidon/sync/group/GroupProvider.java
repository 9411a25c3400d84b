/*
 * Answers the assigned-groups list URI by posting a filter to the remote Group endpoint. The
 * filter is built from an assignment id, entry type, requested column names and search term. A
 * non-empty reply replaces the whole local Groups table through GroupCRUD and is also returned as
 * an in-memory MatrixCursor. Caught network exceptions are printed and leave both the cache and
 * the cursor empty of new data. Other URIs go to the base provider.
 */
package com.jalvovex.core.poseidon.sync.group;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.DeniedByServerException;
import android.net.Uri;

import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils;
import com.jalvovex.core.model.auxilary.GroupModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.crud.GroupCRUD;
import com.jalvovex.core.poseidon.sync.BaseContentProvider;
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil;
import com.jalvovex.core.poseidon.sync.groupdefault.GroupDefaultProviderContract;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GroupProvider extends BaseContentProvider {
    @Override
    protected Uri getBaseContentUri() {
        return GroupProviderContract.BASE_CONTENT_URI;
    }

    @Override
    protected String getTableName() {
        return "Groups";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor retCursor;

        // Matches GroupProvList's Assigned_Groups path, not GroupProv's Groups path; URIs under
        // Groups fall to the base provider.
        if (uri.getPath().equals(GroupProviderContract.GroupProvList.CONTENT_URI.getPath())) {

            ArrayList<String> data = new ArrayList<>();

            // The argument order differs from the fee-schedule provider: [0] assignment id
            // (default -1), [1] entry type (default 0), [2] term (default null). Non-numeric
            // values in [0] or [1] throw NumberFormatException.
            Integer entryType = 0;

            if (selectionArgs != null && selectionArgs.length > 1 && selectionArgs[1] != null)
                entryType = Integer.valueOf(selectionArgs[1]);

            Integer assignmentID = -1;
            if (selectionArgs != null && selectionArgs.length > 0 && selectionArgs[0] != null)
                assignmentID = Integer.valueOf(selectionArgs[0]);

            String term = null;
            if (selectionArgs != null && selectionArgs.length > 2 && selectionArgs[2] != null)
                term = selectionArgs[2];

            // Requested column names are sent to the server as part of the filter; they do not
            // narrow the returned cursor's columns.
            if (projection != null) {
                for (String col : projection) {
                    data.add(col);
                }
            }

            // Cursor columns come from GroupDefaultProviderContract, not this package's contract.
            // MatrixCursor skips any GroupProv column name added below that is absent from that
            // list.
            MatrixCursor extras = new MatrixCursor(GroupDefaultProviderContract.COLS_LIST);
            retCursor = extras;

            GroupModel[] remoteData = null;
            Integer topResponse = UserPreferencesSettingsUtils.getDropdownSearchSetting(getContext());
            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            try {
                remoteData = (GroupModel[]) coreNetworkUtils.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getContext(), false) + "/api//Group/Groups/",
                        AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getContext()),
                        CoreSyncFilterUtil.INSTANCE.buildFilterForPickDefaultGroups(entryType, assignmentID, data, term, topResponse),
                        GroupModel[].class,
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

            int count = 0;
            // The cache is replaced only on a non-empty reply, so a failure or empty result keeps
            // the previous rows. Removal must come before the bulk insert, or the new rows would
            // be deleted too; the table then holds only this filtered result.
            if (remoteData != null && remoteData.length > 0) {
                GroupCRUD.removeAll(getContext());
                GroupCRUD.insertBulk(getContext(), Arrays.asList(remoteData));
                for (GroupModel item : remoteData) {
                    // _ID is the row's position in the reply, starting at 0.
                    extras.newRow()
                            .add(GroupProviderContract.GroupProv._ID, count)
                            .add(GroupProviderContract.GroupProv.GROUP_ID, item.getGroup_ID())
                            .add(GroupProviderContract.GroupProv.GROUPID, item.getGroupID())
                            .add(GroupProviderContract.GroupProv.ISSYSTEM, item.getSystem())
                            .add(GroupProviderContract.GroupProv.ISACTIVE, item.getActive())
                            .add(GroupProviderContract.GroupProv.DESCRIPTION, item.getDescription());
                    count++;
                }
            }
        } else {
            retCursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
        }

        return retCursor;
    }
}
