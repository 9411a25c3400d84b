/*
 * Lets the user spread a payment's amount across invoice line items and hands the edited payment
 * back to the screen that launched it. onCreate reads the payment and its original line items from
 * the intent, shows the amount and remaining balance in read-only fields, and builds the list
 * either filtered to lines that carry this payment's ID or unfiltered. The remaining-balance field
 * is the shared running total: auto-apply, the per-item screen result and the save action all read
 * or write it as text. Turning the unpaid switch on starts a background fetch whose results are
 * appended to lineItems. Saving copies both field texts back onto the payment and returns it with
 * RESULT_OK.
 */
package com.jalvovex.core.ui.payments

import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.media.DeniedByServerException
import android.os.AsyncTask
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.model.payment.Payment
import com.jalvovex.core.model.payment.PaymentLineDetailModel
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.payments.PaymentEditActivity.Mode
import com.jalvovex.core.ui.payments.adapter.OpenInvoicesListRecyclerViewAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Arrays
import kotlin.math.abs

class PaymentOpenInvoiceActivity : AppCompatActivity(), OpenInvoicesListRecyclerViewAdapter.AvailableInvoiceItemClick {

    companion object {
        val REQUEST_CODE_DISBURSEMENT = 7841
    }

    /**
     * Passed to startActivityForResult when an item is clicked, and matched in onActivityResult to
     * recognise the per-item screen's reply.
     */
    private val REQUEST_AUTOAPPLY = 567

    private var toolbar: Toolbar? = null
    private var recyclerViewInvoices: RecyclerView? = null
    private var switchIncludeUnpaidInvoices: SwitchCompat? = null
    private var editTextAmountApplied: EditText? = null
    private var editTextRemainingPaymentBalance: EditText? = null
    private var autoApplyAllButton: Button? = null

    private var adapter: OpenInvoicesListRecyclerViewAdapter? = null
    private var paymentModel: Payment? = null
    private var paymentModelUpdated: PaymentLineDetailModel? = null
    /**
     * Working set of lines behind the list; fetched unpaid invoices are appended to it, and
     * per-item results replace its entries by invoice ID.
     */
    private var lineItems: MutableList<PaymentLineDetailModel> = mutableListOf()
    /**
     * Fetched unpaid invoices. While this list is non-empty, switching on does not fetch again;
     * the auto-apply reset clears it.
     */
    private var unPaidInvices: MutableList<PaymentLineDetailModel> = mutableListOf()
    /**
     * Lines as they were at launch, read from the intent; the auto-apply reset restores them to
     * both the working list and the payment.
     */
    private var orginalLineItems: MutableList<PaymentLineDetailModel>? = mutableListOf()
    private var mode: Mode? = null
    /**
     * Amount still to allocate during auto-apply; autoApplyAll reloads it from the
     * remaining-balance field before each item, and handleListItem lowers it.
     */
    private var availableAmountToSubtract: Double = 0.0
    private var invoice_ID: String? = null
    private var project_ID: String? = null
    private lateinit var refreshDialog: ProgressDialog
    /**
     * True means the next button press auto-applies. After an auto-apply it is false, so the next
     * press asks before undoing the allocation.
     */
    private var applyAll: Boolean = true
    /**
     * Remaining balance at launch, written back to the field when auto-apply is reset.
     */
    private var remainingBalancePersisted: Double = 0.0

