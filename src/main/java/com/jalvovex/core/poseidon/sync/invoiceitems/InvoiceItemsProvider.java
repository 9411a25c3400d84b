/*
 * Answers queries on the invoice item list URI by posting a search filter to the server's item
 * compact list endpoint and returning the matches as an in-memory MatrixCursor. Every other URI,
 * including single-entry URIs, falls through to BaseContentProvider. Search inputs arrive by
 * position in whereArgs. CoreSyncFilterUtil turns them into the request body together with the
 * projection, the sort order, a page size of 25 and a user preference. On the list path no local
 * table is read or written.
 */
package com.jalvovex.core.poseidon.sync.invoiceitems;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils;
import com.jalvovex.core.model.ItemsModel;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.sync.BaseContentProvider;
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;

import java.util.ArrayList;

public class InvoiceItemsProvider extends BaseContentProvider {

    /**
     * Supplies BaseContentProvider with the contract's base URI; the table name below is supplied
     * the same way.
     */
    @Override
    protected Uri getBaseContentUri() {
        return InvoiceItemProviderContract.BASE_CONTENT_URI;
    }

    @Override
    protected String getTableName() {
        return InvoiceItemProviderContract.InvoiceItemProv.TABLE_NAME;
    }


       /**
        * Only a URI whose path equals InvoiceItemProv.CONTENT_URI's path takes the network branch;
        * authority and query string are not part of the comparison.
        */
       @Override
       public Cursor query(Uri uri, String[] projection, String where,
                           String[] whereArgs, String sortOrder) {

        String searchVal, searchLinkedID;
        Enums.ModuleNames mModuleName;
        Integer offset;
        ArrayList<String> fields = new ArrayList<String>();
        Cursor mCursor;

       if (uri.getPath().equals(InvoiceItemProviderContract.InvoiceItemProv.CONTENT_URI.getPath())) {
           searchVal = null;
           searchLinkedID = null;
           offset = 0;
           mModuleName = null;
           // whereArgs positions are 0 search text, 1 offset, 2 linked ID, 3 numeric module code
           // and 4 search-by-field value, and a short array or a null entry keeps the default set
           // above. For {"ab", "25", null, "3"} the offset is 25, the linked ID and field value
           // stay null, and the module is ModuleNames.fromCode(3).
           if (whereArgs != null && (whereArgs.length > 0) && whereArgs[0] != null) {
               searchVal = whereArgs[0];
           }
           if (whereArgs != null && (whereArgs.length > 1) && whereArgs[1] != null) {
               // Integer.valueOf runs outside the try below, so a non-numeric offset or module
               // code throws NumberFormatException out of query.
               offset = Integer.valueOf(whereArgs[1]);
           }
           if (whereArgs != null && (whereArgs.length > 2) && whereArgs[2] != null) {
               searchLinkedID = whereArgs[2];
           }
           if (whereArgs != null && (whereArgs.length > 3) && whereArgs[3] != null) {
               mModuleName = Enums.ModuleNames.fromCode(Integer.valueOf(whereArgs[3]));
           }
           String searchByFieldVal = null;
           if (whereArgs != null && (whereArgs.length > 4) && whereArgs[4] != null) {
               searchByFieldVal = whereArgs[4];
           }

           // Projection
           if(projection != null) {
               // Projection names are only forwarded to the filter builder; the cursor's columns
               // stay COLS_COMPACT regardless.
               for (String col : projection) {
                   fields.add(col);
               }
           }
           MatrixCursor matrixCursor = new MatrixCursor(InvoiceItemProviderContract.COLS_COMPACT);
           mCursor = matrixCursor;
           Integer maxItems = 25;
           // Read from user preferences on every query and passed to the filter builder beside the
           // fixed maxItems of 25 and the offset.
           Integer maxRemaining = UserPreferencesSettingsUtils.getDropdownSearchSetting(getContext());
           // Execute
           ItemsModel[] lineItems = null;
           CoreNetworkUtils mUtils = new CoreNetworkUtils();
           try {
               // Synchronous POST of the built filter, with the stored auth token, to the item
               // compact list endpoint; the response is parsed as an ItemsModel array and returned
               // to this thread.
               lineItems = (ItemsModel[]) mUtils.
                       post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getContext(), false) + "/api//GeneralApi/ItemCompactList/", AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getContext()), CoreSyncFilterUtil.INSTANCE.buildFilterForInvoiceLineItems(mModuleName, searchLinkedID, fields, searchByFieldVal, maxItems, offset, sortOrder, maxRemaining), ItemsModel[].class, "POST", false, false, null);
           } catch (Exception e) {
               // Every failure is printed and swallowed, leaving lineItems null, so the caller
               // gets an empty cursor rather than an error.
               e.printStackTrace();
           }
           // _ID is the row's position in this response, restarting at 0 on each call, and is not
           // the server's item ID, which goes in ITEM_ID; a request with offset 25 therefore also
           // starts at _ID 0.
           int rowId = 0;
           if (lineItems != null && lineItems.length > 0) {
               for (ItemsModel item : lineItems) {
                   // Values are added by column name, so only these six COLS_COMPACT columns are
                   // set and the rest stay null.
                   matrixCursor.newRow()
                           .add(InvoiceItemProviderContract.InvoiceItemProv._ID, rowId)
                           .add(InvoiceItemProviderContract.InvoiceItemProv.ITEM_ID, item.getItem_ID())
                           .add(InvoiceItemProviderContract.InvoiceItemProv.ITEM, item.getItem())
                           .add(InvoiceItemProviderContract.InvoiceItemProv.ITEMTYPE, item.getItemType())
                           .add(InvoiceItemProviderContract.InvoiceItemProv.HOURSUNITS, item.getHoursUnits())
                           .add(InvoiceItemProviderContract.InvoiceItemProv.DESCRIPTION, item.getDescription());
                   rowId++;
               }
           }
       } else {
           // Pass other URIs to the base provider.
           mCursor = super.query(uri, projection, where,
                   whereArgs, sortOrder);
       }

        return mCursor;
    }
}
