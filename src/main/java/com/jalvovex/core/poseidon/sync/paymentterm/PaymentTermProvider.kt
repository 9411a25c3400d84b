/*
 * Serves payment terms through a content provider. Queries on the PaymentTerm list URI are
 * answered by fetching terms from the server and copying them into an in-memory MatrixCursor, and
 * every other URI goes to BaseContentProvider. Selection arguments carry the text filter and the
 * terms table id, which are combined with the user's dropdown search setting into the request
 * filter. Network errors of the caught kinds leave the result empty rather than failing the query.
 */
package com.jalvovex.core.poseidon.sync.paymentterm

import android.database.Cursor
import android.database.MatrixCursor
import android.media.DeniedByServerException
import android.net.Uri
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils
import com.jalvovex.core.model.auxilary.PaymentTermModel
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

class PaymentTermProvider : BaseContentProvider() {


    override fun getBaseContentUri(): Uri =
        PaymentTermProviderContract.BASE_CONTENT_URI

    override fun getTableName(): String {
        return "PaymentTerm"
    }

    /**
     * Only URI paths are compared, so the authority and any query string do not affect which
     * branch runs.
     */
    override fun query(
        uri: Uri,
        projection: Array<String?>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor? {
        return if (uri.path == PaymentTermProviderContract.PaymentTermProv.CONTENT_URI.path) {
            var filter: String? = null

            // The first selection argument is the text filter; if it is absent or null, the filter
            // stays null.
            if (selectionArgs != null && selectionArgs.isNotEmpty() && selectionArgs[0] != null) {
                filter = selectionArgs[0]
            }
            var idx = 0
            var termsTable_ID: Int? = 0
            var resultArray: Array<PaymentTermModel>? = null
            // The second argument must parse as an Int, or toInt throws. For ["abc", "7"] the id
            // is 7, and with fewer than two arguments it stays 0.
            if (selectionArgs != null && selectionArgs.size > 1 && selectionArgs[1] != null) {
                termsTable_ID = selectionArgs[1]!!.toInt()
            }
            // The cursor is created before the request, so an empty cursor, not null, is returned
            // when nothing comes back.
            val cursor = MatrixCursor(PaymentTermProviderContract.COLS_LIST)
            val filterSettingsTypePreviousValue =
                UserPreferencesSettingsUtils.getDropdownSearchSetting(context)
            val networkUtils = CoreNetworkUtils()

            try {
                // The request is sent with method "GET". The safe cast leaves resultArray null if
                // the response is not a PaymentTermModel array.
                resultArray = networkUtils.post(
                    AuthenticationUtils.getCoreBaseUrl(context!!, false) + "/api//Term/Terms/",
                    context,
                    CoreSyncFilterUtil.buildFilterForPickFeeSchedules(
                        termsTable_ID,
                        filter,
                        null,
                        filterSettingsTypePreviousValue
                    ),
                    Array<PaymentTermModel>::class.java,
                    "GET",
                    false,
                    false,
                    null
                ) as? Array<PaymentTermModel>
            } catch (e: IOGeneralException) {
                // Each caught exception is only logged and resultArray stays null; other
                // exceptions, including one from context!!, propagate to the caller.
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
            resultArray?.let {
                if (it.size > 0) {

                    if (resultArray.size > 1) {
                        // Sorts the server array in place by name before the rows are copied, so
                        // the cursor comes out in name order.
                        resultArray.sortBy { mModel -> mModel.name }
                    }
                    for (model in resultArray) {
                        // _id is a running index in sorted order, not the server id: three terms
                        // get 0, 1 and 2.
                        cursor.newRow()
                            .add("_id", idx)
                            .add(
                                "TermsTable_ID",
                                model.termsTable_ID
                            )
                            .add(
                                "GraceDays",
                                model.graceDays
                            )
                            .add("Name", model.name)

                        idx++
                    }
                }

            }
            cursor
        } else {
            super.query(uri, projection, selection, selectionArgs, sortOrder)
        }
    }

}