    private var dialogBuilder: MaterialAlertDialogBuilder? = null
    private var getUnpaidInvoicesTask: GetUnpaidInvoices? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payment_open_invoices_edit)
        initViews()
        dialogBuilder = MaterialAlertDialogBuilder(this)

        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(R.string.choose_invoices);
        // Both bindValuesToViews and the listeners dereference paymentModel with !!, so the screen
        // needs this extra.
        if (intent.hasExtra("com.jalvovex.core.ui.key_model")) {
            this.paymentModel = intent.extras!!.getParcelable("com.jalvovex.core.ui.key_model")
            remainingBalancePersisted = this.paymentModel?.get_remainingBalance()!!.toDouble()
            this.orginalLineItems =  intent.getExtras()?.getParcelableArrayList("com.jalvovex.core.ui.KEY_MODEL_LINE_ITEMS")
             if (paymentModel!!.lineItems != null) {
            lineItems = paymentModel!!.lineItems as ArrayList<PaymentLineDetailModel>
             }

        }
        this.mode = intent.getSerializableExtra(PaymentEditActivity.KEY_MODE) as? PaymentEditActivity.Mode

        bindValuesToViews()
        // Payments with an online payment ID cannot be auto-applied.
        if (this.paymentModel != null && this.paymentModel?.onlinePaymentID != null && autoApplyAllButton != null) {
            this.autoApplyAllButton!!.setEnabled(false)
        }
        autoApplyAllButton!!.setOnClickListener() {
            if (!applyAll) {
                    dialogBuilder!!.setTitle("Alert").setMessage("All custom payments will be dropped and auto-apply will be done ?")
                    .setPositiveButton("Yes", { dialogInterface: DialogInterface, which: Int ->
                        applyAll = true
                        // The reset restores the launch lines and the launch balance, drops
                        // fetched unpaid invoices and rebuilds the filtered list.
                        lineItems = orginalLineItems as ArrayList<PaymentLineDetailModel>
                        paymentModel!!.setLineItems(orginalLineItems as ArrayList<PaymentLineDetailModel>)
                        unPaidInvices.clear()
                        setUpRecyclerViewWithFilter(orginalLineItems as ArrayList<PaymentLineDetailModel>)
                        editTextRemainingPaymentBalance?.setText(remainingBalancePersisted?.toString())

                    })
                    .setNegativeButton("No", { dialogInterface: DialogInterface, which: Int -> })
                    .setCancelable(true).show()
            } else {
                applyAll = false
                autoApplyAll()
            }
        }

        // New payments always include unpaid invoices, and the user cannot turn the switch off.
        // This runs before the listener is attached, so it starts no fetch.
        if (mode == Mode.New) {
            switchIncludeUnpaidInvoices?.isChecked = true
            switchIncludeUnpaidInvoices?.isEnabled = false
        }

        // Retainer payments always show every line, whatever the switch says.
        switchIncludeUnpaidInvoices!!.setOnCheckedChangeListener { buttonView, isChecked ->
            val paymentModel = this.paymentModel!!
            val isRetainerPayment: Boolean = paymentModel.isRetainerPayment!!
            if (isRetainerPayment) {
                this.setUpRecyclerViewWithoutFilter(this.paymentModel!!.lineItems)
            } else {
                if (isChecked) {
                    // Unpaid invoices are fetched only while none are held and no fetch is running.
                    // A failed fetch leaves the list empty, so the next switch-on tries again.
                    if (this.unPaidInvices.size == 0 && getUnpaidInvoicesTask == null) {
                        // Fetch open invoices
                        getUnpaidInvoicesTask = GetUnpaidInvoices()
                        getUnpaidInvoicesTask!!.execute()
                    }
                    this.paymentModel!!.showUnpaidInvoices =true
                    this.setUpRecyclerViewWithoutFilter(this.lineItems)

                } else {
                    // Turning the switch off hides every line whose payment_ID differs from this
                    // payment's.
                    this.setUpRecyclerViewWithFilter(this.lineItems)
                    this.paymentModel!!.showUnpaidInvoices =false
                }
            }
        }
    }

    /**
     * Allocates the remaining balance to the listed items in display order until the balance
     * reaches zero. For example, with 100 remaining and items whose balances are 60 then 70: the
     * first is paid 60 and left at 0, with 40 remaining; the second is paid 40 and left at 30,
     * with 0 remaining. The loop stops at the next item.
     */
    private fun autoApplyAll() {
        val count = adapter!!.itemCount

        if (count > 0) {
            var i = 0
            do {
                var item = adapter!!.getItem(i++) as PaymentLineDetailModel
                // handleListItem stores the running amount only as field text, so each pass parses
                // it back from the field.
                availableAmountToSubtract = editTextRemainingPaymentBalance!!.text.toString().toDouble()
                if (availableAmountToSubtract > 0) {
                    handleListItem(item);
                } else {
                    break;
                }
            } while (i < count)
        }
        adapter!!.notifyDataSetChanged();
    }

    // Applies the remaining amount to the item; debit payments add to the balance instead of reducing it
    public fun handleListItem(paymentDetailModel : PaymentLineDetailModel) : PaymentLineDetailModel {
        // Works on the item object itself. The adapter's list is a shallow copy, so the same
        // objects are also in lineItems.
        val currentItemBalance = paymentDetailModel.balance

        // A negative balance is handed back. With balance −20 and 50 available, amountPaid drops
        // by 20, the balance becomes 0 and 70 is available. The recursive call then sees a zero
        // balance and changes nothing more.
        if(currentItemBalance.toDouble() < 0) {

                paymentDetailModel.setAmountPaid(paymentDetailModel.getAmountPaid().toDouble() - abs(paymentDetailModel.balance.toDouble()));
                paymentDetailModel.balance = 0.0;
                availableAmountToSubtract +=  abs(currentItemBalance.toDouble());
                editTextRemainingPaymentBalance!!.setText(availableAmountToSubtract.toString())
                handleListItem(paymentDetailModel);
        } else {
            if (currentItemBalance > 0){
                // The whole available amount goes to this item. For example, a balance of 80 with
                // 50 available leaves 30, or 130 for a debit payment; amountPaid rises by 50 and
                // nothing is left.
                if (currentItemBalance >= availableAmountToSubtract) {
                     if(paymentModel!!.method != null && paymentModel!!.method == Enums.PaymentMethod.Debit.code) {
                        paymentDetailModel.balance = currentItemBalance + availableAmountToSubtract
                     } else {
                         paymentDetailModel.balance = currentItemBalance - availableAmountToSubtract
                     }

                     paymentDetailModel.setAmountPaid(paymentDetailModel.amountPaid + availableAmountToSubtract)
                     availableAmountToSubtract = 0.0
                     editTextRemainingPaymentBalance!!.setText(availableAmountToSubtract.toString())
                } else if (currentItemBalance <= availableAmountToSubtract){
                    val availableBefore = availableAmountToSubtract

                    // For example, on a new debit payment with balance 30, paid −10 and 50
                    // available: amountPaid becomes 20 and available becomes 50 − 30 + 10 = 30.
                    if (paymentModel!!.method != null && paymentModel!!.method == Enums.PaymentMethod.Debit.code && mode == Mode.New  && paymentDetailModel.paid.toDouble() < 0){
                         paymentDetailModel.setAmountPaid(paymentDetailModel.balance + paymentDetailModel.paid.toDouble()) // Send balance + paid for new debit payment and paid is (-ve) value
                         availableAmountToSubtract = availableAmountToSubtract - paymentDetailModel.balance.toDouble() - paymentDetailModel.paid.toDouble()
                    } else {
                         paymentDetailModel.setAmountPaid(paymentDetailModel.amountPaid + paymentDetailModel.balance)
                         availableAmountToSubtract -= paymentDetailModel.balance
                    }
                    editTextRemainingPaymentBalance!!.setText(availableAmountToSubtract.toString())
                    // This adds the amount just applied to this item, so a debit payment grows its
                    // balance by that amount instead of clearing it.
                    if (paymentModel!!.method != null && paymentModel!!.method == Enums.PaymentMethod.Debit.code){
                        // In the example above, 50 − 30 = 20 was applied, so the balance becomes
                        // 50.
                        paymentDetailModel.balance = paymentDetailModel.balance + (availableBefore - availableAmountToSubtract)
                    } else {
                        paymentDetailModel.balance = 0.0
                    }
                }
            }
        }
        return paymentDetailModel;
    }


    /**
     * Runs before the switch listener is attached in onCreate, so setting isChecked here only
     * picks the initial list and fetches nothing.
     */
    private fun bindValuesToViews() {
        // Payments made on an invoice cannot change the invoice selection or auto-apply.
        if (paymentModel!!.isPaidOnInvoice) {
            switchIncludeUnpaidInvoices!!.isClickable = false
            autoApplyAllButton!!.isEnabled = false
        }
        editTextAmountApplied!!.setText(paymentModel!!.amount!!.toString())
        // Both amount fields are disabled, so only code changes them; every later read parses
        // their text as a number.
        editTextAmountApplied!!.isEnabled = false;

        editTextRemainingPaymentBalance!!.setText(paymentModel!!.get_remainingBalance()!!.toString())
        editTextRemainingPaymentBalance!!.isEnabled = false;

        switchIncludeUnpaidInvoices!!.isChecked = paymentModel!!.showUnpaidInvoices

        if ( this.paymentModel?.isRetainerPayment !!) {
            setUpRecyclerViewWithoutFilter(lineItems)
        } else if (switchIncludeUnpaidInvoices!!.isChecked) {
            setUpRecyclerViewWithoutFilter(lineItems)
        } else {
            setUpRecyclerViewWithFilter(lineItems)
        }
    }

    /**
     * Each call builds a new layout manager and adapter. The adapter gets its own list, but that
     * list holds the same item objects as the input.
     */
    private fun setUpRecyclerViewWithFilter(lineItems : List<PaymentLineDetailModel>?) {
        recyclerViewInvoices!!.layoutManager = LinearLayoutManager(this)
        // Filter items for payment
        var filteredItems = lineItems!!.filter { it.payment_ID.equals(paymentModel!!.payment_ID) }
        adapter = OpenInvoicesListRecyclerViewAdapter(this, ArrayList(filteredItems), paymentModel,true);
        recyclerViewInvoices!!.adapter = adapter
        recyclerViewInvoices!!.adapter!!.notifyDataSetChanged()
    }

    // Show all line items without the payment filter
    private fun setUpRecyclerViewWithoutFilter(lineItems : List<PaymentLineDetailModel>?) {
        recyclerViewInvoices!!.layoutManager = LinearLayoutManager(this)

        // Same as the filtered setup, but every given line is shown.
        adapter = OpenInvoicesListRecyclerViewAdapter(this, ArrayList(lineItems!!), paymentModel,true);
        recyclerViewInvoices!!.adapter = adapter
        recyclerViewInvoices!!.adapter!!.notifyDataSetChanged()
    }


    /**
     * Fetches the client's unpaid invoices from the server while showing a cancellable progress
     * dialog; onPostExecute merges them into the list.
     */
    inner class GetUnpaidInvoices : AsyncTask<Void?, Void?, List<PaymentLineDetailModel>>() {

        protected override fun onPreExecute() {
            super.onPreExecute()
            refreshDialog = ProgressDialog(this@PaymentOpenInvoiceActivity)
            refreshDialog.isIndeterminate = true
            refreshDialog.setCancelable(true)
            refreshDialog.setMessage("Fetching Unpaid Invoices..." )
            refreshDialog.show() }

        /**
         * Returns null when the server sends nothing or when one of the listed exceptions is
         * caught. Other exception types are not caught here.
         */
        protected override fun doInBackground(vararg params: Void?): List<PaymentLineDetailModel>? {
            // The request filter is built from the payment's client ID.
            var filter = CoreSyncFilterUtil.buildFilterForUnpaidInvoices(paymentModel!!.client_ID);
            val coreNetworkUtils = CoreNetworkUtils()
            var result : List<PaymentLineDetailModel>? = null
            try {
                val modelObject: Any? = coreNetworkUtils.post("${AuthenticationUtils.getCoreBaseUrl(applicationContext, false)}/api//Payment/GetUnPaidInvoices/", applicationContext, filter, Array<PaymentLineDetailModel>::class.java, "POST", false, false, null)
                if (modelObject != null) {
                    // Arrays.asList gives a fixed-size view of the array; onPostExecute only
                    // copies from it, so it is never resized.
                    return Arrays.asList(*(modelObject as? Array<PaymentLineDetailModel>)!!)
                }
            } catch (ex: IOGeneralException) {
                ex.printStackTrace()
            } catch (ex: UnauthorizedException) {
                ex.printStackTrace()
            } catch (ex: NotFound404Exception) {
                ex.printStackTrace()
            } catch (ex: ServerException) {
                ex.printStackTrace()
            } catch (ex: TimeoutException) {
                ex.printStackTrace()
            } catch (ex: DeniedByServerException) {
                ex.printStackTrace()
            } catch (ex: ExpectationFailedException) {
                ex.printStackTrace()
            }
            return result
        }

        protected override fun onPostExecute(result: List<PaymentLineDetailModel>?) {
            // Cleared before the null check, so a failed fetch also lets the next switch-on start
            // a new one.
            getUnpaidInvoicesTask = null
            refreshDialog.dismiss()
            if (result != null) {
                unPaidInvices.addAll(result);
                // The fetch runs only while unPaidInvices is empty, so this appends only the
                // invoices just fetched. The list is then shown unfiltered.
                lineItems.addAll(unPaidInvices)
                setUpRecyclerViewWithoutFilter(lineItems);
            }
        } }

    /**
     * cancel(false) lets doInBackground run on, but AsyncTask then calls onCancelled instead of
     * onPostExecute, so the destroyed screen's list and dialog are not touched.
     */
    override fun onDestroy() {
        getUnpaidInvoicesTask?.cancel(false)
        // refreshDialog is assigned only in onPreExecute, so it stays uninitialised if no fetch
        // ever started.
        if (::refreshDialog.isInitialized && refreshDialog.isShowing) refreshDialog.dismiss()
        super.onDestroy()
    }

    /**
     * findViewById needs the layout set by setContentView, so this must run after it.
     */
    private fun initViews() {
        toolbar = findViewById<View>(com.bqecore.R.id.toolbar) as Toolbar
        recyclerViewInvoices = findViewById<View>(R.id.recyclerViewInvoices) as RecyclerView
        switchIncludeUnpaidInvoices = findViewById<View>(R.id.switchIncludeUnpaidInvoices) as SwitchCompat
        editTextAmountApplied = findViewById<View>(R.id.editTextAmountApplied) as EditText
        editTextRemainingPaymentBalance = findViewById<View>(R.id.editTextRemainingPaymentBalance) as EditText
        autoApplyAllButton = findViewById<View>(R.id.autoApplyButton) as Button
    }


    // Action bar menu and its item clicks
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_invoice_edit_activity, menu)
        return true
    }

    /**
     * Going up finishes with no result set. Saving writes both field texts onto the payment as
     * strings and returns it under the same key it was received with.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        } else if (item.itemId == R.id.menu_item_invoice_save) {
            val intent = Intent()
            paymentModel!!.amount = editTextAmountApplied!!.text.toString()
            paymentModel!!.set_remainingBalance(editTextRemainingPaymentBalance!!.text.toString())
            intent.putExtra("com.jalvovex.core.ui.key_model", paymentModel);
            setResult(Activity.RESULT_OK, intent)
            finish()
            return true
        } else {
            return false
        }
    }

    // Called when button in the list is clicked
    override fun onAvailableInvoiceItemClick(paymentLineDetailModel: PaymentLineDetailModel) {
        // Opens the per-item screen with the clicked line, the current remaining balance, the
        // payment and the mode. The reply comes back in onActivityResult under REQUEST_AUTOAPPLY.
        invoice_ID = paymentLineDetailModel.getInvoice_ID()
        project_ID = paymentLineDetailModel.getProject_ID()
        var remainingBalance = editTextRemainingPaymentBalance!!.text.toString().toDouble()
        val intent = Intent(this@PaymentOpenInvoiceActivity,
            PaymentAutoApplyActivity::class.java)
            .putExtra("com.jalvovex.core.ui.key_model", paymentLineDetailModel as Parcelable)
            .putExtra("com.jalvovex.core.ui.KEY_REMAINING_BALANCE", remainingBalance)
            .putExtra("com.jalvovex.core.ui.key_payment_model", paymentModel as Parcelable?)
            .putExtra(PaymentEditActivity.KEY_MODE, mode)
        startActivityForResult(intent, REQUEST_AUTOAPPLY)
    }

    /**
     * Only an OK reply to the per-item request changes anything; the returned line replaces its
     * counterparts, and the returned balance replaces the field's text.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode === REQUEST_AUTOAPPLY) {
            if (resultCode === Activity.RESULT_OK) {
                paymentModelUpdated = data?.getParcelableExtra<Parcelable>("com.jalvovex.core.ui.key_model") as PaymentLineDetailModel
                editTextRemainingPaymentBalance!!.setText(data!!.extras!!.getDouble("com.jalvovex.core.ui.KEY_REMAINING_BALANCE").toString());

                // Update recycler view adapter
                val models = adapter!!.mObjects as ArrayList<PaymentLineDetailModel>;
                // Every entry whose invoice ID matches, ignoring case, is replaced, not only the
                // first.
                val noOfModels = models.size
                if (noOfModels > 0) {
                    var i = 0
                    do {
                        val model = models[i]
                        if (model.invoice_ID.equals(paymentModelUpdated!!.invoice_ID, ignoreCase = true)) {
                            models[i] = paymentModelUpdated!!
                        }
                    } while (++i < noOfModels)
                }
                // lineItems is updated too, so that rebuilding the list from it later shows the
                // edited line.
                for (j in lineItems.indices) if (lineItems[j].invoice_ID.equals(paymentModelUpdated!!.invoice_ID, ignoreCase = true)) lineItems[j] = paymentModelUpdated!!
                // The payment receives the displayed list, which may be filtered down to this
                // payment's lines.
                paymentModel!!.setLineItems(models)
                adapter!!.notifyDataSetChanged()
            }
        }
    }
}
