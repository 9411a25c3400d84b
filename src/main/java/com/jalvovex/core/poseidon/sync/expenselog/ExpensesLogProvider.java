/*
 * Answers expense log queries: a URI whose path is the compact list path gets one page of entries
 * fetched from the server with a POST and copied row by row into an in-memory MatrixCursor, while
 * any other URI is passed to the inherited query. The page number and optional billing review id
 * both go into the request filter. The two small overrides give the inherited code this provider's
 * base URI and table name.
 */
package com.jalvovex.core.poseidon.sync.expenselog;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.DeniedByServerException;
import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.ExpenseLogModel;
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel;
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

public class ExpensesLogProvider extends BaseContentProvider {

    @Override
    protected Uri getBaseContentUri() {
        return ExpenseLogProviderContract.BASE_CONTENT_URI;
    }

    @Override
    protected String getTableName() {
        return ExpenseLogProviderContract.ExpenseLogProv.TABLE_NAME;
    }



    /**
     * On the compact path, projection, selection and sortOrder are not used; selectionArgs[0]
     * carries the page number and selectionArgs[1] an optional billing review id.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // Only the path is compared, so the authority and any query string are ignored; an item
        // URI such as .../ExpenseLogs/7 does not match and goes to the inherited query.
        if (uri.getPath().equals(ExpenseLogProviderContract.ExpenseLogProv.CONTENT_URI_COMPACT.getPath())) {
            Integer                  pageNumber       = 0;
            String                   billingReviewId;
            if (selectionArgs != null && selectionArgs.length > 0 && selectionArgs[0] != null) {
                // A missing first argument keeps page 0; a non-numeric one makes Integer.valueOf
                // throw NumberFormatException, which is not caught here.
                pageNumber = Integer.valueOf(selectionArgs[0]);
            }

            // A null review id picks the ExpenseLog endpoint and is also passed as null to the
            // filter builder; any other value picks the BillingReview endpoint.
            if (selectionArgs != null && selectionArgs.length > 1 && selectionArgs[1] != null) {
                billingReviewId = selectionArgs[1];
            } else {
                billingReviewId = null;
            }

            MatrixCursor c = null;
            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();

            // Row keys passed to add must match these COLS_LIST names; any column a row does not
            // set stays null.
            c = new MatrixCursor(ExpenseLogProviderContract.COLS_LIST);


            ExpenseLogModel[] mExpenses  = null;
            // Each caught failure only prints a stack trace and leaves mExpenses null, so the
            // caller gets an empty cursor rather than an error.
            try {
                // Entries of a billing review come from a separate endpoint
                mExpenses = (ExpenseLogModel[]) coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(getContext(), false) +  (billingReviewId == null ? "/api//ExpenseLog/ExpenseLogs/" : "/api//BillingReview/ExpenseLogs/") , AuthenticationUtils.getAuthTokenIfAny(getContext()), CoreSyncFilterUtil.INSTANCE.buildFilterForPickExpenseLogEntries(pageNumber, billingReviewId), ExpenseLogModel[].class, "POST", false ,false,null);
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
            if (mExpenses != null && mExpenses.length > 0) {
                // _id is the position within this page, 0, 1, 2 and so on, and restarts on every
                // page, so it does not identify an entry; ExpenseLog_ID does.
                int i = 0;
                for (ExpenseLogModel expenseLogModel : mExpenses) {
                    // The workflow action comes from the first WorkflowStateModel in the entry's
                    // list; with a null or empty list the UnSubmit code is stored instead.
                    c.newRow().add(BaseColumns._ID, i)
                            .add(ExpenseLogProviderContract.ExpenseLogProv.EXPENSELOG_ID, expenseLogModel.getExpenseLog_ID())
                            .add(ExpenseLogProviderContract.ExpenseLogProv.DISPLAYPROJECT, expenseLogModel.getDisplayProject())
                            .add(ExpenseLogProviderContract.ExpenseLogProv.DESCRIPTION, expenseLogModel.getDescription())
                            .add(ExpenseLogProviderContract.ExpenseLogProv.EXPENSEID, expenseLogModel.getExpenseID())
                            .add(ExpenseLogProviderContract.ExpenseLogProv.UNITS, expenseLogModel.getUnits())
                            .add(ExpenseLogProviderContract.ExpenseLogProv.FOREIGNCOST, expenseLogModel.getForeignCost())
                            .add(ExpenseLogProviderContract.ExpenseLogProv.FOREIGNCOSTAMOUNT, expenseLogModel.getForeignCostAmount())
                            .add(ExpenseLogProviderContract.ExpenseLogProv.CULTURE, expenseLogModel.getCulture())
                            .add(ExpenseLogProviderContract.ExpenseLogProv.BILLABLE, expenseLogModel.getBillable())
                            .add(ExpenseLogProviderContract.ExpenseLogProv.BILLSTATUS, expenseLogModel.getBillStatus())
                            .add(ExpenseLogProviderContract.ExpenseLogCompactProv.WORKFLOWACTION, (expenseLogModel.getWorkflowState() != null && expenseLogModel.getWorkflowState().size() > 0 ? ((WorkflowStateModel) expenseLogModel.getWorkflowState().get(0)).getWorkflowAction() : Enums.WorkflowAction.UnSubmit.getCode()))
                    ;
                    i++;
                }
            }
            return c;
        } else {
            // Every other path, including CONTENT_URI and CONTENT_URI_LIST, is handed unchanged to
            // BaseContentProvider.query.
            return super.query(uri, projection, selection, selectionArgs, sortOrder);
        }
    }

}
