/*
 * Runs one of three background downloads for a vendor bill screen: time entries, expense entries
 * or unbilled purchase orders for one vendor id. It reports progress through local broadcasts. A
 * caller uses a companion start function, which sends an explicit intent carrying an action string
 * and the vendor id extra. IntentService then passes each queued intent, one at a time on its
 * worker thread, to onHandleIntent. That method sends a STARTED broadcast and calls the matching
 * handler, which builds an ApiFilter and posts its text to the server through CoreNetworkUtils. It
 * then sends SUCCESS with the parsed models or FAILURE with the exception message; nothing is kept
 * between intents.
 */
package com.jalvovex.core.poseidon.sync.pagedsync

import android.app.IntentService
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.filters.ExpenseLogEntryDetailFilterPref
import com.jalvovex.core.global.filters.TimeEntryDetailFilterPref
import com.jalvovex.core.model.ExpenseLogModel
import com.jalvovex.core.model.TimeEntryModel
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.jalvovex.core.ui.vendorbill.lineitemhelper.models.PurchaseOrderModel

/**
 * vendor bill IntentService that handles vendor time,expense and purchase order retrieval
 *
 */
class VendorBillReceiveItemsIntentService : IntentService("VendorBillReceiveItemsIntentService") {

    /**
     * Each branch broadcasts in a fixed order: STARTED first, then exactly one of FAILURE or
     * SUCCESS. The early return after FAILURE is what stops a SUCCESS from also being sent for the
     * same request.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            // If the extra is absent or null, the vendor id becomes an empty string, and that
            // empty value is still used as the Employee_ID or Vendor_ID filter value.
            val vendor_id : String = if(intent.hasExtra("com.jalvovex.core.ui.KEY_GUID")) (
                    intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID").orEmpty()) else ""

            // Actions are compared ignoring case. An intent whose action matches none of the three
            // branches produces no broadcast at all.
            if (intent.action!!.equals(ACTION_GET_TIMEENTRIES, ignoreCase = true)) {
                val downloadStartIntent = Intent(BROADCAST_VENDOR_TE_ITEMS_DOWNLOAD_STARTED_ACTION)
                LocalBroadcastManager.getInstance(this).sendBroadcast(downloadStartIntent)

                // Any exception thrown while building filters, posting or parsing ends up here.
                // This includes the sticky-filter null case in the time entry handler.
                val models = try {
                    handleActionGetTimeEntries(vendor_id)
                } catch (e: Exception) {
                    sendFailure(BROADCAST_VENDOR_TE_ITEMS_DOWNLOAD_FAILURE_ACTION, e)
                    return
                }

                val resultIntent = Intent(BROADCAST_VENDOR_TE_ITEMS_DOWNLOAD_SUCCESS_ACTION)
                // A null result (no response, or one not of the expected array type) still yields
                // SUCCESS, just without the KEY_MODELS extra. Receivers have to treat a missing
                // extra as no data.
                if ( models != null ) {
                    // Wrapping the array in an ArrayList selects the Serializable overload of
                    // putExtra.
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", ArrayList(models.asList()))
                }
                LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
            } else if (intent.action!!.equals(ACTION_GET_EXPENSEENTRIES, ignoreCase = true)) {
                val downloadStartIntent = Intent(BROADCAST_VENDOR_EL_ITEMS_DOWNLOAD_STARTED_ACTION)
                LocalBroadcastManager.getInstance(this).sendBroadcast(downloadStartIntent)

                val models = try {
                    handleActionGetExpenseEntries(vendor_id)
                } catch (e: Exception) {
                    sendFailure(BROADCAST_VENDOR_EL_ITEMS_DOWNLOAD_FAILURE_ACTION, e)
                    return
                }

                val resultIntent = Intent(BROADCAST_VENDOR_EL_ITEMS_DOWNLOAD_SUCCESS_ACTION)
                if ( models != null ) {
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", ArrayList(models.asList()))
                }
                LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
            } else if (intent.action!!.equals(ACTION_GET_UNBILLEDPOS, ignoreCase = true)) {
                val downloadStartIntent = Intent(BROADCAST_UNBILLED_PO_ITEMS_DOWNLOAD_STARTED_ACTION)
                LocalBroadcastManager.getInstance(this).sendBroadcast(downloadStartIntent)

                val models = try {
                    handleActionGetUnBilledPurchaseOrders(vendor_id)
                } catch (e: Exception) {
                    sendFailure(BROADCAST_UNBILLED_PO_ITEMS_DOWNLOAD_FAILURE_ACTION, e)
                    return
                }

                val resultIntent = Intent(BROADCAST_UNBILLED_PO_ITEMS_DOWNLOAD_SUCCESS_ACTION)
                if ( models != null ) {
                    resultIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", ArrayList(models.asList()))
                }
                LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent)
            }
        }
    }

    /** Tells the screen that the download failed, with the error's message. */
    private fun sendFailure(action: String, e: Exception) {
        // localizedMessage can be null, in which case the extra is put with a null value.
        // Receivers must read it with this exact key spelling.
        e.printStackTrace()
        val failureIntent = Intent(action)
        failureIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", e.localizedMessage)
        LocalBroadcastManager.getInstance(this).sendBroadcast(failureIntent)
    }

