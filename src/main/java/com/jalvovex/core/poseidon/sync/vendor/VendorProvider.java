/*
 * Serves vendor rows through a content provider built on BaseContentProvider. Queries on the
 * vendor list URI skip local storage. They read a search text, page number, module code and
 * department from selectionArgs, post a filter built by CoreSyncFilterUtil to the server's
 * VendorCompact endpoint, and copy each returned vendor into an in-memory MatrixCursor. Every
 * other URI is delegated to the base provider, which works from the table and base URI supplied by
 * the two overridden hooks.
 */
package com.jalvovex.core.poseidon.sync.vendor;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.DeniedByServerException;
import android.net.Uri;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils;
import com.jalvovex.core.model.compact.VendorCompactModel;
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

public class VendorProvider extends BaseContentProvider {

    /**
     * Hook for BaseContentProvider: the base URI the provider answers for, also used below for
     * change notifications.
     */
    @Override
    protected Uri getBaseContentUri() {
        return VendorProviderContract.BASE_CONTENT_URI;
    }

    /**
     * Hook naming the local table that the base class queries for URIs this class does not handle
     * itself.
     */
    @Override
    protected String getTableName() {
        return VendorProviderContract.VendorProv.TABLE_NAME;
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {

        Cursor cursor = null;

        // Matching is by path only, so the list URI is detected whatever query string or fragment
        // it carries.
        if (uri.getPath().equals(VendorProviderContract.VendorProv.CONTENT_URI_LIST.getPath())) {

            final ArrayList<String> columnsToLoadInList = new ArrayList<String>();
            VendorCompactModel[] vendorModels = null;
            // selectionArgs are positional: index 0 is the search text, 1 the page number (default
            // 0), 2 a module code converted with ModuleNames.fromCode, and 3 a department filter.
            // A short array or a null entry leaves that value null, or 0 for the page.
            String searchText = (selectionArgs != null && selectionArgs.length > 0 && selectionArgs[0] != null) ? selectionArgs[0] : null;
            Integer pageNo = (selectionArgs != null && selectionArgs.length > 1 && selectionArgs[1] != null) ? Integer.valueOf(selectionArgs[1]) : 0;
            Enums.ModuleNames moduleNameName = (selectionArgs != null && selectionArgs.length > 2 && selectionArgs[2] != null) ? Enums.ModuleNames.fromCode(Integer.valueOf(selectionArgs[2])) : null;
            final String departmentFilter = (selectionArgs != null && selectionArgs.length > 3 && selectionArgs[3] != null) ? selectionArgs[3] : null;

            // Projection names are not used as cursor columns; they are only forwarded to the
            // filter builder as the columns to load.
            if (projection != null && projection.length > 0) {
                for (String items : projection) {
                    columnsToLoadInList.add(items);
                }
            }

            // The cursor always has the COLS_LIST columns in that order, whatever projection was
            // requested.
            MatrixCursor matrixCursor = new MatrixCursor(VendorProviderContract.COLS_LIST);
            cursor = matrixCursor;


            // A user preference read on every query and passed as the final argument to the filter
            // builder.
            Integer itemCount = UserPreferencesSettingsUtils.getDropdownSearchSetting(getContext());

            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            try {

                String URL = AuthenticationUtils.INSTANCE.getCoreBaseUrl(getContext(), false) + "/api/" + "/Vendor/VendorCompact/";
                String postData = CoreSyncFilterUtil.INSTANCE.buildFilterForPickEmployeesVendor(null,
                        pageNo,
                        searchText,
                        moduleNameName,
                        columnsToLoadInList,
                        departmentFilter,
                        sortOrder, null, itemCount);

                // Every network exception is caught and only printed, so a failed request leaves
                // vendorModels null and the caller gets an empty cursor with the right columns
                // rather than an error.
                vendorModels = (VendorCompactModel[]) coreNetworkUtils.post(URL,
                        AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getContext()),
                        postData,
                        VendorCompactModel[].class,
                        "POST",
                        false,
                        false,
                        null);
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


            // _ID values are row positions within this one response: three vendors become 0, 1 and
            // 2, and the next page starts again at 0, so they do not identify vendors across
            // queries.
            Integer dummyId = 0;

            if (vendorModels != null && vendorModels.length > 0) {
                for (VendorCompactModel model : vendorModels) {
                    MatrixCursor.RowBuilder builder = matrixCursor.newRow();
                    builder.add(VendorProviderContract.VendorProv._ID, dummyId++);
                    builder.add(VendorProviderContract.VendorProv.VENDOR_ID, model.getVendor_ID());
                    builder.add(VendorProviderContract.VendorProv.VENDORID, model.getVendorID());
                    builder.add(VendorProviderContract.VendorProv.FIRSTNAME, model.getFirstName());
                    builder.add(VendorProviderContract.VendorProv.LASTNAME, model.getLastName());
                    builder.add(VendorProviderContract.VendorProv.TITLE, model.getTitle());
                    builder.add(VendorProviderContract.VendorProv.DEPARTMENT, model.getDepartment());
                    builder.add(VendorProviderContract.VendorProv.ISSUB, model.getIsSub());
                }
            }

        } else {
            // Every URI other than the list URI is served by the base class.
            cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
        }

        // Registering on the base URI lets any notifyChange on that URI or a URI below it prompt
        // observers to requery, including the server-backed list.
        cursor.setNotificationUri(contentResolver, getBaseContentUri());
        return cursor;
    }

}
