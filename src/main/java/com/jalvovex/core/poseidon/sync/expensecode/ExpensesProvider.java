/*
 * Serves the expense pick list as a content-provider query. It posts a filter built from the
 * selection arguments, the requested projection, the sort order and the dropdown-limit preference
 * to the server, then copies the returned ExpenseModel array into a MatrixCursor with the
 * COLS_LIST layout. Only URIs whose path equals the ExpenseList URI take this remote path. Every
 * other URI goes unchanged to BaseContentProvider, which receives the contract's base URI and the
 * Expense table name. Caught network and server exceptions are printed and swallowed, so a failed
 * request yields the same empty cursor as an empty result.
 */
package com.jalvovex.core.poseidon.sync.expensecode;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.DeniedByServerException;
import android.net.Uri;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils;
import com.jalvovex.core.model.ExpenseModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.sync.BaseContentProvider;
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil;
import com.jalvovex.core.poseidon.sync.expensecode.ExpenseProviderContract.ExpenseListProv;
import com.jalvovex.core.poseidon.sync.expensecode.ExpenseProviderContract.ExpenseProv;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;

import java.util.ArrayList;

/**
 * <p>ExpensesProvider Class for Remotely/Locally retrieving Expense Data</p>
 */
public class ExpensesProvider extends BaseContentProvider {

    @Override
    protected Uri getBaseContentUri() {
        return ExpenseProviderContract.BASE_CONTENT_URI;
    }

    @Override
    protected String getTableName() {
        return ExpenseProv.TABLE_NAME;
    }

    @Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		Cursor retCursor;
		// The paths must match exactly: /ExpenseList is fetched remotely, while /Expenses and
		// /Expenses/<id> are not.
		if (uri.getPath().equals(ExpenseListProv.CONTENT_URI.getPath())) {
                // Holds the requested projection names. They are sent only inside the server
                // filter; the returned cursor always has the COLS_LIST columns.
                ArrayList<String> columns = new ArrayList<>();
                ExpenseModel[] expenseModels = null;
				// Get any filtering needed
                String keyword = (selectionArgs != null && selectionArgs.length > 0 && selectionArgs[0] != null) ? selectionArgs[0] : null;
                // The argument order is keyword, page, module code, project ID; for {"fuel", "2",
                // null, "P1"} the page is 2 and the module null. Page and module code are parsed
                // outside the try, so non-numeric text throws NumberFormatException to the caller.
                int page = (selectionArgs != null && selectionArgs.length > 1 && selectionArgs[1] != null) ? Integer.valueOf(selectionArgs[1]) : 0;
                // What fromCode returns for an unknown code depends on Enums.ModuleNames.
                Enums.ModuleNames module = (selectionArgs != null && selectionArgs.length > 2 && selectionArgs[2] != null) ? Enums.ModuleNames.fromCode(Integer.valueOf(selectionArgs[2])) : null;
                String projectID = (selectionArgs != null && selectionArgs.length > 3 && selectionArgs[3] != null) ? selectionArgs[3] : null;

                // A null projection leaves the list empty rather than null, so the filter builder
                // always gets a list.
                if (projection != null) {
                    for (String s : projection) {
                        columns.add(s);
                    }
                }
				// Prepare a cursor to return
				MatrixCursor matrixCursor = new MatrixCursor(ExpenseProviderContract.COLS_LIST);

                // Get "limit records in drop down" user preference
                Integer limitRecords = UserPreferencesSettingsUtils.getDropdownSearchSetting(getContext());

                // Fetch remote data
                CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
                // Unlike EstimateProvider, this does not return null on failure: each catch only
                // prints, expenseModels stays null, and the method goes on to return an empty
                // cursor.
                try {
                    String url = AuthenticationUtils.getCoreBaseUrl(getContext(), false)
                            + "/api//Expense/ExpenseCompact/";
                    // sortOrder travels inside the server filter rather than being applied to the
                    // cursor, and selection is not used on this path.
                    expenseModels = (ExpenseModel[]) coreNetworkUtils.post(url,
                            AuthenticationUtils.getAuthTokenIfAny(getContext()),
                            CoreSyncFilterUtil.INSTANCE.buildFilterForPickExpenses(keyword, module, columns, projectID, 25, page, sortOrder, limitRecords),
                            ExpenseModel[].class,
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
                // And place the result into cursor
				if (expenseModels != null && expenseModels.length > 0) {
					// Rows keep the server's order. Values are added under ExpenseListProv names,
					// which land in the COLS_LIST columns because the strings match; SUGGESTED is
					// never set.
					for (ExpenseModel exp : expenseModels) {
						matrixCursor.newRow()
                                .add(ExpenseListProv._ID, 0)
                                .add(ExpenseListProv.EXPENSE_ID, exp.getExpense_ID())
                                .add(ExpenseListProv.EXPENSEID, exp.getExpenseID())
                                .add(ExpenseListProv.DESCRIPTION, exp.getDescription())
                                .add(ExpenseListProv.BILLABLE, exp.getBillable());
                    }
				}
				// Set cursor
				retCursor = matrixCursor;
		} else {
				// Any other path, including the Expenses table URIs, is answered by the base class
				// with the original arguments.
				retCursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
		}
		return retCursor;
	}
}