    /**
     * Handle action get time entries in the provided background thread with the provided
     * parameters.
     */
    private fun handleActionGetTimeEntries(vendor_id: String) : Array<TimeEntryModel>? {
        // get sticky filters if any
        val shouldUseSticky = TimeEntryDetailFilterPref.getShouldUseFiltersForTEDList(applicationContext)
        // An empty list stands for no sticky filters, and getTEFilters then adds nothing beyond
        // its fixed clauses.
        var inputFilterItems : ArrayList<FilterItem> = ArrayList()
        if (shouldUseSticky ) {
            // Assumes a saved filter exists whenever the sticky flag is on. If it is null, this
            // throws and the FAILURE broadcast follows the STARTED one.
            val stickyFilter = TimeEntryDetailFilterPref.getTEDSavedFilter(applicationContext, true)!!
            inputFilterItems = FilterUtils.getFilterItemsForFilterTobeApplied(stickyFilter, false, false)
        }

        // The request body is the ApiFilter's string form. The array class argument tells the post
        // what type to parse the response into.
        val input = CoreNetworkUtils().post(
            AuthenticationUtils
                .getCoreBaseUrl(applicationContext, false) + "/api//TimeEntry/TimeEntries/", applicationContext, getTEFilters(vendor_id, inputFilterItems).toString(),
            Array<TimeEntryModel>::class.java, "POST", false, false, null)

        var result: Array<TimeEntryModel>? = null
        if (input != null) {
            // The safe cast leaves the result null instead of throwing when the response is not a
            // TimeEntryModel array.
            val allTE = input as? Array<TimeEntryModel>
            result = allTE
        }
        return result
    }

    /**
     * Handle action get expense entries in the provided background thread with the provided
     * parameters.
     */
    private fun handleActionGetExpenseEntries(vendor_id: String) : Array<ExpenseLogModel>? {
        // get sticky filters if any
        val shouldUseSticky = ExpenseLogEntryDetailFilterPref.getShouldUseFiltersForELDList(applicationContext)
        var inputFilterItems : ArrayList<FilterItem> = ArrayList()
        if (shouldUseSticky ) {
            // The non-null assertion throws if the sticky flag is set but no filter is saved, and
            // that ends in the expense FAILURE broadcast.
            val stickyFilter = ExpenseLogEntryDetailFilterPref.getELDSavedFilter(applicationContext, true)!!
            inputFilterItems = FilterUtils.getFilterItemsForFilterTobeApplied(stickyFilter, false, false)
        }

        // Apart from the endpoint and the model type, the expense query differs from the time
        // entry query only by the Paid clause added below.
        val elFilters = getELFilters(vendor_id, inputFilterItems)
        // only unpaid expense entries
        val filterItem = FilterItem().withIsSibling(true)
            .withConjunction(FilterItem.Conjunction.AND)
            .withOperatorFieldStartEndValue("Paid", FilterItem.Operator.EqualTo, "0", "")
        // This Paid clause is added after getELFilters has appended any sticky items, so it is
        // always the last item. For example, two sticky items give four fixed clauses, then the
        // two sticky items, then Paid, seven in all.
        elFilters.withAddFilter(filterItem)

        val input = CoreNetworkUtils().post(
            AuthenticationUtils
                .getCoreBaseUrl(applicationContext, false) + "/api//ExpenseLog/ExpenseLogs/", applicationContext, elFilters.toString(),
            Array<ExpenseLogModel>::class.java, "POST", false, false, null)

        var result: Array<ExpenseLogModel>? = null
        if (input != null) {
            // Same safe cast as for time entries: a response of another type gives null and a
            // SUCCESS without models.
            val allEL = input as? Array<ExpenseLogModel>
            result = allEL
        }
        return result
    }

