/*
 * Serves the estimate list as a content-provider query. It posts a filter built from the selection
 * arguments and the dropdown-limit preference to the server, then copies the returned
 * EstimateModel array into an in-memory MatrixCursor. Only URIs whose path equals the estimates
 * content URI take this remote path, and nothing from the response is written locally, so each
 * such query makes a fresh request. Every other URI is passed to BaseContentProvider, which is
 * given the contract's base URI and table name. Any of the seven caught network or server
 * exceptions makes query return null instead of a cursor.
 */
package com.jalvovex.core.poseidon.sync.estimate;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.DeniedByServerException;
import android.net.Uri;

import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils;
import com.jalvovex.core.model.EstimateModel;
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
 * <p>EstimateProvider Class for retrieving Estimates Data;
 * the estimate list is fetched from the server</p>
 */
public class EstimateProvider extends BaseContentProvider {

    /**
     * Reports the contract's authority root to the base class.
     */
    @Override
    protected Uri getBaseContentUri() {
        return EstimateProviderContract.BASE_CONTENT_URI;
    }

    /**
     * Names the table the base class works with for URIs that query does not serve remotely.
     */
    @Override
    protected String getTableName() {
        return EstimateProviderContract.EstimateProv.TABLE_NAME;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        // The paths must match exactly: CONTENT_URI has path /Estimates, so an item URI from
        // makeURI(7), path /Estimates/7, falls through to the base class instead of the server.
        if (uri.getPath().equals(EstimateProviderContract.EstimateProv.CONTENT_URI.getPath())) {
            EstimateModel[] estimateModels = null;
            // Get any filtering needed
            String typeFilter = (selectionArgs != null && selectionArgs.length > 0 && selectionArgs[0] != null) ? selectionArgs[0] : null;
            // The argument order is type filter, pagination value, search text; for {null, "50",
            // "roof"} the filter gets type null, pagination 50 and search "roof". Integer.valueOf
            // runs outside the try block, so a non-numeric second argument throws
            // NumberFormatException to the caller.
            Integer fromPagination = (selectionArgs != null && selectionArgs.length > 1 && selectionArgs[1] != null) ? Integer.valueOf(selectionArgs[1]) : 0;
            String searchText = (selectionArgs != null && selectionArgs.length > 2 && selectionArgs[2] != null) ? selectionArgs[2] : null;
            // Prepare a cursor to return
            MatrixCursor matrixCursor = new MatrixCursor(EstimateProviderContract.COLS_LIST);
            // Get "limit records in drop down" user preference
            Integer limitRecords = UserPreferencesSettingsUtils.getDropdownSearchSetting(getContext());
            // Fetch remote data
            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            // Every listed failure is printed and query returns null, so the caller can tell a
            // failed request from an empty result.
            try {
                // The endpoint is the core base URL from AuthenticationUtils plus the estimates
                // path, rebuilt on every query.
                String url = AuthenticationUtils.getCoreBaseUrl(getContext(), false)
                        + "/api//Estimate/Estimates/";
                // The body combines pagination, type filter, search text and the record limit. The
                // current auth token, if any, goes with it. The response is read as an
                // EstimateModel array; a null result is treated like an empty list below.
                estimateModels = (EstimateModel[]) coreNetworkUtils.post(url,
                        AuthenticationUtils.getAuthTokenIfAny(getContext()),
                        CoreSyncFilterUtil.INSTANCE.buildFilterForEstimate(fromPagination, typeFilter, searchText, limitRecords),
                        EstimateModel[].class,
                        "POST",
                        false,
                        false, null);
            } catch (IOGeneralException e) {
                e.printStackTrace();
                return null;
            } catch (UnauthorizedException e) {
                e.printStackTrace();
                return null;
            } catch (NotFound404Exception e) {
                e.printStackTrace();
                return null;
            } catch (TimeoutException e) {
                e.printStackTrace();
                return null;
            } catch (ServerException e) {
                e.printStackTrace();
                return null;
            } catch (DeniedByServerException e) {
                e.printStackTrace();
                return null;
            } catch (ExpectationFailedException e) {
                e.printStackTrace();
                return null;
            }
            // And place the result into cursor
            if (estimateModels != null && estimateModels.length > 0) {
                // _ID is the row's position in the server array (0, 1, 2 for three estimates), so
                // it is unique only within this result, not across pages. With no estimates the
                // loop is skipped and an empty cursor is returned, not null.
                int i = 0;
                for (EstimateModel estimateModel : estimateModels) {
                    // Only five of the thirteen COLS_LIST columns are filled. MatrixCursor leaves
                    // columns that are not added by name as null, so MiscellaneousAmount,
                    // Employee_ID, IsEstimate and the others read as null.
                    matrixCursor.newRow()
                            .add(EstimateProviderContract.EstimateProv._ID, i++)
                            .add(EstimateProviderContract.EstimateProv.ESTIMATE_ID, estimateModel.getEstimate_ID())
                            .add(EstimateProviderContract.EstimateProv.ESTIMATEID, estimateModel.getEstimateID())
                            .add(EstimateProviderContract.EstimateProv.EMPLOYEEID, estimateModel.getEmployeeID())
                            .add(EstimateProviderContract.EstimateProv.STATUS, estimateModel.getStatus());
                }
            }
            // Set cursor
            cursor = matrixCursor;
        } else {
            // Any other path, including item URIs, is answered by BaseContentProvider with the
            // original arguments.
            cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
        }

        return cursor;
    }
}
