/*
 * Serves industry types through a content provider. A query on the exact collection URI is
 * answered from a list read out of shared preferences and returned as an in-memory MatrixCursor.
 * Every other URI falls through to the base provider's SQLite query. The base class learns which
 * URI and table this provider serves from the two overridden getters.
 */
package com.jalvovex.core.poseidon.sync.country;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.jalvovex.core.global.SharedPrefs;
import com.jalvovex.core.model.auxilary.IndustryTypeModel;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.sync.BaseContentProvider;

import java.util.List;

public class IndustryTypeProvider extends BaseContentProvider {

    @Override
    protected Uri getBaseContentUri() {
        return IndustryTypeProviderContract.BASE_CONTENT_URI;
    }

    @Override
    protected String getTableName() {
        return IndustryTypeProviderContract.IndustryProv.TABLE_NAME;
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        Cursor cursor;
        // The paths must match exactly, so only the bare collection URI takes this branch; a row
        // URI such as one built by makeURI has a longer path and goes to the base query.
        if (uri.getPath().equals(IndustryTypeProviderContract.IndustryProv.CONTENT_URI.getPath())) {
            //special select
            String keyword = "";
            if (selectionArgs != null && selectionArgs.length > 0 && selectionArgs[0] != null) {
                keyword = selectionArgs[0];
            }

            // The second selection argument, when present, must be a decimal integer string, or
            // Integer.valueOf throws NumberFormatException out of query.
            Integer limit = 0;
            if (selectionArgs != null && selectionArgs.length > 1 && selectionArgs[1] != null) {
                limit = Integer.valueOf(selectionArgs[1]);
            }

            MatrixCursor matrixCursor = new MatrixCursor(IndustryTypeProviderContract.COLS_LIST);
            cursor = matrixCursor;
            CoreNetworkUtils NETWORK_UTIL = new CoreNetworkUtils();

            List<IndustryTypeModel> listIndustries = null;

            // A failure while reading the stored list is printed and swallowed, so the list stays
            // null and the caller gets an empty cursor rather than an exception.
            try {
                listIndustries = SharedPrefs.getIndustries(getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }


            // _ID is the position in the stored list (0, 1, 2, ...), not the industry's own ID, so
            // it identifies a row only within this one cursor.
            Integer index = 0;
            if (listIndustries != null && listIndustries.size() > 0) {
                for (IndustryTypeModel industry : listIndustries) {
                    matrixCursor.newRow().add(IndustryTypeProviderContract.IndustryProv._ID, index)
                            .add(IndustryTypeProviderContract.IndustryProv.ID, industry.getID())
                            .add(IndustryTypeProviderContract.IndustryProv.SICDESCRIPTION, industry.getSICDescription());

                    index++;
                }
            }
        } else {
            // Most cases are handled with simple SQLite selection.
            cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
        }

        return cursor;
    }
}