    /**
     * Handle action get unbilled purchase orders in the provided background thread with the provided
     * parameters.
     */
    private fun handleActionGetUnBilledPurchaseOrders(vendor_id: String) : Array<PurchaseOrderModel>? {
        // The purchase order query is just the vendor clause. It reads no sticky filter
        // preferences and sets no sibling or conjunction flags.
        val apiFilter = ApiFilter().withAddFilter(
            FilterItem().withOperatorFieldStartEndValue(
            "Vendor_ID",
                FilterItem.Operator.EqualTo, vendor_id, null))

        // The VendorBill module code is sent as the id query parameter, with the filter text again
        // as the POST body.
        val input = CoreNetworkUtils().post(
            AuthenticationUtils
                .getCoreBaseUrl(applicationContext, false) + "/api//ReadOnlySettings/UnBilledPurchaseOrderItems" + "?id=" + Enums.ModuleNames.VendorBill.code,
            applicationContext,
            apiFilter.toString(), Array<PurchaseOrderModel>::class.java, "POST", false, false, null)

        var result: Array<PurchaseOrderModel>? = null
        if (input != null) {
            // A response of another type gives null here, so the caller sends SUCCESS without
            // models.
            val allPO = input as? Array<PurchaseOrderModel>?
            result = allPO
        }
        return result
    }


    /**
     * Builds four clauses, each marked sibling and joined with AND. Employee_ID equals the vendor
     * id, VendorBill_ID equals the text "null", WorkflowAction equals the Approve code as text,
     * and Entity_ID equals "null". Any sticky items follow, so vendor "V1" with three sticky items
     * gives seven items in the order built here.
     */
    private fun getTEFilters(vendor_id: String, inputFilterItems : ArrayList<FilterItem>? = null): ApiFilter {
        var apiFilter = ApiFilter()
        val filterItem = FilterItem().withIsSibling(true)
            .withConjunction(FilterItem.Conjunction.AND)
            .withOperatorFieldStartEndValue("Employee_ID", FilterItem.Operator.EqualTo, vendor_id, "")
        // The object returned by withAddFilter is kept, and the later clauses are added in place
        // to that same object through addFilter.
        apiFilter = apiFilter.withAddFilter(filterItem)

        val filterItem2 = FilterItem().withIsSibling(true)
            .withConjunction(FilterItem.Conjunction.AND)
            .withOperatorFieldStartEndValue("VendorBill_ID", FilterItem.Operator.EqualTo, "null", null)
        apiFilter.addFilter(filterItem2)

        val filterItem3 = FilterItem().withIsSibling(true)
            .withConjunction(FilterItem.Conjunction.AND)
            .withOperatorFieldStartEndValue("WorkflowAction", FilterItem.Operator.EqualTo, (Enums.WorkflowAction.Approve.code).toString(), null)
        apiFilter.addFilter(filterItem3)

        val filterItem4 = FilterItem().withIsSibling(true)
            .withConjunction(FilterItem.Conjunction.AND)
            .withOperatorFieldStartEndValue("Entity_ID", FilterItem.Operator.EqualTo, "null", "")
        apiFilter.addFilter(filterItem4)

        // add user's sticky filters if any
        if (inputFilterItems != null && inputFilterItems.size>0) {
            apiFilter.addFilters(inputFilterItems)
        }

        return apiFilter
    }

    /**
     * Builds the same four clauses as getTEFilters, but as separate code. Editing a clause in one
     * builder does not change the other, and the expense Paid clause is added by the caller, not
     * here.
     */
    private fun getELFilters(vendor_id: String, inputFilterItems : ArrayList<FilterItem>? = null): ApiFilter {
        var apiFilter = ApiFilter()
        val item = FilterItem().withIsSibling(true)
            .withConjunction(FilterItem.Conjunction.AND)
            .withOperatorFieldStartEndValue("Employee_ID", FilterItem.Operator.EqualTo, vendor_id, "")
        // As in getTEFilters, the result of withAddFilter is kept and the remaining items are
        // added to it in place.
        apiFilter = apiFilter.withAddFilter(item)

        val item2 = FilterItem().withIsSibling(true)
            .withConjunction(FilterItem.Conjunction.AND)
            .withOperatorFieldStartEndValue("VendorBill_ID", FilterItem.Operator.EqualTo, "null", null)
        apiFilter.addFilter(item2)

        val item3 = FilterItem().withIsSibling(true)
            .withConjunction(FilterItem.Conjunction.AND)
            .withOperatorFieldStartEndValue("WorkflowAction", FilterItem.Operator.EqualTo, (Enums.WorkflowAction.Approve.code).toString(), null)
        apiFilter.addFilter(item3)

        val item4 = FilterItem().withIsSibling(true)
            .withConjunction(FilterItem.Conjunction.AND)
            .withOperatorFieldStartEndValue("Entity_ID", FilterItem.Operator.EqualTo, "null", "")
        apiFilter.addFilter(item4)

        // add user's sticky filters if any
        if (inputFilterItems != null && inputFilterItems.size > 0) {
            apiFilter.addFilters(inputFilterItems)
        }

        return apiFilter
    }


