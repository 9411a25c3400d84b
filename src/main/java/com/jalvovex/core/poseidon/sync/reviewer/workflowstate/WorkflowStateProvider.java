/*
 * Serves workflow state rows. Ordinary URIs go through the table-backed BaseContentProvider, while
 * the history-list URI is answered live from the server instead of from the local table. For that
 * URI, query reads a type id and a module code from selectionArgs. It then calls either a history
 * endpoint that returns an array or a detailed-workflow endpoint that returns one model, and turns
 * each WorkflowDetail into a MatrixCursor row with the COLS_LIST columns. If one of the listed
 * network exceptions is thrown, the cursor is returned with no rows.
 */
package com.jalvovex.core.poseidon.sync.reviewer.workflowstate;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.DeniedByServerException;
import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.auxilary.WorkflowDetail;
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateHistoryModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.sync.BaseContentProvider;
import com.jalvovex.core.poseidon.sync.reviewer.workflowstate.WorkflowStateProviderContract.WorkflowStateProv;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;

public class WorkflowStateProvider extends BaseContentProvider {

    @Override
    protected String getTableName() {
        return WorkflowStateProviderContract.WorkflowStateProv.TABLE_NAME;
    }

    @Override
    protected Uri getBaseContentUri() {
        return WorkflowStateProviderContract.BASE_CONTENT_URI;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        Cursor cursor;

        // Only the path is compared, so the authority and any query string are ignored; an id
        // appended after the history segment does not match and goes to the superclass.
        if (uri.getPath().equals(WorkflowStateProviderContract.WorkflowStateProv.CONTENT_URI_LIST.getPath())) {


            WorkflowStateHistoryModel rsp = null;
            WorkflowStateHistoryModel[] rspList = null;

            String typeID = null;
            Enums.ModuleNames moduleNameCalled = null;

            // selectionArgs[0] becomes the last segment of the endpoint path; if it is missing or
            // null, typeID stays null.
            if (selectionArgs != null && selectionArgs.length>0 && selectionArgs[0] != null) {
                String temp = selectionArgs[0];
                typeID = temp;
            }

            // selectionArgs[1] must be a decimal integer, because Integer.valueOf throws
            // NumberFormatException otherwise and nothing here catches it. Without it,
            // moduleNameCalled stays null and the detailed-workflow branch below runs; for
            // example, selectionArgs {"42"} requests GetDetailedWorkflow//42.
            if (selectionArgs != null && selectionArgs.length>1 && selectionArgs[1] != null) {
                String temp = selectionArgs[1];
                Integer tempInt = Integer.valueOf(temp);
                moduleNameCalled = Enums.ModuleNames.fromCode(tempInt);
            }

            // The cursor is created before the network call, so a failed or empty response still
            // returns a cursor with the COLS_LIST columns and zero rows.
            MatrixCursor m = new MatrixCursor(WorkflowStateProviderContract.COLS_LIST);
            cursor = m;

            CoreNetworkUtils networkUtils = new CoreNetworkUtils();
            String urlSuffix = "";

            try {

                //check to see what module this is calling for
                if(moduleNameCalled ==  Enums.ModuleNames.PersonalTimeOff) {
                    // PersonalTimeOff and PurchaseOrder both use the history endpoint, and its
                    // response is read as an array of models; the two branches build the same URL
                    // and make the same call.
                    urlSuffix = "/api//WorkFlow/GetWorkflowHistory//" + typeID;
                    // The request passes "GET" as the method, a null body and the auth token from
                    // AuthenticationUtils.
                    rspList = (WorkflowStateHistoryModel[]) networkUtils.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getContext(), false) + urlSuffix, AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getContext()), null, WorkflowStateHistoryModel[].class, "GET",false,false,null);
                    rsp = null;
                } else if (moduleNameCalled ==  Enums.ModuleNames.PurchaseOrder){
                    urlSuffix = "/api//WorkFlow/GetWorkflowHistory//" + typeID;
                    rspList = (WorkflowStateHistoryModel[]) networkUtils.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getContext(), false) + urlSuffix, AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getContext()), null, WorkflowStateHistoryModel[].class, "GET",false,false,null);
                    rsp = null;
                }
                else {
                    // Every other module, including a null module code, uses the detailed-workflow
                    // endpoint and reads the response as a single model.
                    urlSuffix = "/api//WorkFlow/GetDetailedWorkflow//" + typeID;
                    rsp = (WorkflowStateHistoryModel) networkUtils.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getContext(), false) + urlSuffix, AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getContext()), null, WorkflowStateHistoryModel.class, "GET",false,false,null);
                    rspList = null;
                }

            } catch (IOGeneralException e) {
                // Each caught exception only prints its stack trace, so rsp and rspList keep their
                // null starting values. Unchecked exceptions are not caught and leave query.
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

            // the following is generic based on the order of the workflowDetails array
            // first in the array will show first in the list, regardless of the so called time/etc

            if(rspList != null && rspList.length > 0) {
                // An array result takes priority. An empty array falls through to the rsp branch,
                // and because rsp is null there, no rows are added. With two models holding 2 and
                // 3 details, five rows are added: the first model's details, then the second's.
                int iCounter = 0;
                for (iCounter = 0; iCounter < rspList.length; iCounter++) {
                    WorkflowStateHistoryModel modelTO = rspList[iCounter];
                    for (WorkflowDetail w : modelTO.getWorkflowDetails()) {
                        // _ID is 0 for every row, so it does not identify a row.
                        // RowBuilder.add(column, value) places each value by column name, so these
                        // calls need not follow the COLS_LIST order.
                        m.newRow()
                                .add(BaseColumns._ID, 0)
                                .add(WorkflowStateProv.EVENTDATE, w.getEventDate())
                                .add(WorkflowStateProv.WORKFLOWACTION, w.getWorkflowAction())
                                .add(WorkflowStateProv.WORKFLOWDETAIL_ID, w.getWorkflowDetail_ID())
                                .add(WorkflowStateProv.ACTIONBY, w.getActionBy())
                                .add(WorkflowStateProv.SENTTO, w.getSentTo())
                                .add(WorkflowStateProv.NOTES, w.getNotes());
                    }
                }
            }
            else if(rsp != null){
                // For a single model, one row is added per WorkflowDetail, in the order the model
                // returns them.
                for(WorkflowDetail w : rsp.getWorkflowDetails()){
                    m.newRow()
                            .add(BaseColumns._ID, 0)
                            .add(WorkflowStateProv.EVENTDATE, w.getEventDate())
                            .add(WorkflowStateProv.WORKFLOWACTION, w.getWorkflowAction())
                            .add(WorkflowStateProv.WORKFLOWDETAIL_ID, w.getWorkflowDetail_ID())
                            .add(WorkflowStateProv.ACTIONBY, w.getActionBy())
                            .add(WorkflowStateProv.SENTTO, w.getSentTo())
                            .add(WorkflowStateProv.NOTES, w.getNotes());
                }
            }


        }
        else {
            // Call through to superclass.
            cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
        }

        // Tell the cursor to register a content observer to observe changes to the
        // URI or its descendants specified by getBaseContentUri()
        cursor.setNotificationUri(contentResolver, getBaseContentUri());

        // The provider keeps no copy of the MatrixCursor, so each query on the list URI makes a
        // new network request.
        return cursor;
    }

}
