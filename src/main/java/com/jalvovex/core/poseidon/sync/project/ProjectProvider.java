/*
 * Serves project data two ways from one query entry point. A URI whose path is /ProjectList is
 * answered by POSTing a filter built from positional selectionArgs to the server's ProjectCompact
 * endpoint. The returned models are then copied into an in-memory MatrixCursor laid out by
 * ProjectProviderContract.COLS_LIST. Any other URI reads local SQLite data: a Project join with
 * Addresses and CustomFields when a projection is given, or otherwise the base provider's
 * plain-table query. Either cursor is then registered for change notification on the provider's
 * base URI.
 */
package com.jalvovex.core.poseidon.sync.project;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.DeniedByServerException;
import android.net.Uri;

import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.Enums.ModuleNames;
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils;
import com.jalvovex.core.model.compact.ProjectListItemModel;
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

public class ProjectProvider extends BaseContentProvider {
    @Override
    protected String getTableName() {
        return ProjectProviderContract.ProjectProv.TABLE_NAME;
    }

    @Override
    protected Uri getBaseContentUri() {
        return ProjectProviderContract.BASE_CONTENT_URI;
    }

    /**
     * For the list path, selectionArgs is positional: index 1 is the search text, 2 the module ID,
     * 3 a module code, 4 a contact ID and 5 a task grouping string. Any slot may be missing or
     * null.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        // Only the path is compared, so a list URI with extra query parameters still matches,
        // while a path such as /ProjectList/5 does not and falls through to the local branch.
        if (uri.getPath().equals(ProjectProviderContract.ProjectListProv.CONTENT_URI.getPath())) {
            ArrayList<String> projectionList = new ArrayList<>();

            String appendedFilter;
            ProjectListItemModel[] projectListItems = null;
            String searchText = null;
            // Stays 0 when index 2 is absent; moduleName likewise stays null without index 3,
            // which routes the request to the fallback filter below.
            Integer moduleID = 0;
            ModuleNames moduleName = null;
            String contact_id = null;
            String taskGroupBys = null;

            if (selectionArgs != null && selectionArgs.length > 0 && selectionArgs[0] != null) {
                String selectionArg1 = selectionArgs[0];
            }
            if (selectionArgs != null && selectionArgs.length > 1 && selectionArgs[1] != null) {
                searchText = selectionArgs[1];
            }
            if (selectionArgs != null && selectionArgs.length > 2 && selectionArgs[2] != null) {
                // Index 2 must be a decimal integer string such as "12"; anything else makes
                // Integer.valueOf throw NumberFormatException before any network call, and that
                // exception is not among those caught below.
                moduleID = Integer.valueOf(selectionArgs[2]);
            }
            if (selectionArgs != null && selectionArgs.length > 3 && selectionArgs[3] != null) {
                // Index 3 is also parsed as an integer and mapped to a ModuleNames value by
                // fromCode; the result picks which filter builder runs.
                moduleName = Enums.ModuleNames.fromCode(Integer.valueOf(selectionArgs[3]));
            }
            if (selectionArgs != null && selectionArgs.length > 4 && selectionArgs[4] != null) {
                contact_id = String.valueOf(selectionArgs[4]);
            }
            if (selectionArgs != null && selectionArgs.length > 5 && selectionArgs[5] != null) {
                taskGroupBys = selectionArgs[5];
            }

            // The requested projection is only handed to the filter builders; the returned
            // cursor's columns are COLS_LIST whatever was asked for.
            if (projection != null) {
                for (String projectionString : projection) {
                    projectionList.add(projectionString);
                }
            }

            MatrixCursor cursor1 = new MatrixCursor(ProjectProviderContract.COLS_LIST);
            CoreNetworkUtils networkUtils = new CoreNetworkUtils();

            Integer dropdownSearchSetting = UserPreferencesSettingsUtils.getDropdownSearchSetting(getContext());
            try {
                AuthenticationUtils authenticationUtils = AuthenticationUtils.INSTANCE;
                String requestUrl = authenticationUtils.getCoreBaseUrl(getContext(), false) + "/api/" + "/Project/ProjectCompact/" ;
                String token = AuthenticationUtils.INSTANCE.getAuthTokenIfAny(getContext());


                // Each builder gets a different set of arguments. The client-performance branch
                // omits searchText and sortOrder, the payment branch omits searchText, and the
                // purchase-order branch passes both. The fallback drops contact_id and passes 150
                // where the others pass 25. A null moduleName equals none of the constants, so it
                // lands in the fallback.
                if (moduleName == ModuleNames.ClientPerformanceFilter) {
                    appendedFilter = CoreSyncFilterUtil.INSTANCE.buildFilterForPickProjectsClientPerformance(contact_id, projectionList, taskGroupBys, 25, moduleID, dropdownSearchSetting);
                } else if (moduleName == ModuleNames.Payment) {
                    appendedFilter = CoreSyncFilterUtil.INSTANCE.buildFilterForPickProjectsPayment(contact_id, moduleName, projectionList, taskGroupBys, 25, moduleID, sortOrder, dropdownSearchSetting);
                } else if (moduleName == ModuleNames.PurchaseOrder) {
                    appendedFilter = CoreSyncFilterUtil.INSTANCE.buildFilterForPickProjectsPurchaseOrder(searchText, contact_id, moduleName, projectionList, taskGroupBys, 25, moduleID, sortOrder, dropdownSearchSetting);
                } else {
                    appendedFilter = CoreSyncFilterUtil.INSTANCE.buildFilterForPickProjects(searchText, moduleName, projectionList, taskGroupBys, 150, moduleID, sortOrder, dropdownSearchSetting);
                }
                // The built filter is sent as the body of a POST with the auth token, and the
                // reply is read as an array of ProjectListItemModel.
                projectListItems = networkUtils.post(requestUrl, token, appendedFilter, ProjectListItemModel[].class, "POST", false, false,  null);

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

            if (projectListItems != null && projectListItems.length > 0)

            {
                for (ProjectListItemModel projectListItem : projectListItems) {
                    // Values are added by column name, so their order need not follow COLS_LIST;
                    // SUGGESTED is never set here and reads as null in every row.
                    cursor1.newRow()
                            .add(ProjectProviderContract.ProjectListProv._ID, 0)
                            .add(ProjectProviderContract.ProjectListProv.CLIENT_ID, projectListItem.getClient_ID())
                            .add(ProjectProviderContract.ProjectListProv.CLIENTID, projectListItem.getClientID())
                            .add(ProjectProviderContract.ProjectListProv.MANAGER_ID, projectListItem.getManager_ID())
                            .add(ProjectProviderContract.ProjectListProv.MANAGERFULLNAME, projectListItem.getManagerFullName())
                            .add(ProjectProviderContract.ProjectListProv.CONTRACTTYPE, projectListItem.getContractType())
                            .add(ProjectProviderContract.ProjectListProv.CONTRACTAMOUNT, projectListItem.getContractAmount())
                            .add(ProjectProviderContract.ProjectListProv.STATUS, projectListItem.getStatus())
                            .add(ProjectProviderContract.ProjectListProv.ATTACHMENTS, projectListItem.getAttachments())
                            .add(ProjectProviderContract.ProjectListProv.DISPLAYPROJECT, projectListItem.getDisplayProject())
                            .add(ProjectProviderContract.ProjectListProv.PROJECT_ID, projectListItem.getProject_ID())
                            .add(ProjectProviderContract.ProjectListProv.PROJECTID, projectListItem.getProjectID())
                            .add(ProjectProviderContract.ProjectListProv.NAME, projectListItem.getName())
                            .add(ProjectProviderContract.ProjectListProv.PROJECTTYPE, projectListItem.getProjectType())
                            .add(ProjectProviderContract.ProjectProv.PROJECTLEVEL, projectListItem.getProjectLevel())
                            .add(ProjectProviderContract.ProjectListProv.HASCHILD, projectListItem.getHasChild())
                            .add(ProjectProviderContract.ProjectListProv.ROOTPROJECT_ID, projectListItem.getRootProject_ID());
                }
            }
            cursor = cursor1;
        } else {
            if (projection != null) {
                // Stores the readable database in the inherited db field before querying it.
                db = mOpenHelper.getReadableDatabase();
                // Only a non-null projection selects this branch, and its contents are not used:
                // the columns argument is null, so every column of the joined tables comes back.
                // Grouping by Project_ID returns one row per project even when several Addresses
                // or CustomFields rows carry its ID as Entity_ID.
                cursor = db.query(
                        "Project " +
                                "LEFT JOIN Addresses " +
                                "ON Addresses.[Entity_ID] = Project.Project_ID " +
                                "LEFT JOIN CustomFields " +
                                "ON CustomFields.[Entity_ID] = Project.Project_ID",
                        null,
                        selection,
                        selectionArgs,
                        ProjectProviderContract.ProjectProv.PROJECT_ID,
                        null,
                        sortOrder
                );
            } else {
                /*
                 * Without a projection, query the plain table without joins.
                 */
                cursor = super.query(uri, null, selection, selectionArgs, sortOrder);
            }
        }

        // Both branches register on the provider's base URI rather than the requested one, so a
        // change notification there reaches list and table cursors alike.
        cursor.setNotificationUri(contentResolver, getBaseContentUri());
        return cursor;
    }

}
