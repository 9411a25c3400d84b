/*
 * Shows one payment read-only. A background task fetches the payment from the server, and the
 * result fills labels, amounts, checkboxes and invoice line lists. Each onResume, and each
 * swipe-to-refresh while online, starts a fresh FetchPayment. Its onPostExecute stores the result
 * in paymentModel and calls bindModelToViews, which in turn drives calculateInvoicePaymentTotal,
 * setInvoiceLineItem and bindValuesToInfoBar. The show-more button switches the invoice list
 * between the first three matching lines and all of them. The options menu opens the edit screen
 * only when the device is online and both permission flags allow it.
 */
package com.jalvovex.core.ui.payments

import android.app.ProgressDialog
import android.content.Intent
import android.media.DeniedByServerException
import android.os.AsyncTask
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener

import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.model.payment.Payment
import com.jalvovex.core.model.payment.PaymentLineDetailModel
import com.jalvovex.core.model.payment.Retainer
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.BaseDetailViewFragment
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.payments.adapter.OpenInvoicesListRecyclerViewAdapter
import com.jalvovex.core.ui.payments.adapter.PaymentInfoBarRecyclerViewAdapter
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

import java.util.Observable

class PaymentDetailViewFragment : BaseDetailViewFragment() {
    private var dialogBuilder: MaterialAlertDialogBuilder? = null
    private var deleteConfirmationDialogBuilder: MaterialAlertDialogBuilder? = null
    private var refreshDialog: ProgressDialog? = null
    /**
     * Stays null until the first successful fetch. bindModelToViews and bindValuesToInfoBar
     * dereference it with !!, so they must run only after onPostExecute has assigned it.
     */
    private var paymentModel : Payment? = null
    private lateinit var labelStore: LabelStore
    /**
     * A new FetchPayment is built for every resume or refresh because an AsyncTask instance can be
     * executed only once. onPause cancels whichever task was started last.
     */
    private lateinit var task: FetchPayment
    /**
     * Read from the arguments written by newInstance. setInvoiceLineItem and the show-more handler
     * also use it to pick out line items whose payment_ID equals it.
     */
    private var paymentID : String? = null
    private var clientID : String? = null
    private var paymentInvoiceLineItems : ArrayList<PaymentLineDetailModel>? = null
    private var adapter: OpenInvoicesListRecyclerViewAdapter? = null
    internal var userPrompt: List<ServerException> =
        ArrayList()
    /**
     * These permission flags are read with !! in onOptionsItemSelected, so a null value here would
     * throw there.
     */
    internal var allowDelete: Boolean? = true
    internal var allowUpdate: Boolean? = true
    internal var allowEditApproved: Boolean? = true
    internal lateinit var intentSubmit: Intent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogBuilder = MaterialAlertDialogBuilder(requireContext())
        deleteConfirmationDialogBuilder = MaterialAlertDialogBuilder(requireContext())
        // The IDs are read only when arguments exist. A fragment created without newInstance keeps
        // both IDs null.
        if (arguments != null) {
            paymentID =
                requireArguments().getString("com.jalvovex.core.ui.key_parent_guid")
            clientID = requireArguments().getString("com.jalvovex.core.ui.KEY_GUID")
        }
        labelStore = LabelStore(requireContext())
    }

    /**
     * Fills every field from the model. Blank optional text falls back to
     * UIutils.bindValueForEmptyView with a caption. The model's method must be non-null because of
     * the !! on the pay-method line.
     */
    private fun bindModelToViews(model: Payment) {
        requireView().findViewById<TextView>(R.id.textViewPaymentDetailProjectLabel)?.text = labelStore.getMainLabelFor(Enums.ModuleNames.Project)
        requireView().findViewById<TextView>(R.id.textViewPaymentDetailClientLabel)?.text = labelStore.getMainLabelFor(Enums.ModuleNames.Client)
        requireView().findViewById<TextView>(R.id.textViewPaymentDetailclient).text = if (model.clientID.isNullOrBlank()) UIutils.bindValueForEmptyView("Client") else model.clientID
        requireView().findViewById<TextView>(R.id.textViewPaymentDetailProject).text = if (model.displayProject.isNullOrBlank()) UIutils.bindValueForEmptyView("Project") else model.displayProject
        requireView().findViewById<TextView>(R.id.textViewPaymentDetailPayMethod).text = Enums.PaymentMethod.fromCode(model.method!!).toString()
        requireView().findViewById<TextView>(R.id.textViewPAymentDetailRefNo).text = if (model.reference.isNullOrBlank()) UIutils.bindValueForEmptyView("Ref. Number") else model.reference
        requireView().findViewById<TextView>(R.id.textViewPaymentDetailDesc).text = if (model.note.isNullOrBlank()) UIutils.bindValueForEmptyView("Description") else model.note
        requireView().findViewById<TextView>(R.id.textViewPaymentDetailAmtApplied).text = CurrencyUtils.formatCurrencyBasedOnLocale(model.amount.toString(), context, true ,false, null,
            Enums.GlobalSettingDecimalPlaces.Amount, true)
        requireView().findViewById<TextView>(R.id.textViewPaymentDetailRemainingBal).text = CurrencyUtils.formatCurrencyBasedOnLocale(model._remainingBalance.toString(),  context, true ,false, null,
            Enums.GlobalSettingDecimalPlaces.Amount, true)
        // The memo is first parsed by Html.fromHtml, and the resulting string is then passed
        // through UIutils.convertHtmlToText before display.
        requireView().findViewById<TextView>(R.id.textViewPaymentDetailMemo).text = if (model.memo.isNullOrBlank()) UIutils.bindValueForEmptyView("Memo") else UIutils.convertHtmlToText(
            Html.fromHtml(model.memo).toString())
        // Exactly one of the three checkboxes ends up checked. Retainer wins over trust fund, and
        // apply-to-invoices is the fallback. For example, a payment with both isRetainerPayment
        // and isTrustFundPayment true shows only the retainer box checked.
        var checkedState  = model.isRetainerPayment
        if(checkedState){
            requireView().findViewById<AppCompatCheckBox>(R.id.appCompatCheckBoxPaymentPaymentDetailAcceptAsRetainer).isChecked = true
            requireView().findViewById<AppCompatCheckBox>(R.id.appCompatCheckBoxPaymentDetailApplyToInvoices).isChecked = false
            requireView().findViewById<AppCompatCheckBox>(R.id.appCompatCheckBoxPaymentDetailApplyAsTrustFund).isChecked = false
        }else{
            checkedState  = model.isTrustFundPayment
            if(checkedState){
                requireView().findViewById<AppCompatCheckBox>(R.id.appCompatCheckBoxPaymentPaymentDetailAcceptAsRetainer).isChecked = false
                requireView().findViewById<AppCompatCheckBox>(R.id.appCompatCheckBoxPaymentDetailApplyToInvoices).isChecked = false
                requireView().findViewById<AppCompatCheckBox>(R.id.appCompatCheckBoxPaymentDetailApplyAsTrustFund).isChecked = true
            }else{
                requireView().findViewById<AppCompatCheckBox>(R.id.appCompatCheckBoxPaymentDetailApplyToInvoices).isChecked = true
                requireView().findViewById<AppCompatCheckBox>(R.id.appCompatCheckBoxPaymentPaymentDetailAcceptAsRetainer).isChecked = false
                requireView().findViewById<AppCompatCheckBox>(R.id.appCompatCheckBoxPaymentDetailApplyAsTrustFund).isChecked = false
            }
        }

        // Chooses which lines feed the totals. For a retainer payment, all line items are totalled
        // whenever the list is non-null. For other payments, all lines are totalled if
        // showUnpaidInvoices is true, otherwise only lines whose payment_ID matches the payment's
        // own payment_ID. A null or empty list gives zero totals.
        checkedState  = model.isRetainerPayment
        if(checkedState){
            if(model.lineItems!= null){
                calculateInvoicePaymentTotal(model.lineItems!!)
                requireView().findViewById<TextView>(R.id.textViewInvoiceItemsLabel).text = "AVAILABLE INVOICES"
            }else{
                requireView().findViewById<TextView>(R.id.textViewInvoiceItemsLabel).text =  "NO AVAILABLE INVOICES"
            }
        }else{
            if(model.lineItems != null && model.lineItems!!.size > 0){
                // Reads paymentModel rather than the model parameter. The two refer to the same
                // object here only because onPostExecute passes paymentModel in.
                val currentPayment = paymentModel!!
                val lineItems = model.lineItems!!
                if(currentPayment.showUnpaidInvoices == true){
                    calculateInvoicePaymentTotal(lineItems)
                }else{
                    // Example: lines with payment_ID A, A and B on payment A leave two lines, and
                    // only those two are summed.
                    val filteredItems = lineItems.filter {
                        it.payment_ID == currentPayment.payment_ID
                    }
                    calculateInvoicePaymentTotal(filteredItems)
                }
            }else{
                calculateInvoicePaymentTotal(arrayListOf())
            }

        }

        // The list and the view11 divider are shown whenever lineItems is non-null. The list
        // itself is filtered by the fragment's paymentID argument, not by the model's payment_ID.
        if(model.lineItems!= null){
            setInvoiceLineItem(model.lineItems!!)
            requireView().findViewById<View>(R.id.view11).visibility = View.VISIBLE
        }else{
            requireView().findViewById<View>(R.id.view11).visibility = View.GONE
        }
        bindValuesToInfoBar(model.retainer)
    }

    /**
     * Sums three columns as Doubles and formats each sum through CurrencyUtils. Every line must
     * have non-null invoiceAmount, paid and balance, or the !! throws. Example: lines (100, 40,
     * 60) and (50, 50, 0) give totals 150.0, 90.0 and 60.0.
     */
    private fun calculateInvoicePaymentTotal(lines: List<PaymentLineDetailModel>) {
        var invoiceTotal: Double = 0.0
        var paid: Double = 0.0
        var balance: Double = 0.0
        lines.forEach {
            invoiceTotal += it.invoiceAmount!!
            paid+= it.paid!!
            balance+= it.balance!!
        }
        requireView().findViewById<TextView>(R.id.textViewPaymentDetailInvoiceTotal).text = CurrencyUtils.formatCurrencyBasedOnLocale(invoiceTotal.toString(), context, true ,false, null,
            Enums.GlobalSettingDecimalPlaces.Amount, true)
        requireView().findViewById<TextView>(R.id.textViewPaymentDetailInvoiceAmountPaid).text = CurrencyUtils.formatCurrencyBasedOnLocale(paid.toString(), context, true ,false, null,
            Enums.GlobalSettingDecimalPlaces.Amount, true)
        requireView().findViewById<TextView>(R.id.textViewPaymentDetailInvoiceBalance).text = CurrencyUtils.formatCurrencyBasedOnLocale(balance.toString(), context, true ,false, null,
            Enums.GlobalSettingDecimalPlaces.Amount, true)


    }

    /**
     * Builds a horizontal info bar. The adapter's first argument is true when the payment is
     * flagged as trust fund or its method equals the Use_TrustFust code. That expression applies
     * !! to paymentModel's flag, so paymentModel must already be set.
     */
    private fun bindValuesToInfoBar(retainer: Retainer) {
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.infobarRecyclerview).layoutManager = linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.infobarRecyclerview).adapter = PaymentInfoBarRecyclerViewAdapter(
            paymentModel?.isTrustFundPayment!! || paymentModel?.method == Enums.PaymentMethod.Use_TrustFust.getCode(),
            retainer,
            requireContext(),
            paymentModel?.trusFundAmountAvailable
        )
    }

    /**
     * Counts the lines whose payment_ID equals paymentID. More than five matches shows the
     * show-more button and only the first three lines; otherwise every match is shown and the
     * button is hidden. Example: seven matches show three lines, while five matches show all five.
     */
    private fun setInvoiceLineItem(it: List<PaymentLineDetailModel>) {
        requireView().findViewById<RecyclerView>(R.id.recyclerViewPayDetailLines).layoutManager =  LinearLayoutManager(activity)
        val iterableCount = it.count { it.payment_ID == paymentID }
        adapter = if(iterableCount > 5){
            requireView().findViewById<MaterialButton>(R.id.paymentDetailShowMore).visibility = View.VISIBLE
            val modelContent = it.filter { it.payment_ID == paymentID }.take(3)
            val modelLines = ArrayList(modelContent)
            OpenInvoicesListRecyclerViewAdapter(
                activity,
                modelLines,
                paymentModel,
                false
            )
        }else{
            requireView().findViewById<MaterialButton>(R.id.paymentDetailShowMore).visibility = View.GONE
            val modelContent = it.filter { it.payment_ID == paymentID }
            val model = ArrayList(modelContent)
            OpenInvoicesListRecyclerViewAdapter(
                activity,
                model,
                paymentModel,
                false
            )
        }

        // The adapter is attached and then notifyDataSetChanged is called, so the list redraws
        // with the new lines.
        getView()?.findViewById<RecyclerView>(R.id.recyclerViewPayDetailLines)?.adapter = adapter
        getView()?.findViewById<RecyclerView>(R.id.recyclerViewPayDetailLines)?.adapter?.notifyDataSetChanged()
    }

    /**
     * setHasOptionsMenu is called so the menu callbacks below are invoked. The refresh listener is
     * attached only after initCommonViews has run on the inflated view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View  {
        val view = inflater.inflate(R.layout.payment_detail_view, container, false)
        setHasOptionsMenu(true)
        super.initCommonViews(view)

        // A pull starts a fetch only when a connection is available. Offline, it shows a snackbar
        // and stops the spinner at once, so the spinner does not hang.
        swipeListView.setOnRefreshListener(OnRefreshListener {
            if (Utils.isInternetAvailablity(requireContext())) {
                task = FetchPayment()
                task.execute()
                swipeListView.isRefreshing = true
            } else {
                val snack =
                    Snackbar.make(
                        requireView(),
                        R.string.offline_message,
                        Snackbar.LENGTH_SHORT
                    )
                snack.show()
                swipeListView.isRefreshing = false

            }
        })
        return view
    }

    /**
     * Reloads on every resume. Returning from PaymentEditActivity therefore refetches the payment
     * instead of showing the old model.
     */
    override fun onResume() {
        task = FetchPayment()
        task.execute()
        swipeListView.isRefreshing = true
        super.onResume()
    }

    override fun onPause() {
         // Cancelling with interruption means AsyncTask skips onPostExecute for this task, so no
         // binding happens after the fragment pauses.
         task.cancel(true)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
            // The three type checkboxes only reflect the model and cannot be toggled by the user.
            requireView().findViewById<AppCompatCheckBox>(R.id.appCompatCheckBoxPaymentDetailApplyToInvoices).isEnabled = false
            requireView().findViewById<AppCompatCheckBox>(R.id.appCompatCheckBoxPaymentPaymentDetailAcceptAsRetainer).isEnabled = false
            requireView().findViewById<AppCompatCheckBox>(R.id.appCompatCheckBoxPaymentDetailApplyAsTrustFund).isEnabled = false

        // Toggles on the button's current text. If it reads show_more, every line matching
        // paymentID is shown; otherwise the first three are shown. A null lineItems list yields an
        // empty adapter. The button text is flipped each time so the next tap does the opposite.
        requireView().findViewById<MaterialButton>(R.id.paymentDetailShowMore).setOnClickListener {
            if(requireView().findViewById<MaterialButton>(R.id.paymentDetailShowMore).text == getString(R.string.show_more)){
                val modelconetent =  paymentModel?.lineItems?.filter {
                    it.payment_ID == paymentID
                }?: arrayListOf()
                val model = ArrayList(modelconetent)
                adapter = OpenInvoicesListRecyclerViewAdapter(
                    activity,
                    model,
                    paymentModel,
                    false
                )
                requireView().findViewById<MaterialButton>(R.id.paymentDetailShowMore).text = getString(R.string.show_less)
            }else{
                val modelconetent =  paymentModel?.lineItems?.filter {
                    it.payment_ID == paymentID
                }?.take(3)?: arrayListOf()
                val model = ArrayList(modelconetent)
                adapter = OpenInvoicesListRecyclerViewAdapter(
                    activity,
                    model,
                    paymentModel,
                    false
                )
                requireView().findViewById<MaterialButton>(R.id.paymentDetailShowMore).text = getString(R.string.show_more)

            }
            // A fresh layout manager and adapter replace the old ones, followed by a full redraw.
            requireView().findViewById<RecyclerView>(R.id.recyclerViewPayDetailLines).layoutManager =  LinearLayoutManager(activity)
            getView()?.findViewById<RecyclerView>(R.id.recyclerViewPayDetailLines)?.adapter = adapter
            getView()?.findViewById<RecyclerView>(R.id.recyclerViewPayDetailLines)?.adapter?.notifyDataSetChanged()
        }
    }
    /**
     * Reuses the invoice edit menu. Its save item is retitled in onPrepareOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_invoice_edit_activity, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The save item is relabelled "Edit" each time the menu is prepared.
        menu.findItem(R.id.menu_item_invoice_save).setTitle("Edit")
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Opens PaymentEditActivity with paymentModel as a Parcelable extra only when online and both
     * permission flags are true. Otherwise a single message is chosen in priority order: missing
     * update permission, then missing edit-approved permission, then offline. The method returns
     * true for this item and false for any other.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == R.id.menu_item_invoice_save) {
            if (isOnline && allowUpdate!! && allowEditApproved!!) {
                startActivity(
                    Intent(activity, PaymentEditActivity::class.java)
                        .putExtra("com.jalvovex.core.ui.key_model", paymentModel as Parcelable?)
                )
            }
            else{
                if(!allowUpdate!!)
                    UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
                else if(!allowEditApproved!!)
                    Snackbar
                        .make(
                            requireView(),
                            "You don't have enough permission to edit.",
                            Snackbar.LENGTH_SHORT
                        )
                        .show()
                else
                    UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.offlineEditMessage)
            }
            return true
        }
        return false
    }

    /**
     * Observer callback for connectivity changes. The argument is cast to Boolean and stored in
     * isOnline, which gates the edit action. A drop to offline also shows a long snackbar.
     */
    override fun update(observable: Observable, arg: Any) {
        isOnline = arg as Boolean
        if (!isOnline) {
            Snackbar
                .make(requireView(), R.string.internet_offline_status, Snackbar.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Loads the payment off the main thread and hands it to the fragment in onPostExecute.
     */
    inner class FetchPayment : AsyncTask<Void?, Void?, Payment?>() {

        /**
         * POSTs a filter built by CoreSyncFilterUtil for paymentID to the core base URL plus the
         * edit path, expecting a Payment back. Each listed exception is only printed and the
         * method returns null, so a failed call leaves the previous screen contents in place.
         */
        override fun doInBackground(vararg parameter: Void?): Payment? {
            val data = if(paymentID != null) {
                         CoreSyncFilterUtil.buildFilterForEditPayment(paymentID!!) }else "";
            val methods = if(paymentID != null)   "/api//Payment/EditItem/" else  "";
            val coreNetworkUtils = CoreNetworkUtils()
            try {
                val returnedItems =coreNetworkUtils.post(
                    AuthenticationUtils.getCoreBaseUrl(requireContext(), false)+methods,
                    context,
                    data,
                    Payment::class.java,
                    "POST",
                    false,
                    false,
                    null
                )

               // Any result that is not a Payment is treated the same as a failure.
               return if(returnedItems is Payment) returnedItems else null
            } catch (ioException: IOGeneralException) {
                ioException.printStackTrace()
            } catch (insuffi: UnauthorizedException) {
                insuffi.printStackTrace()
            } catch (ne: NotFound404Exception) {
                ne.printStackTrace()
            } catch (e: ServerException) {
                e.printStackTrace()
            } catch (timeoutException: TimeoutException) {
                timeoutException.printStackTrace()
            } catch (deniedByServerException: DeniedByServerException) {
                deniedByServerException.printStackTrace()
            } catch (exp: ExpectationFailedException) {
                exp.printStackTrace()
            }
            return null

        }

        /**
         * Always stops the refresh spinner. Only a non-null result replaces paymentModel and
         * rebinds the views; the line items are then kept when they are an ArrayList.
         */
        override fun onPostExecute(returnedItems: Payment?) {
            if (swipeListView != null) {
                swipeListView.isRefreshing = false
            }
            if(returnedItems != null){
                paymentModel = returnedItems
                bindModelToViews(paymentModel!!)
                paymentInvoiceLineItems = paymentModel?.lineItems as? ArrayList<PaymentLineDetailModel>
            }

        }

    }
    companion object {
        /**
         * Stores the two IDs under the same keys that onCreate reads back.
         */
        fun newInstance(
            paymentID: String?,
            clientID: String?
        ): PaymentDetailViewFragment {
            val fragment = PaymentDetailViewFragment()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.key_parent_guid", paymentID)
            args.putString("com.jalvovex.core.ui.KEY_GUID", clientID)
            fragment.arguments = args
            return fragment
        }
    }
}