    /**
     * Holds the public broadcast actions that receivers register for, and the private request
     * actions, which only the start functions below put on intents.
     */
    companion object {
        // Broadcasts used to notify UI whether the download is starting, or if completed
        const val BROADCAST_VENDOR_TE_ITEMS_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_TE_ITEMS_DOWNLOAD_STARTED_ACTION"
        /**
         * Each download kind has its own STARTED, SUCCESS and FAILURE action, so a receiver can
         * tell the three kinds apart even though they share the same result extra keys.
         */
        const val BROADCAST_VENDOR_TE_ITEMS_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_TE_ITEMS_DOWNLOAD_SUCCESS_ACTION"
        const val BROADCAST_VENDOR_TE_ITEMS_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_TE_ITEMS_DOWNLOAD_FAILURE_ACTION"

        const val BROADCAST_VENDOR_EL_ITEMS_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_EL_ITEMS_DOWNLOAD_STARTED_ACTION"
        const val BROADCAST_VENDOR_EL_ITEMS_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_EL_ITEMS_DOWNLOAD_SUCCESS_ACTION"
        const val BROADCAST_VENDOR_EL_ITEMS_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_EL_ITEMS_DOWNLOAD_FAILURE_ACTION"

        const val BROADCAST_UNBILLED_PO_ITEMS_DOWNLOAD_STARTED_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_UNBILLED_PO_ITEMS_DOWNLOAD_STARTED_ACTION"
        const val BROADCAST_UNBILLED_PO_ITEMS_DOWNLOAD_SUCCESS_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_UNBILLED_PO_ITEMS_DOWNLOAD_SUCCESS_ACTION"
        const val BROADCAST_UNBILLED_PO_ITEMS_DOWNLOAD_FAILURE_ACTION = "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_UNBILLED_PO_ITEMS_DOWNLOAD_FAILURE_ACTION"

        /**
         * onHandleIntent compares incoming actions against these three strings.
         */
        private const val ACTION_GET_TIMEENTRIES = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_TIMEENTRIES"
        private const val ACTION_GET_EXPENSEENTRIES = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_EXPENSEENTRIES"
        private const val ACTION_GET_UNBILLEDPOS = "com.jalvovex.core.poseidon.sync.pagedsync.action.ACTION_GET_UNBILLEDPOS"


        /**
         * Starts this service to perform action Get Time Entries. If
         * the service is already performing a task this action will be queued.
         */
        @JvmStatic
        fun startActionGetTimeEntries(context: Context, vendor_ID: String) {
            // The explicit component means only this service receives the intent.
            val intent = Intent(context, VendorBillReceiveItemsIntentService::class.java)
            intent.action = ACTION_GET_TIMEENTRIES
            // All three starters use this same extra key, which onHandleIntent reads back as the
            // vendor id.
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", vendor_ID)
            context.startService(intent)
        }

        /**
         * Starts this service to perform action Get Expense Entries. If
         * the service is already performing a task this action will be queued.
         */
        @JvmStatic
        fun startActionGetExpenseEntries(context: Context, vendor_id: String) {
            val intent = Intent(context, VendorBillReceiveItemsIntentService::class.java)
            intent.action = ACTION_GET_EXPENSEENTRIES
            // The expense starter follows the same pattern, differing only in the action string.
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", vendor_id)
            context.startService(intent)
        }

        /**
         * Starts this service to perform action Get Unbilled Purchase Orders. If
         * the service is already performing a task this action will be queued.
         */
        @JvmStatic
        fun startActionGetPurchaseOrders(context: Context, vendor_ID: String) {
            val intent = Intent(context, VendorBillReceiveItemsIntentService::class.java)
            intent.action = ACTION_GET_UNBILLEDPOS
            // The id passed here becomes the Vendor_ID value in the purchase order filter.
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", vendor_ID)
            context.startService(intent)
        }
    }
}
