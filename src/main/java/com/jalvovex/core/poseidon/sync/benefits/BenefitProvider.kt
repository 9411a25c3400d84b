/*
 * Serves benefit lookups as a content provider. A query on the benefits content URI reads its
 * filter values by position from selectionArgs, posts a filter built by CoreSyncFilterUtil to the
 * core server, and copies the returned EmployeeBenefit array into an in-memory MatrixCursor. Any
 * other URI falls through to BaseContentProvider's query. The request runs inside query itself, so
 * the calling thread waits for the network round trip. The listed network exceptions are printed
 * and yield an empty cursor instead of failing the query.
 */
package com.jalvovex.core.poseidon.sync.benefits

import android.database.Cursor
import android.database.MatrixCursor
import android.media.DeniedByServerException
import android.net.Uri
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils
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
import com.jalvovex.core.ui.hr.models.EmployeeBenefit

class BenefitProvider : BaseContentProvider() {
    override fun getBaseContentUri(): Uri {
        return BenefitProviderContract.BASE_CONTENT_URI
    }

    /**
     * Table name reported to BaseContentProvider; the remote benefit branch of query below does
     * not use it.
     */
    override fun getTableName(): String {
        return "Benefits"
    }

    /**
     * Only uri.path is compared, so differences in authority or query string do not change which
     * branch runs.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        var cursor: Cursor? = null
        when (uri.path) {
            BenefitProviderContract.BenefitProv.CONTENT_URI1.path -> {
                var projectionList = ArrayList<String>()

                // selectionArgs is positional: index 0 type, 1 benefit type key, 2 date, 3
                // employee ID, 4 keyword. A missing slot becomes null, or 0 for the employee ID.
                // Example: arrayOf("0", "12", d, "45") gives type "0", benefitTypeFK "12", date d,
                // employeeID 45 and keyword null.
                val type: String? = if (selectionArgs != null && selectionArgs.size > 0 && selectionArgs[0] != null) selectionArgs[0] else null
                val benefitTypeFK: String? = if (selectionArgs != null && selectionArgs.size > 1 && selectionArgs[1] != null) selectionArgs[1] else null
                val date: String? = if (selectionArgs != null && selectionArgs.size > 2 && selectionArgs[2] != null) selectionArgs[2] else null
                // The fourth argument must be a decimal integer string, since toInt throws
                // NumberFormatException on anything else.
                val employeeID: Int = if (selectionArgs != null && selectionArgs.size > 3 && selectionArgs[3] != null) selectionArgs[3].toInt() else 0
                val keyword: String? = if (selectionArgs != null && selectionArgs.size > 4 && selectionArgs[4] != null) selectionArgs[4] else null

                // A supplied projection replaces the empty list and is sent inside the filter,
                // while the cursor's columns still come from COLS_LIST.
                projectionList.let {
                    if (projection != null) {
                        projectionList = projection.toCollection(ArrayList())
                    }
                }

                val dropdownSearchSetting = UserPreferencesSettingsUtils.getDropdownSearchSetting(context)

                val matrixCursor = MatrixCursor(BenefitProviderContract.COLS_LIST)
                val coreNetworkUtils = CoreNetworkUtils()
                var uiEntryList = arrayOf<EmployeeBenefit>()

                try {
                    // Type "0" selects the employee-benefit endpoint; any other value picks the
                    // general benefit endpoint, and both responses are parsed as EmployeeBenefit
                    // arrays.
                    val url = AuthenticationUtils.getCoreBaseUrl(context!!, false) + if (type == "0") "/api//EmployeeBenefit/EmployeeBenefitsCompact/" else "/api//Benefit/BenefitCompact/"
                    val postData = CoreSyncFilterUtil.buildFilterForPickBenefits(type!!, benefitTypeFK!!, employeeID, keyword, projectionList, date!!, dropdownSearchSetting)
                    // A null response leaves uiEntryList as the empty array, which produces a
                    // cursor with columns but no rows.
                    val response = coreNetworkUtils.post<Array<EmployeeBenefit>>(url, context, postData, Array<EmployeeBenefit>::class.java, "POST", false, false, null)
                    response?.let {
                        uiEntryList = it
                    }
                }
                catch (ioex: IOGeneralException) {
                    // Each of these handlers only prints the trace, so uiEntryList stays empty and
                    // the caller gets the same empty cursor as for an empty response.
                    ioex.printStackTrace()
                }
                catch (unauthorizedException: UnauthorizedException) {
                    unauthorizedException.printStackTrace()
                }
                catch (notFound404Exception: NotFound404Exception) {
                    notFound404Exception.printStackTrace()
                }
                catch (timeoutException: TimeoutException) {
                    timeoutException.printStackTrace()
                }
                catch (serverException: ServerException) {
                    serverException.printStackTrace()
                }
                catch (deniedByServerException: DeniedByServerException) {
                    deniedByServerException.printStackTrace()
                }
                catch (expectationFailedException: ExpectationFailedException) {
                    expectationFailedException.printStackTrace()
                }

                if (uiEntryList.isNotEmpty()) {
                    // _id is a running row index from 0, not a server ID, so it identifies a row
                    // only within this cursor.
                    var count = 0
                    for (entry in uiEntryList) {
                        matrixCursor.newRow()
                                .add("_id", count++)
                                .add("employeeBenefit_ID", entry.employeeBenefit_ID)
                                .add("Benefit_ID", entry.benefit_ID)
                                .add("BenefitType", entry.benefitType)
                                .add("BenefitSubType", entry.benefitSubType)
                                .add("BenefitName", entry.benefitName)
                                .add("StartDate", entry.startDate)
                                .add("EndDate", entry.endDate)
                    }
                }
                return matrixCursor
            }
            else -> {
                cursor = super.query(uri, projection, selection, selectionArgs, sortOrder)
                return cursor
            }
        }
    }
}
