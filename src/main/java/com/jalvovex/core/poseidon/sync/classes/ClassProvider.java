/*
 * Serves the class list URI by fetching class records from the server on every query and wrapping
 * them in an in-memory cursor, while any other URI goes to the base provider's query. The query
 * reads up to four positional selection arguments: search text, dropdown id, class id and
 * sub-filter. It combines them with the projection, the sort order and the user's dropdown search
 * setting into one filter object. That filter is posted with the current auth token, and each
 * returned record is copied into a row of a MatrixCursor shaped by the contract's column list.
 */
package com.jalvovex.core.poseidon.sync.classes;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.DeniedByServerException;
import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils;
import com.jalvovex.core.model.auxilary.ClassModel;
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

public class ClassProvider extends BaseContentProvider {


    @Override
    protected Uri getBaseContentUri() {
        // Supplies the authority root from the contract as this provider's base URI.
        return ClassProviderContract.BASE_CONTENT_URI;
    }

    /**
     * Reads arguments by position, not from the selection string, which is ignored on the network
     * branch.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = null;
        // Only an exact path match is served from the network: "/Classes" matches, but a URI built
        // by makeURI(5L) has path "/Classes/5" and falls to the else branch.
        if(uri.getPath().equals(ClassProviderContract.ClassProv.CONTENT_URI.getPath()))
        {
            String searchFilter = null,classID=null,subFilter=null;
            // Stays 0 when the second argument is missing or null.
            Integer dropDownID = 0;
            ArrayList<String> selectedColList = new ArrayList<>();
            // Each argument is optional by position, so a shorter array or a null entry keeps the
            // default; for example {"math"} sets only searchFilter.
            if (selectionArgs != null && selectionArgs.length > 0 && selectionArgs[0] !=null) {
                searchFilter = selectionArgs[0];
            }

            if(selectionArgs != null && selectionArgs.length > 1 && selectionArgs[1] !=null){
                // The second argument must be a decimal integer string such as "3", because
                // Integer.valueOf throws NumberFormatException on other text.
                dropDownID = Integer.valueOf(selectionArgs[1]);
            }

            if(selectionArgs != null && selectionArgs.length > 2 && selectionArgs[2] !=null){
                classID = selectionArgs[2];
            }

            if(selectionArgs != null && selectionArgs.length > 3 && selectionArgs[3] !=null){
                subFilter = selectionArgs[3];
            }


            // A null projection leaves the list empty; the list only feeds the filter and does not
            // change the cursor's columns.
            if (projection != null) {
                for (String colName : projection)
                    selectedColList.add(colName);
            }
            Integer dropDownIDValue = UserPreferencesSettingsUtils.getDropdownSearchSetting(getContext());
            // Cursor columns always come from COLS_LIST, whatever projection the caller asked for.
            MatrixCursor mc = new MatrixCursor(ClassProviderContract.COLS_LIST);
            // Assigned before the request so that a failed call still returns this empty cursor
            // instead of null.
            c = mc;
            ClassModel classModel[] = null;
            CoreNetworkUtils mWebServiceHelper = new CoreNetworkUtils();

            try {
                classModel = (ClassModel[]) mWebServiceHelper.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getContext(), false)+"/api//Class/ClassList/",
                        AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getContext()),
                        CoreSyncFilterUtil.INSTANCE.buildFilterForPickClasses(dropDownID, subFilter, selectedColList, searchFilter, sortOrder, dropDownIDValue, classID),
                        ClassModel[].class, "POST", false,false,null);

            } catch (IOGeneralException e) {
                // Every caught failure only prints the trace and leaves classModel null, so the
                // query returns zero rows rather than throwing.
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
            // _ID is a local row counter, not a server id, so three records get _ID values 0, 1
            // and 2.
            int id = 0;
            if (classModel != null && classModel.length > 0) {
                for (ClassModel classObj : classModel) {
                    // Values are added by column name, so each row fills all three COLS_LIST
                    // columns regardless of their order in the array.
                    mc.newRow().add(BaseColumns._ID, id++).add(ClassProviderContract.ClassProv.CLASS_ID, classObj.getClass_ID())
                            .add(ClassProviderContract.ClassProv.NAME, classObj.getName());

                }
            }
        }
        else
        {
            c = super.query(uri, projection, selection, selectionArgs, sortOrder);
        }

        return c;
    }


    @Override
    protected String getTableName() {
        // Resolves to "Classes", the same value used as the URI path segment.
        return ClassProviderContract.ClassProv.TABLE_NAME;
    }
}
