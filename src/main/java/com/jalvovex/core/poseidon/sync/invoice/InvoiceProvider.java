/*
 * Serves the invoice list URI by fetching one 25-item page of invoices from the server on each
 * query and returning it as an in-memory MatrixCursor. query reads status, page number,
 * originating module and search text from selectionArgs. It chooses the payment or the general
 * invoice filter according to the module, posts that filter with the current auth token, and
 * copies four fields of each BaseInvoiceModel into the cursor. Status, page and module are kept in
 * instance fields, so they carry over between queries on the same provider instance. Other URIs go
 * to BaseContentProvider with the Invoices table.
 */
package com.jalvovex.core.poseidon.sync.invoice;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.DeniedByServerException;
import android.net.Uri;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.model.invoice.BaseInvoiceModel;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.sync.BaseContentProvider;
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;

import java.util.ArrayList;

public class InvoiceProvider extends BaseContentProvider {

    /**
     * Each field is set only when its selectionArg is present and otherwise keeps the value from
     * an earlier query; before any query pageNumber and fromModule are null.
     */
    private String status;
    private Integer pageNumber;
    private Enums.ModuleNames fromModule;

    @Override
    protected Uri getBaseContentUri() {
        return InvoiceProviderContract.BASE_CONTENT_URI;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        ArrayList<String> filterList = new ArrayList<>();
        // Only paths equal to the InvoicesList path take this route; the Invoices collection and
        // item URIs go to the base provider.
        if (uri.getPath().equals(InvoiceProviderContract.InvoiceProv.CONTENT_URI_LIST.getPath())) {
            MatrixCursor cursor = new MatrixCursor(InvoiceProviderContract.COLS_LIST);
            String search = null;
            if (selectionArgs != null && selectionArgs.length > 0 && selectionArgs[0] != null) {
                // Example: selectionArgs {null, "3", null, "north"} leaves status and fromModule
                // as an earlier query set them, and sets pageNumber to 3 and search to "north".
                status = selectionArgs[0];
            }
            if (selectionArgs != null && selectionArgs.length > 1 && selectionArgs[1] != null) {
                // Parsed outside the try block, so non-numeric text throws NumberFormatException
                // out of query.
                pageNumber = Integer.valueOf(selectionArgs[1]);
            }
            if (selectionArgs != null && selectionArgs.length > 2 && selectionArgs[2] != null) {
                // The third argument is an integer code mapped by Enums.ModuleNames.fromCode; only
                // a Payment result changes the filter below.
                fromModule = Enums.ModuleNames.fromCode(Integer.valueOf(selectionArgs[2]));
            }

            if (selectionArgs != null && selectionArgs.length > 3 && selectionArgs[3] != null) {
                search = selectionArgs[3];
            }

            if (projection != null) {
                // Projection columns become the server's requested field list; the cursor still
                // has exactly the COLS_LIST columns.
                for (String col : projection) filterList.add(col);
            }

            BaseInvoiceModel[] retVal = null;
            Integer searchOption = UserPreferencesSettingsUtils.getDropdownSearchSetting(getContext());
            CoreNetworkUtils poseidonRequest = new CoreNetworkUtils();
            try {
                // The page size is fixed at 25 whatever the caller passes; when fromModule is null
                // or any module other than Payment, the general invoice filter is used.
                retVal = poseidonRequest.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getContext(), false) + "/api//InvoiceReview/Invoices/", AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getContext()),
                        (fromModule == Enums.ModuleNames.Payment ? CoreSyncFilterUtil.INSTANCE.buildFilterForPaymentInvoiceItems(filterList, search, 25, pageNumber, searchOption) : CoreSyncFilterUtil.INSTANCE.buildFilterForInvoiceItems(filterList, search, 25, pageNumber, searchOption)), BaseInvoiceModel[].class, "POST", false, false, null);

            } catch (IOGeneralException e) {
                // Each listed failure is only printed; retVal stays null, and the caller gets an
                // empty cursor.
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

            if (retVal != null && retVal.length > 0) {
                int i = 0;
                for (BaseInvoiceModel item : retVal) {
                    // _id counts from 0 within this page only, so the first invoice of page 2 also
                    // has _id 0.
                    cursor.newRow()
                            .add("_id", i)
                            .add(InvoiceProviderContract.InvoiceProv.INVOICE_ID, item.getInvoice_ID())
                            .add(InvoiceProviderContract.InvoiceProv.DISPLAYPROJECT, item.getDisplayProject())
                            .add(InvoiceProviderContract.InvoiceProv.INVOICEAMOUNT, item.getInvoiceAmount())
                            .add(InvoiceProviderContract.InvoiceProv.INVOICENUMBER, item.getInvoiceNumber());
                    i++;
                }
            }
            return cursor;
        } else {
            // Every other URI is left to BaseContentProvider.
            return super.query(uri, projection, selection, selectionArgs, sortOrder);
        }
    }

    @Override
    protected String getTableName() {
        return InvoiceProviderContract.InvoiceProv.TABLE_NAME;
    }


}
