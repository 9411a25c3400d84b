/*
 * Serves the compact client list by fetching client records from the server on each query and
 * exposing them as an in-memory cursor, while other URIs fall back to the base provider. Up to
 * four positional selection arguments are read: search text, dropdown id, a numeric module code
 * and a sub-filter. These, the projection, the sort order and the user's dropdown search setting
 * go into one filter that is posted with the current auth token. Each returned record becomes a
 * MatrixCursor row. Both branches then register the base content URI for change notifications
 * before the cursor is returned.
 */
package com.jalvovex.core.poseidon.sync.client;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.DeniedByServerException;
import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils;
import com.jalvovex.core.model.compact.ClientLisItemModel;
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
import java.util.List;

public class ClientProvider extends BaseContentProvider {

    @Override
    protected Uri getBaseContentUri() {
        return ClientProviderContract.BASE_CONTENT_URI;
    }

    /*
    Method to put data (client name and id) in custom sqlcursor. this model is used to fetch client details list and display it on dropdowns
    */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Starts null and is replaced on both branches before setNotificationUri is called on it.
        Cursor c = null;
        // Matches only the exact "/ClientCompact" path of ClientListProv, not ClientProv's
        // "/Clients" path.
        if(uri.getPath().equals(ClientProviderContract.ClientListProv.CONTENT_URI.getPath()))
        {
            String searchFilter = null,subFilter=null;
            // Stays 0 when the second argument is missing or null.
            Integer dropDownID = 0;
            ArrayList<String> selectedColList = new ArrayList<>();
            // Arguments are optional by position; {"acme", "2"} sets only the search text and
            // dropdown id.
            if (selectionArgs != null && selectionArgs.length > 0 && selectionArgs[0] != null) {
                searchFilter = selectionArgs[0];
            }

            if(selectionArgs != null && selectionArgs.length > 1 && selectionArgs[1] !=null){
                // The second argument must be a decimal integer string, or Integer.valueOf throws
                // NumberFormatException.
                dropDownID = Integer.valueOf(selectionArgs[1]);
            }

            // Remains null unless a third argument is given; that argument must be an integer
            // code, which is passed to fromCode to pick the module.
            Enums.ModuleNames moduleName = null;
            if(selectionArgs != null && selectionArgs.length > 2 && selectionArgs[2] !=null){
                moduleName = Enums.ModuleNames.fromCode(Integer.valueOf(selectionArgs[2]));
            }

            if(selectionArgs != null && selectionArgs.length > 3 && selectionArgs[3] !=null){
                subFilter = selectionArgs[3];
            }


            // A null projection leaves the list empty, and the list only feeds the filter, not the
            // cursor's columns.
            if (projection != null) {
                for (String colName : projection)
                    selectedColList.add(colName);
            }
            Integer dropDownIDValue = UserPreferencesSettingsUtils.getDropdownSearchSetting(getContext());
            // COLS_LIST includes MIDDLE_INTIAL, but the rows below never add it, so that column
            // stays null in every row.
            MatrixCursor mc = new MatrixCursor(ClientProviderContract.COLS_LIST);
            // Set before the request so that a failure still yields an empty cursor.
            c = mc;
            ClientLisItemModel clientLisModel[] = null;
            CoreNetworkUtils mWebServiceHelper = new CoreNetworkUtils();

            try {
                clientLisModel = (ClientLisItemModel[]) mWebServiceHelper.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getContext(), false)+"/api//Client/ClientCompact/",
                        AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getContext()),
                        CoreSyncFilterUtil.INSTANCE.buildFilterForPickClients(dropDownID,
                        searchFilter, moduleName,selectedColList, subFilter, sortOrder, dropDownIDValue),
                        ClientLisItemModel[].class, "POST", false,false,null);

            } catch (IOGeneralException e) {
                // Each caught failure only prints the trace and leaves clientLisModel null, so the
                // loop is skipped and zero rows are returned.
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
            // Row ids count from 0 per query, so they are independent of the server's Client_ID
            // values.
            int id = 0;
            if (clientLisModel != null && clientLisModel.length > 0) {
                for (ClientLisItemModel clientListObj : clientLisModel) {
                    // Both Client_ID and ClientID are copied, as two separate cursor columns.
                    mc.newRow().add(BaseColumns._ID, id++).add(ClientProviderContract.ClientListProv.CLIENT_ID, clientListObj.getClient_ID())
                            .add(ClientProviderContract.ClientListProv.CLIENTID, clientListObj.getClientID())
                            .add(ClientProviderContract.ClientListProv.COMPANY, clientListObj.getCompany())
                            .add(ClientProviderContract.ClientListProv.FIRST_NAME, clientListObj.getFirstName())
                            .add(ClientProviderContract.ClientListProv.LAST_NAME, clientListObj.getLastName());
                }
            }
        }
        else
        {
            c = super.query(uri, projection, selection, selectionArgs, sortOrder);
        }

        // Applied on both branches, so cursors from either path are tied to the provider's root
        // URI; contentResolver comes from the base class.
        c.setNotificationUri(contentResolver, getBaseContentUri());
        return c;
    }


    @Override
    protected String getTableName() {
        // Uses the full ClientProv table name "Client", not the compact list group.
        return ClientProviderContract.ClientProv.TABLE_NAME;
    }
}
