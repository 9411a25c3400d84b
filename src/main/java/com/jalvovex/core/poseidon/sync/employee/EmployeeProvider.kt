/*
 * Serves employee-picker rows by querying a server instead of a local table when the query URI's
 * path matches the employee list URI; any other URI goes to BaseContentProvider. For a matching
 * URI, it reads the selectionArgs by position, picks an endpoint from the employee type and
 * module, posts a filter built by CoreSyncFilterUtil and copies the returned models into a
 * MatrixCursor. Both paths register the cursor for change notification on the base content URI.
 */
package com.jalvovex.core.poseidon.sync.employee

import android.database.Cursor
import android.database.MatrixCursor
import android.media.DeniedByServerException
import android.net.Uri

import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils
import com.jalvovex.core.model.compact.EmployeeCompactModel
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.sync.BaseContentProvider
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils

class EmployeeProvider : BaseContentProvider() {
    override fun getBaseContentUri(): Uri {
        return EmployeeProviderContract.BASE_CONTENT_URI
    }

    override fun getTableName(): String {
        return "Employee"
    }

    /**
     * Runs the network request synchronously on the calling thread, and the cursor is only built
     * once the post returns or fails.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        lateinit var cursor: Cursor
        if (uri.path == EmployeeProviderContract.EmployeeListProv.CONTENT_URI.path) {
            var searchText: String? = null
            var offset = 0
            var parentID: String? = null
            var moduleName: Enums.ModuleNames? = null
            var employeeType: Enums.EmployeeType? = null
            var spinner: Enums.CoreSpinnerType? = null
            var projectID: String? = null

            // The arguments are read by position: 0 is search text, 1 is parent ID, 2 is offset, 3
            // is a module code, 4 is an employee type code, 5 is a spinner code and 6 is a project
            // ID. A missing index leaves null, or 0 for the offset. A non-numeric string at 2 to 5
            // makes toInt throw NumberFormatException, which nothing here catches.
            if (selectionArgs != null) {
                // The condition yields the same element on both sides, so this is a plain
                // null-tolerant read of index 0. The same holds for indexes 1 and 6.
                searchText = if (selectionArgs.getOrNull(0) == null) selectionArgs.getOrNull(0) else selectionArgs.getOrNull(0)
                parentID = if (selectionArgs.getOrNull(1) == null) selectionArgs.getOrNull(1) else selectionArgs.getOrNull(1)
                offset = selectionArgs.getOrNull(2)?.toInt() ?: 0
                moduleName = selectionArgs.getOrNull(3)?.toInt()?.let { Enums.ModuleNames.fromCode(it) }
                employeeType = selectionArgs.getOrNull(4)?.toInt()?.let { Enums.EmployeeType.fromCode(it) }
                spinner = selectionArgs.getOrNull(5)?.toInt()?.let { Enums.CoreSpinnerType.fromCode(it) }
                projectID = if (selectionArgs.getOrNull(6) == null) selectionArgs.getOrNull(6) else selectionArgs.getOrNull(6)
            }

            var finalProjection = ArrayList<String>()

            if (projection != null) {
                for (item in projection.iterator()) {
                    finalProjection.add(item)
                }
            }

            // Cursor columns come from COLS_LIST, and rows below fill them by name, so every name
            // added must exist there.
            val matrix = MatrixCursor(EmployeeProviderContract.COLS_LIST)
            val networkUtils = CoreNetworkUtils()
            val url: String = if (employeeType == Enums.EmployeeType.VendorAndEmployee) {
                if (moduleName == Enums.ModuleNames.ToDo) {
                    // Title and Department are dropped only in this branch, so the filter sent to
                    // the group list endpoint does not request those columns.
                    finalProjection = ArrayList(finalProjection.filter { !arrayListOf("Title", "Department").contains(it) })
                    AuthenticationUtils.getCoreBaseUrl(context!!, false) + "/api//GeneralApi/EmployeeVendorWithGroupList/"
                } else {
                    AuthenticationUtils.getCoreBaseUrl(context!!, false) + "/api//Employee/SubmitToEmployeeVendorCompact/"
                }
            } else if (employeeType == Enums.EmployeeType.Manager) {
                AuthenticationUtils.getCoreBaseUrl(context!!, false) + "/api//Employee/ManagerCompact/"
            } else if (employeeType == Enums.EmployeeType.TEVendorAndEmployee) {
                AuthenticationUtils.getCoreBaseUrl(context!!, false) + "/api//Employee/EmployeeVendorCompact/"
            } else {
                AuthenticationUtils.getCoreBaseUrl(context!!, false) + "/api//Employee/EmployeeCompact/"
            }

            val dropdownSearch = UserPreferencesSettingsUtils.getDropdownSearchSetting(context)

            var models: Array<EmployeeCompactModel>? = null
            try {
                val filter = CoreSyncFilterUtil.buildFilterForPickEmployeesVendor(searchText, offset, parentID, moduleName, finalProjection, projectID, sortOrder, spinner, dropdownSearch)
                // If the response is not an EmployeeCompactModel array, the safe cast leaves
                // models null, and the query returns an empty cursor.
                models = networkUtils.post(url, context, filter, Array<EmployeeCompactModel>::class.java, "POST", false, false, null) as? Array<EmployeeCompactModel>
            } catch (e: IOGeneralException) {
                e.printStackTrace()
            } catch (e: UnauthorizedException) {
                e.printStackTrace()
            } catch (e: NotFound404Exception) {
                e.printStackTrace()
            } catch (e: TimeoutException) {
                e.printStackTrace()
            } catch (e: ServerException) {
                e.printStackTrace()
            } catch (e: DeniedByServerException) {
                e.printStackTrace()
            } catch (e: ExpectationFailedException) {
                e.printStackTrace()
            }
            // _id is the position in this response, so the first model gets 0 and the second gets
            // 1. The same employee can therefore get a different _id in another query or at
            // another offset.
            if (models != null && models.isNotEmpty()) {
                for ((index, it) in models.withIndex()) {
                    matrix.newRow()
                            .add("_id", index)
                            .add("Employee_ID", it.employee_ID)
                            .add("EmployeeID", it.employeeID)
                            .add("FirstName", it.firstName)
                            .add("LastName", it.lastName)
                            .add("Title", it.title)
                            .add("Department", it.department)
                            .add("IsSub", it.isSub)
                            .add("IsVendor", it.vendor)
                            .add("IsGroup", it.group)
                }
            }
            cursor = matrix
        } else
            cursor = super.query(uri, projection, selection, selectionArgs, sortOrder)!!
        // Both branches register on the base content URI, so a notifyChange on that URI marks any
        // returned cursor as changed.
        cursor.setNotificationUri(contentResolver, getBaseContentUri())
        return cursor
    }
}
