/*
 * Serves activity pick lists: a query on the compact-activities URI posts a filter to the server's
 * ActivityCompact endpoint. The returned activities are copied into a MatrixCursor with
 * ActivityProviderContract.COLS_COMPACT columns, and every other URI goes to the base provider.
 * The filter combines positional selection arguments, the requested projection, the sort order, a
 * fixed page size and the user's dropdown search preference. Caught network errors yield an empty
 * cursor instead of an exception.
 */
package com.jalvovex.core.poseidon.sync.activity;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.DeniedByServerException;
import android.net.Uri;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils;
import com.jalvovex.core.model.compact.ActivityCompactModel;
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

/**
 * ContentProvider impl for serving activity data
 */
public class ActivityProvider extends BaseContentProvider {

    @Override
    protected Uri getBaseContentUri() {
        // The root URI and the table name come from ActivityProviderContract and are handed to
        // BaseContentProvider through these two overrides.
        return ActivityProviderContract.BASE_CONTENT_URI;
    }

    @Override
    protected String getTableName() {
        return ActivityProviderContract.ActivityProv.TABLE_NAME;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        Cursor ret = null;
        String path = uri.getPath();
        // Only the exact /ActivitiesCompact path is handled here; any other path goes to
        // super.query.
        if (path.equals(ActivityProviderContract.ActivityCompactProv.CONTENT_URI.getPath())) {
            ArrayList<String> projectedFields = new ArrayList<String>();
            String filter = null;
            String searchText = null;
            Integer page = 0;
            Enums.ModuleNames moduleName = null;

            // selectionArgs is positional: 0 filter, 1 page, 2 module code, 3 search text. Short
            // arrays or null slots keep the defaults above, and a non-numeric page or module code
            // throws NumberFormatException out of query.
            if (selectionArgs != null && selectionArgs.length > 0) {
                if (selectionArgs[0] != null) {
                    filter = selectionArgs[0];
                }
            }
            if (selectionArgs != null && selectionArgs.length > 1) {
                if (selectionArgs[1] != null) {
                    page = Integer.valueOf(selectionArgs[1]);
                }
            }
            if (selectionArgs != null && selectionArgs.length > 2) {
                if (selectionArgs[2] != null) {
                    moduleName = Enums.ModuleNames.fromCode(Integer.valueOf(selectionArgs[2]));
                }
            }
            if (selectionArgs != null && selectionArgs.length > 3) {
                if (selectionArgs[3] != null) {
                    searchText = selectionArgs[3];
                }
            }

            // The projection is forwarded only to the server filter; the cursor columns stay
            // fixed.
            if (projection != null) {
                for (String projectedField : projection) {
                    projectedFields.add(projectedField);
                }
            }
            // Built before the call so that a failed or empty response still returns an empty
            // cursor rather than null.
            ret = new MatrixCursor(ActivityProviderContract.COLS_COMPACT);

            // The dropdown search preference is read again on every query, so a changed setting
            // applies on the next one.
            Integer dropdownSearchSetting = UserPreferencesSettingsUtils.getDropdownSearchSetting(getContext());

            CoreNetworkUtils networkUtils = new CoreNetworkUtils();
            String url = "/api//Activity/ActivityCompact/";
            ActivityCompactModel[] models = null;

            try {
                // The page size is fixed at 25, and sortOrder goes to the server inside the
                // filter; the cursor keeps the order the server returns.
                models = (ActivityCompactModel[]) networkUtils.post(AuthenticationUtils.INSTANCE.getCoreBaseUrl(getContext(), false) + url,
                        AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getContext()),
                        CoreSyncFilterUtil.INSTANCE.buildFilterForPickActivities(filter, moduleName, projectedFields, searchText, 25, page, sortOrder, dropdownSearchSetting),
                        ActivityCompactModel[].class, "POST", false, false, null);
            } catch (IOGeneralException e) {
                // Each caught exception is only printed, leaving models null so no rows are added.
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
            // _id counts rows from 0 within this result and is unrelated to the activity IDs.
            int id = 0;
            if (models != null && models.length > 0) {
                // Values are added by column name. The ActivityCompactProv names used here have
                // the same strings as the ActivityProv names in COLS_COMPACT, so each value lands
                // in its column.
                for (ActivityCompactModel model : models) {
                    ((MatrixCursor) ret).newRow()
                            .add("_id", id++)
                            .add(ActivityProviderContract.ActivityCompactProv.ACTIVITY_ID, model.getActivity_ID())
                            .add(ActivityProviderContract.ActivityCompactProv.ACTIVITYID, model.getActivityID())
                            .add(ActivityProviderContract.ActivityCompactProv.BILLABLE, model.getBillable())
                            .add(ActivityProviderContract.ActivityCompactProv.DESCRIPTION, model.getDescription());
                }
            }
        } else {
            //Normal query
            ret = super.query(uri, projection, selection, selectionArgs, sortOrder);
        }
        return ret;
    }
}
