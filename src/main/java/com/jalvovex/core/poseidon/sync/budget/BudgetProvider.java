/*
 * Serves budget data. A query whose path matches the Budgets collection is answered by a POST to
 * the server, and the returned models are copied into an in-memory MatrixCursor. Every other URI
 * is passed to BaseContentProvider, which receives this class's base URI and table name through
 * the two overrides. The server filter is built from positional selectionArgs, and the endpoint is
 * chosen by the module code among them.
 */
package com.jalvovex.core.poseidon.sync.budget;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.DeniedByServerException;
import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils;
import com.jalvovex.core.model.BudgetModel;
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

/**
 * Content provider for budgets.
 * <p/>
 * Tables are -
 * <p/>
 * {@link BudgetProviderContract.BudgetProv} correspond to all budgets for this employee.
 */
public class BudgetProvider extends BaseContentProvider {


    @Override
    protected Uri getBaseContentUri() {
        return BudgetProviderContract.BASE_CONTENT_URI;
    }

    /**
     * Budget list queries are fetched from the server and returned as an in-memory cursor;
     * all other URIs are answered from the database.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c;
        String path = uri.getPath();
        // Only the path is compared, so .../Budgets matches but an item URI such as .../Budgets/5
        // does not and goes to the database.
        if (path.equals(BudgetProviderContract.BudgetProv.CONTENT_URI.getPath())) {
            BudgetModel[] models = null;
            // selectionArgs are positional: [0] keyword, [1] number, [2] date, [3] module code,
            // [4] sorting. A missing or null entry becomes null, except [1], which becomes 0. A
            // non-numeric [1] or [3] makes Integer.valueOf throw NumberFormatException. For
            // example, {"abc"} gives keyword "abc", num 0, and null for the date, module and
            // sorting.
            String keyword = selectionArgs != null && selectionArgs.length > 0 && selectionArgs[0] != null ?
                    selectionArgs[0] : null;
            Integer num = selectionArgs != null && selectionArgs.length > 1 && selectionArgs[1] != null ?
                    Integer.valueOf(selectionArgs[1]) : 0;
            String date = selectionArgs != null && selectionArgs.length > 2 && selectionArgs[2] != null ?
                    selectionArgs[2] : null;
            Enums.ModuleNames modId = selectionArgs != null && selectionArgs.length > 3 && selectionArgs[3] != null ?
                    Enums.ModuleNames.fromCode(Integer.valueOf(selectionArgs[3])) : null;
            String sorting = selectionArgs != null && selectionArgs.length > 4 && selectionArgs[4] != null ?
                    selectionArgs[4] : null;
            // Only PurchaseOrder selects the ProjectAssignedBudgets endpoint. Any other module,
            // and a null module, uses Budgets.
            String url = modId != Enums.ModuleNames.PurchaseOrder ?
                    AuthenticationUtils.getCoreBaseUrl(getContext(), false) + "/api//Budget/Budgets/" :
                    AuthenticationUtils.getCoreBaseUrl(getContext(), false) + "/api//Budget/ProjectAssignedBudgets/";
            // The user's dropdown search setting is passed to the filter builder as the page
            // count.
            Integer pageCount = UserPreferencesSettingsUtils.getDropdownSearchSetting(getContext());
            // The cursor is created before the request, so when the call fails or returns nothing
            // the caller still gets an empty cursor with the full COLS_LIST columns.
            c = new MatrixCursor(BudgetProviderContract.COLS_LIST);
            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            // The listed checked exceptions are printed and swallowed, which leaves models null.
            // Unchecked exceptions are not caught here and reach the caller.
            try {
                models = coreNetworkUtils.post(url,
                        AuthenticationUtils.getAuthTokenIfAny(getContext()),
                        CoreSyncFilterUtil.INSTANCE.buildFilterForBudget(num, keyword, sorting, pageCount, date), BudgetModel[].class,
                        "POST", false, false, null);
            } catch (IOGeneralException | UnauthorizedException | NotFound404Exception | TimeoutException
                    | ServerException | DeniedByServerException | ExpectationFailedException e) {
                e.printStackTrace();
            }
            if (models != null && models.length > 0) {
                // _ID is the row's position in the response, not a server id. Three models get _ID
                // values 0, 1 and 2.
                int count = 0;
                // Each row sets only five of the thirteen columns. MatrixCursor.RowBuilder leaves
                // the other columns null.
                for (BudgetModel model : models) {
                    ((MatrixCursor) c).newRow().
                            add(BaseColumns._ID, count).
                            add(BudgetProviderContract.BudgetProv.BUDGET_ID, model.getBudget_ID()).
                            add(BudgetProviderContract.BudgetProv.BUDGETID, model.getBudgetID()).
                            add(BudgetProviderContract.BudgetProv.EMPLOYEEID, model.getEmployeeID()).
                            add(BudgetProviderContract.BudgetProv.STATUS, model.getStatus());
                    count++;
                }
            }
        } else
            c = super.query(uri, projection, selection, selectionArgs, sortOrder);
        return c;
    }

    @Override
    protected String getTableName() {
        return BudgetProviderContract.BudgetProv.TABLE_NAME;
    }


}
