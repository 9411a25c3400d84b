/*
 * Serves the vendor bill item list URI by posting a search filter to the server's item compact
 * list endpoint and returning the matches as an in-memory MatrixCursor. CONTENT_URI, entry URIs
 * from makeURI and every other path go to BaseContentProvider. The request is assembled as in the
 * invoice item provider, from positional whereArgs, the projection, the sort order, a page size of
 * 25 and a user preference. Rows use this contract's columns, with the item type in ENTRYTYPE and
 * hours or units in UNITS.
 */
package com.jalvovex.core.poseidon.sync.lineitem;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.DeniedByServerException;
import android.net.Uri;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils;
import com.jalvovex.core.model.ItemsModel;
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

public class VendorBillLineItemProvider extends BaseContentProvider {

    /**
     * Supplies BaseContentProvider with the contract's base URI; the table name below is supplied
     * the same way.
     */
    @Override
    protected Uri getBaseContentUri() {
        return VendorBillLineItemProviderContract.BASE_CONTENT_URI;
    }

    @Override
    protected String getTableName() {
        return VendorBillLineItemProviderContract.VendorBillLineItemProv.TABLE_NAME;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String where, String[] whereArgs, String sortOrder) {
        String searchVal, searchLinkedID;
        Enums.ModuleNames mModuleName;
        Integer offset;
        Cursor mCursor;
        ArrayList<String> fields = new ArrayList<String>();

        // Only the LineItemsList path of LIST_CONTENT_URI fetches from the server, while the
        // LineItems path of CONTENT_URI goes to the base provider; authority and query string are
        // not compared.
        if (uri.getPath().equals(VendorBillLineItemProviderContract.VendorBillLineItemProv.LIST_CONTENT_URI.getPath())) {
            searchVal = null;
            searchLinkedID = null;
            offset = 0;
            mModuleName = null;
            // whereArgs positions are 0 search text, 1 offset, 2 linked ID, 3 numeric module code
            // and 4 search-by-field value, with defaults kept for a short array or a null entry.
            // For {null, "50"} the offset is 50 and the linked ID, module and field value stay
            // null.
            if (whereArgs != null && (whereArgs.length > 0) && whereArgs[0] != null) {
                searchVal = whereArgs[0];
            }
            if (whereArgs != null && (whereArgs.length > 1) && whereArgs[1] != null) {
                // Parsed outside the try below, so a non-numeric offset or module code throws
                // NumberFormatException out of query.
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
                // Projection names only go into the filter; the cursor's columns stay COLS_COMPACT
                // regardless.
                for (String col : projection) {
                    fields.add(col);
                }
            }
            MatrixCursor matrixCursor = new MatrixCursor(VendorBillLineItemProviderContract.COLS_COMPACT);
            mCursor = matrixCursor;
            Integer maxItems = 25;
            // Read from user preferences on every query and sent beside the fixed maxItems of 25
            // and the offset.
            Integer maxRemaining = UserPreferencesSettingsUtils.getDropdownSearchSetting(getContext());
            // Execute
            ItemsModel[] lineItems = null;
            CoreNetworkUtils mUtils = new CoreNetworkUtils();
            try {
                // Same endpoint, filter builder and ItemsModel array response as the invoice item
                // provider; the call returns its result synchronously on this thread.
                lineItems = (ItemsModel[]) mUtils.
                        post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getContext(), false) + "/api//GeneralApi/ItemCompactList/", AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getContext()), CoreSyncFilterUtil.INSTANCE.buildFilterForInvoiceLineItems(mModuleName, searchLinkedID, fields, searchByFieldVal, maxItems, offset, sortOrder, maxRemaining), ItemsModel[].class, "POST", false, false, null);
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
            // _ID is the row's position in this response, restarting at 0 on each call; the
            // server's ID goes in ITEM_ID.
            int rowId = 0;
            if (lineItems != null && lineItems.length > 0) {
                for (ItemsModel item : lineItems) {
                    // Values are set by column name, so six of the thirteen COLS_COMPACT columns
                    // are filled and the other seven stay null.
                    matrixCursor.newRow()
                            .add(VendorBillLineItemProviderContract.VendorBillLineItemProv._ID, rowId)
                            .add(VendorBillLineItemProviderContract.VendorBillLineItemProv.ITEM_ID, item.getItem_ID())
                            .add(VendorBillLineItemProviderContract.VendorBillLineItemProv.ITEM, item.getItem())
                            .add(VendorBillLineItemProviderContract.VendorBillLineItemProv.ENTRYTYPE, item.getItemType())
                            .add(VendorBillLineItemProviderContract.VendorBillLineItemProv.UNITS, item.getHoursUnits())
                            .add(VendorBillLineItemProviderContract.VendorBillLineItemProv.DESCRIPTION, item.getDescription());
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
