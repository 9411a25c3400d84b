/*
 * Serves the default-groups collection URI by fetching one page of groups from the server on each
 * query, rather than reading local storage. query decodes paging and search values from
 * selectionArgs and passes the projection to CoreSyncFilterUtil as the requested field list,
 * together with the user's dropdown search setting. It posts that filter with the current auth
 * token and copies each returned GroupModel into an in-memory MatrixCursor. Any other URI goes to
 * BaseContentProvider.query, which receives the DefaultGroups table name through getTableName.
 */
package com.jalvovex.core.poseidon.sync.groupdefault;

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
import com.jalvovex.core.poseidon.sync.BaseContentProvider;
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;

import java.util.ArrayList;

public class GroupDefaultProvider extends BaseContentProvider {

    @Override
    protected Uri getBaseContentUri() {
        return GroupDefaultProviderContract.BASE_CONTENT_URI;
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only the path is compared, so a URI with an id segment, such as one from makeURI, does
        // not match and goes to the base provider.
        if (uri.getPath().equals(GroupDefaultProviderContract.GroupDefaultProv.CONTENT_URI.getPath())) {

            //Parsing selectionArgs as below:
            //selectionArgs[0] is always number of records to return.
            //selectionArgs[1] is always page number provided.
            //selectionArgs[2] is always string to search for.
            ArrayList<String> filterList = new ArrayList<>();
            String search = null;
            // Defaults when an argument is absent or null: recordLimit -1 and pageNumber 0 are
            // passed to the filter builder unchanged, and search stays null.
            int recordLimit = -1, pageNumber = 0;
            if (selectionArgs != null && selectionArgs.length > 0 && selectionArgs[0] != null) {
                // This parsing sits outside the try block, so a non-numeric argument throws
                // NumberFormatException out of query.
                recordLimit = Integer.valueOf(selectionArgs[0]);
            }
            if (selectionArgs != null && selectionArgs.length > 1 && selectionArgs[1] != null) {
                pageNumber = Integer.valueOf(selectionArgs[1]);
            }
            if (selectionArgs != null && selectionArgs.length > 2 && selectionArgs[2] != null) {
                search = selectionArgs[2];
            }

            //Build filter list
            if (projection != null) {
                // The projection is sent to the server as the filter's field list; it does not
                // narrow the cursor, whose columns are always COLS_LIST.
                for (String col : projection) filterList.add(col);
            }
            MatrixCursor cursor = new MatrixCursor(GroupDefaultProviderContract.COLS_LIST);

            // Read on every query, so a changed preference applies to the next call; it is passed
            // through as the builder's searchOption.
            Integer searchOption = UserPreferencesSettingsUtils.getDropdownSearchSetting(getContext());

            GroupModel[] retVal = null;
            CoreNetworkUtils poseidonRequest = new CoreNetworkUtils();
            try {
                // Synchronous POST of the built filter to the Group/Groups endpoint, with the
                // response parsed into a GroupModel array and returned directly on the calling
                // thread.
                retVal = poseidonRequest.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getContext(), false) + "/api//Group/Groups/", AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getContext()),
                        CoreSyncFilterUtil.INSTANCE.buildFilterForPickDefaultGroups(pageNumber, recordLimit, filterList, search, searchOption), GroupModel[].class, "POST", false, false, null);


            } catch (IOGeneralException e) {
                // Each listed failure is only printed and leaves retVal null, so the caller
                // receives an empty cursor instead of an exception.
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

            // A null or empty result leaves the cursor with its header columns and zero rows.
            if (retVal != null && retVal.length > 0) {
                int i = 0;
                for (GroupModel item : retVal) {
                    // _id is the item's position in this response, not a server id: three groups
                    // give _id 0, 1 and 2, and the next page starts again at 0.
                    cursor.newRow()
                            .add("_id", i)
                            .add(GroupDefaultProviderContract.GroupDefaultProv.GROUP_ID, item.getGroup_ID())
                            .add(GroupDefaultProviderContract.GroupDefaultProv.GROUPID, item.getGroupID())
                            .add(GroupDefaultProviderContract.GroupDefaultProv.DESCRIPTION, item.getDescription());

                    i++;
                }
            }
            return cursor;
        } else {
            // Every other URI, including item URIs, is answered by BaseContentProvider.
            return super.query(uri, projection, selection, selectionArgs, sortOrder);
        }
    }

    @Override
    protected String getTableName() {
        return GroupDefaultProviderContract.GroupDefaultProv.TABLE_NAME;
    }
}
