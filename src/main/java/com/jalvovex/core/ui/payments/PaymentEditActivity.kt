/*
 * Runs the add or edit screen for a payment. onCreate picks one of three entry paths: a Payment
 * passed in for editing, an invoice id for a new payment, or an empty new form. FetchPayment and
 * FetchRetainerPayment load server-built models, which bindModelToViews pushes into the widgets,
 * and calculateInvoicePaymentTotal then refreshes the summary totals. The application-mode spinner
 * decides which line-item list the model holds (invoice lines or retainer lines). autoApplyAll and
 * handleListItem spread the typed amount over those lines, using the remaining-balance field as a
 * running total. Saving copies the fields into the model through collectAndValidate and hands it
 * to PaymentSyncUploadIntentService, and PaymentBroadcastReceiver handles the outcome, which can
 * include resubmitting with the user's answers to server prompts.
 */
package com.jalvovex.core.ui.payments

import android.app.Activity
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException
import android.os.AsyncTask
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garreno.gmspinner.CoreSpinnerView
import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.UserInteractionUtils
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.auxilary.AccountModel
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
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.uploadsync.PaymentSyncUploadIntentService
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.payments.adapter.PaymentInfoBarRecyclerViewAdapter
import com.jalvovex.core.ui.uiutils.MaxCharactersEditTextWatcher
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

/**
 * Every view field below is filled by initViews and then dereferenced with !! almost everywhere,
 * so initViews has to run before any listener or binding code. paymentModel, the two cached
 * line-item lists and the amount fields are state shared by the listeners, the async tasks and the
 * binding code.
 */
class PaymentEditActivity : AppCompatActivity() {
    private var selectionDate: CoreSpinnerDialogView? = null
    private var selectionProject: CoreSpinnerDialogView? = null
    private var selectionClient: CoreSpinnerDialogView? = null
    private var selectionExpenseAccount: CoreSpinnerDialogView? = null
    private var selectionTrustFundAccount: CoreSpinnerDialogView? = null
    private var selectionViewApplyPaymentPaymentMethod: CoreSpinnerDialogView? = null
    private var editTeXtReferenceNo: EditText? = null
    private var editTextDescription: EditText? = null
    private var editTextAmountApplied: EditText? = null
    private var editTextRemainingBalance: EditText? = null
    private var editTextPaymentMemo: EditText? = null
    private var textViewInvoiceEditSubtotal: TextView? = null
    private var textViewInvoiceEditAmountPaid: TextView? = null
    private var textViewInvoiceEditRetainage: TextView? = null
    private var buttonOpenInvoice: Button? = null
    private var labelStore: LabelStore? = null
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Registered for the three payment sync actions in onCreate and unregistered in onDestroy, so
     * results are only delivered while this screen exists.
     */
    internal var downloadPaymentBroadcastReceiver: PaymentBroadcastReceiver = PaymentBroadcastReceiver()
    private var userInteraction: MaterialAlertDialogBuilder? = null
    /**
     * Set exactly once in onCreate, to Edit when a model extra is present and to New otherwise.
     * Titles, endpoints, spinner defaults, total adjustments and the save path all branch on it.
     */
    private var mode: Mode? = null
    private var tilRefrenceNum: TextInputLayout? = null
    private var textInputLayout3: TextInputLayout? = null
    private var spinnerApplicationMode: CoreSpinnerView? = null
    /**
     * The payment's stored amount, captured by resetLinesItemsApplyRemainingBalance and falling
     * back to 0.0 when the amount is null or not a number. In Edit mode
     * calculateInvoicePaymentTotal adds it to or subtracts it from the summed paid column.
     */
    private var amountApplied: Double? = 0.0
    /**
     * Running amount left to distribute while autoApplyAll walks the lines. handleListItem lowers
     * it for each paid line, raises it for credit lines, and echoes it into the remaining-balance
     * field after each change.
     */
    private var availableAmountToSubtract: Double? = 0.0
    /**
     * Receives every line item that autoApplyAll sends through handleListItem. The entries are the
     * same objects held in paymentModel.lineItems, not copies.
     */
    private val paymentInvoiceLineItemsAfterAutoApply = ArrayList<PaymentLineDetailModel>()

    /**
     * The working payment. It is replaced wholesale by a successful FetchPayment and by the
     * invoice-list result in onActivityResult, and it is mutated in place by the listeners,
     * collectAndValidate and the allocation methods.
     */
    internal var paymentModel: Payment? = null
    private var dialogBuilder: MaterialAlertDialogBuilder? = null
    /**
     * Set only on the edit path. While it is non-null in Edit mode, FetchPayment requests the edit
     * endpoint with this id instead of a new-payment template.
     */
    private var payment_ID: String? = null
    /**
     * Cached retainer lines. Changing the client, project or invoice selection resets it to null
     * so that the next "Accept as Retainer" choice fetches them again.
     */
    private var retainerLineItems: ArrayList<PaymentLineDetailModel>? = null
    /**
     * Invoice lines from the most recently loaded payment. The listeners put this list back into
     * the model whenever the user leaves retainer or trust-fund handling, so it must stay
     * untouched by those modes.
     */
    private var paymentInvoiceLineItems: ArrayList<PaymentLineDetailModel>? = null
    private var refreshDialog: ProgressDialog? = null
    /**
     * Filled only from the launching intent. While it is non-null, FetchPayment builds its filter
     * from this invoice and the project id from the same intent.
     */
    private var invoice_ID: String? = null
    private var invoiceProject_ID: String? = null
    /**
     * Becomes true after the first call to resetLinesItemsApplyRemainingBalance. From then on
     * calculateInvoicePaymentTotal leaves the amount-paid label at whatever it last showed.
     */
    private var paidAlreadyreseted: Boolean = false

    private var textViewInfobar1: TextView? = null
    private var textViewInfobar2: TextView? = null
    private var textViewInfobar3: TextView? = null
    private var infobarDescription1: TextView? = null
    private var infobarDescription2: TextView? = null
    private var infobarDescription3: TextView? = null
    /**
     * Answers to server prompts gathered across resubmissions. The whole list is attached to the
     * payment each time, so later uploads carry all earlier answers. It is replaced with an empty
     * list when the server returns a detail error.
     */
    internal var userPrompt: MutableList<ServerException> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payment_activity_payment_edit)

        // Must come first: everything after this line reaches the views through fields that stay
        // null until initViews assigns them.
        initViews()
        val layoutManager = LinearLayoutManager(this@PaymentEditActivity, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.infobarRecyclerview).layoutManager = layoutManager
        // paymentModel is still null at this point, so the adapter gets a null trust-fund flag and
        // an empty Retainer. bindValuesToInfoBar replaces this adapter once a model is bound.
        findViewById<RecyclerView>(R.id.infobarRecyclerview).adapter =
            PaymentInfoBarRecyclerViewAdapter(paymentModel?.isTrustFundPayment, Retainer(), this@PaymentEditActivity)
        dialogBuilder = MaterialAlertDialogBuilder(this@PaymentEditActivity)
        // Edit path: the model comes from the intent, so client and project are locked and no
        // template fetch is made. A retainer payment still needs its retainer lines, which
        // FetchRetainerPayment loads and then rebinds.
        if (intent.hasExtra("com.jalvovex.core.ui.key_model")) {
            mode = Mode.Edit
            paymentModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_model")
            selectionProject!!.disable()
            selectionClient!!.disable()
            paymentModel?.let { paymentModel ->
                payment_ID = paymentModel.payment_ID
                bindModelToViews(paymentModel)
                // Keeps the invoice lines so the mode and method listeners can restore them after
                // the model's lines were swapped for retainer lines or cleared for a trust-fund
                // payment.
                paymentInvoiceLineItems = paymentModel.lineItems as ArrayList<PaymentLineDetailModel>?
                if (paymentModel.isRetainerPayment!! && mode == Mode.Edit) {
                    FetchRetainerPayment().execute()
                }
            }
        } else if (intent.hasExtra("com.jalvovex.core.ui.KEY_INVOICE_ID")) {
            invoice_ID = intent.getStringExtra("com.jalvovex.core.ui.KEY_INVOICE_ID")
            // After this removal, later reads of the intent no longer see the invoice id. The
            // value lives on in invoice_ID for FetchPayment.
            intent.removeExtra("com.jalvovex.core.ui.KEY_INVOICE_ID")
            invoiceProject_ID = intent.getStringExtra("com.jalvovex.core.ui.KEY_PROJECT_ID")
            mode = Mode.New
            FetchPayment().execute()
        } else {
            mode = Mode.New
            // Blank new form: nothing is fetched until the user picks a client, project or
            // invoice, and each of those listeners starts FetchPayment.
            buttonOpenInvoice!!.text = "NO INVOICES AVAILABLE"
        }
        // The remaining balance is written only by code, from the applied amount and the
        // allocation steps, never typed by the user.
        editTextRemainingBalance!!.isEnabled = false

        resetLineItemListener()

        buttonOpenInvoice!!.setOnClickListener {
            // True when either the client or the project spinner shows non-empty text. equals with
            // ignoreCase against "" is simply an emptiness test.
            val isClientOrProjectSelcted = !(selectionClient!!.selection.equals("", true) && selectionProject!!.selection.equals("", true))
            // The list only opens when there are lines to show. Otherwise the toast repeats the
            // button's own label, for example "NO AVAILABLE INVOICES".
            if (isClientOrProjectSelcted && paymentModel!!.lineItems != null && paymentModel!!.lineItems!!.size > 0) {
                collectAndValidate()
                // Clearing focus stops the amount watcher from firing when openInvoiceList writes
                // "0.0" into an empty amount field, which would otherwise reset the line
                // allocations.
                editTextAmountApplied!!.clearFocus()
                openInvoiceList()
            } else {
                Toast.makeText(applicationContext, buttonOpenInvoice!!.text, Toast.LENGTH_SHORT).show()
            }
        }
        val toolbar = findViewById<View>(com.bqecore.R.id.toolbar)
        setSupportActionBar(toolbar as Toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        if (mode == Mode.New) {
            supportActionBar!!.setTitle("Add Payment")
        } else {
            supportActionBar!!.setTitle("Edit Payment")
        }

        // Only acts in New mode, where the project choice narrows the client spinner, clears any
        // invoice-number choice, drops the retainer cache and reloads the payment template.
        selectionProject!!.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, `object`: Any?) {
                if (mode == Mode.New) {
                    selectionClient!!.setProjectControl_Id(key)
                    findViewById<CoreSpinnerDialogView>(R.id.selectionViewInvoiceNo)!!.setSelection("", "")
                    retainerLineItems = null
                    FetchPayment().execute()
                }
            }

            // Without an invoice id, FetchPayment falls back to the client/project or
            // invoice-number filter.
            override fun OnNothingSelected(key: String?, value: String?) {
                invoice_ID = null
            }
        })
        selectionClient!!.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, `object`: Any?) {
                // Clearing the client restarts the whole activity, which discards every field and
                // the loaded model instead of resetting them one by one.
                if (value == "") {
                    recreate()
                    return
                }
                //updates client so that project can follow
                selectionProject!!.setPCClient_ID(key)
                retainerLineItems = null
                // The project selection is cleared because it may belong to the previous client.
                // FetchPayment then reloads using only the new client.
                selectionProject!!.setSelection("", "")
                findViewById<CoreSpinnerDialogView>(R.id.selectionViewInvoiceNo)!!.setSelection("", "")
                FetchPayment().execute()
            }

            override fun OnNothingSelected(key: String?, value: String?) {
                invoice_ID = null
            }
        })
        selectionTrustFundAccount!!.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, `object`: Any?) {
                paymentModel?.displayAssetAccountID = value
                paymentModel?.assetAccount_ID = key

                // A visible trust-fund spinner whose chosen account is a BankIolta AccountModel
                // turns this into a trust-fund payment and loads its balance. Any other outcome,
                // including a null object or another account type, reverts to a normal payment
                // with the invoice lines restored and manual mode (index 1) selected.
                if ((`object` as AccountModel?)?.let { it1 ->
                        if (selectionTrustFundAccount!!.visibility == View.VISIBLE &&
                            it1.accountType == Enums.AccountTypes.BankIolta.code
                        ) {
                            fetchTrustFundBalance(true)
                            true
                        } else {
                            false
                        }
                    } != true) {
                    paymentModel?.isTrustFundPayment = false
                    paymentModel?.setLineItems(paymentInvoiceLineItems)
                    spinnerApplicationMode?.setSelection(1)
                }

                // Rebinding rebuilds the application-mode options: a trust-fund payment offers
                // only "Accept As Trust Fund", the others offer two or three choices.
                paymentModel?.let { bindModelToViews(it) }
            }

            override fun OnNothingSelected(key: String?, value: String?) {}
        })
        // The invoice-number spinner is looked up nullably here, so this listener is wired only
        // when the layout contains it.
        val selectionViewInvoiceNo: CoreSpinnerDialogView? = findViewById(R.id.selectionViewInvoiceNo)
        if (selectionViewInvoiceNo != null) {
            selectionViewInvoiceNo.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                override fun OnItemSelected(key: String, value: String, `object`: Any?) {
                    if (value == "") {
                        recreate()
                        return
                    }
                    // Picking an invoice clears the client and project selections before
                    // reloading. In invoice-number mode FetchPayment adds this spinner's guid to
                    // its filter.
                    retainerLineItems = null
                    selectionProject?.setSelection("", "")
                    selectionClient?.setSelection("", "")
                    FetchPayment().execute()
                }

                override fun OnNothingSelected(key: String?, value: String?) {
                    invoice_ID = null
                }
            })
        }
        // These three actions match the branches of PaymentBroadcastReceiver: upload failure,
        // insert success, and a server response that may carry a prompt or an error.
        val filterList = ArrayList<String>()
        filterList.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PAYMENT_INSERT_UPDATE_FAILURE")
        filterList.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PAYMENT_INSERT_SUCCESS")
        filterList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PAYMENT_BATCH_UI")
        val intentFilter = BroadcastUtils.buildIntentFilter(filterList)
        LocalBroadcastManager.getInstance(this@PaymentEditActivity)
            .registerReceiver(downloadPaymentBroadcastReceiver, intentFilter)
        // The body only runs while the spinner's text field has focus, so selection changes that
        // arrive while it is unfocused, such as those made in bindModelToViews, do not re-run the
        // allocation steps. Every branch ends by clearing that focus.
        spinnerApplicationMode?.setOnDropDownItemSelectedListener(object :
            CoreSpinnerView.OnItemSelectionChangeListener {
            override fun OnItemSelectionChangeListener(`object`: Any, FieldValue: String) {
                val spinnerText = spinnerApplicationMode?.findViewById<EditText>(com.bqecore.R.id.editTextSpinner)
                if (spinnerText!!.hasFocus()) {
                    // Auto-apply is skipped for trust-fund payments. Otherwise the invoice lines
                    // are restored, earlier allocations are undone, the amount is spread over the
                    // lines in list order by autoApplyAll, and the totals are recomputed from the
                    // changed lines.
                    if (`object` == 0) {//Auto-Apply to Invoices
                        if (!paymentModel!!.isTrustFundPayment!!) {
                            paymentModel!!.setLineItems(paymentInvoiceLineItems)
                            //set amount
                            resetLinesItemsApplyRemainingBalance()
                            buttonOpenInvoice?.visibility = View.GONE
                            paymentModel!!.isRetainerPayment = false
                            autoApplyAll()
                            if (paymentModel != null) {
                                collectAndValidate()
                                spinnerApplicationMode?.findViewById<EditText>(com.bqecore.R.id.editTextSpinner)!!.clearFocus()
                                calculateInvoicePaymentTotal(paymentModel!!.lineItems)
                            }
                        }
                    } else if (`object` == 1) { //Choose Invoices Manually
                        resetLinesItemsApplyRemainingBalance()
                        editTextRemainingBalance!!.setText(editTextAmountApplied!!.text)
                        resetLinesItemsApplyRemainingBalance()
                        editTextRemainingBalance!!.setText(editTextAmountApplied!!.text)

                        buttonOpenInvoice?.visibility = View.VISIBLE
                        if (paymentModel != null) {
                            collectAndValidate()
                            paymentModel!!.setLineItems(paymentInvoiceLineItems)
                            if (paymentInvoiceLineItems != null && paymentInvoiceLineItems!!.size > 0) {
                                buttonOpenInvoice!!.text = " AVAILABLE INVOICES"
                            } else {
                                buttonOpenInvoice!!.text = "NO AVAILABLE INVOICES"
                            }
                            paymentModel!!.isRetainerPayment = false
                            spinnerApplicationMode?.findViewById<EditText>(com.bqecore.R.id.editTextSpinner)!!.clearFocus()
                            calculateInvoicePaymentTotal(paymentModel!!.lineItems)
                        }
                    } else if (`object` == 2) { //Accepet as Retainer
                        resetLinesItemsApplyRemainingBalance()
                        editTextRemainingBalance!!.setText(editTextAmountApplied!!.text)
                        resetLinesItemsApplyRemainingBalance()
                        editTextRemainingBalance!!.setText(editTextAmountApplied!!.text)

                        buttonOpenInvoice?.visibility = View.VISIBLE
                        if (paymentModel != null) {
                            collectAndValidate()
                            if (retainerLineItems == null) FetchRetainerPayment().execute()
                            paymentModel!!.isRetainerPayment = true
                            paymentModel!!.setLineItems(retainerLineItems)
                            if (retainerLineItems != null && retainerLineItems!!.size > 0) {
                                buttonOpenInvoice!!.text = " AVAILABLE INVOICES"
                            } else {
                                buttonOpenInvoice!!.text = "NO AVAILABLE INVOICES"
                            }
                            spinnerApplicationMode?.findViewById<EditText>(com.bqecore.R.id.editTextSpinner)!!.clearFocus()
                            calculateInvoicePaymentTotal(paymentModel!!.lineItems)
                        }
                    }
                }
            }
        })
        // Each method change resets the payment to a non-trust-fund one in manual mode, with its
        // allocations undone, and then rebinds. The when block runs after the rebind, so its
        // visibility and hint choices replace the ones bindModelToViews just made; for Debit, for
        // example, the trust-fund spinner ends up visible but disabled.
        selectionViewApplyPaymentPaymentMethod!!.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, `object`: Any?) {
                selectionTrustFundAccount!!.enable()
                resetLinesItemsApplyRemainingBalance()
                // The spinner key is the numeric method code, parsed here and compared elsewhere
                // against the Enums.PaymentMethod codes.
                paymentModel?.method = key.toInt()
                selectionExpenseAccount!!.visibility = View.INVISIBLE
                selectionTrustFundAccount!!.visibility = View.INVISIBLE

                //Set the payment to not be a trust fund payment again
                paymentModel?.isTrustFundPayment = false;
                paymentModel?.setLineItems(paymentInvoiceLineItems)
                spinnerApplicationMode?.setSelection(1)

                paymentModel?.let { bindModelToViews(it); }

                when(Enums.PaymentMethod.fromString(value)) {
                    Enums.PaymentMethod.Credit,
                    Enums.PaymentMethod.Write_Off -> {
                        selectionExpenseAccount!!.visibility = View.VISIBLE
                        selectionTrustFundAccount!!.visibility = View.INVISIBLE
                        selectionExpenseAccount!!.setDefaultHint("Posting Account")
                    }
                    Enums.PaymentMethod.Debit -> {
                        selectionExpenseAccount!!.visibility = View.INVISIBLE
                        selectionTrustFundAccount!!.visibility = View.VISIBLE
                        selectionExpenseAccount!!.setDefaultHint("Expense Account")
                        selectionTrustFundAccount!!.disable()
                    }
                    Enums.PaymentMethod.Use_TrustFust -> {
                        selectionExpenseAccount!!.visibility = View.GONE
                        selectionTrustFundAccount!!.visibility = View.GONE

                        // Passing false loads and shows the trust-fund balance for the project
                        // without marking the payment as a trust-fund payment or clearing its
                        // lines.
                        fetchTrustFundBalance(false)
                    }
                    else -> {
                        selectionExpenseAccount!!.visibility = View.INVISIBLE
                        selectionTrustFundAccount!!.visibility = View.VISIBLE
                    }
                }
            }

            override fun OnNothingSelected(key: String?, value: String?) {}
        })
        // MaxCharactersEditTextWatcher is attached to the reference-number field with the
        // reference number's TextInputLayout and the value 60.
        editTeXtReferenceNo?.addTextChangedListener(
            MaxCharactersEditTextWatcher(tilRefrenceNum, 60) as TextWatcher
        )
        // In Edit mode the client and project spinners were disabled above. When either already
        // shows text, a down-arrow drawable is set on the end side of its edit text.
        if (mode == Mode.Edit) {
            selectionClient?.let {
                if (it.hasText) {
                    selectionClient?.coreSpinnerEditText?.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_keyboard_arrow_down_black_24dp,
                        0
                    )
                }
            }
        }
        if (mode == Mode.Edit) {
            selectionProject?.let {
                if (it.hasText) {
                    selectionProject?.coreSpinnerEditText?.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_keyboard_arrow_down_black_24dp,
                        0
                    )
                }
            }
        }

        // The boolean extra defaults to false when absent. The invoice finder group is shown only
        // for new payments that are not retainers.
        val isRetainer = if (intent.hasExtra("com.jalvovex.core.ui.KEY_BOOLEAN")) intent.getBooleanExtra("com.jalvovex.core.ui.KEY_BOOLEAN", false) else false

        if (mode == Mode.New && !isRetainer) {
            findViewById<FlexboxLayout>(R.id.vgInvoiceFind).visibility = View.VISIBLE
        } else {
            findViewById<FlexboxLayout>(R.id.vgInvoiceFind).visibility = View.GONE
        }

        // Switching to invoice-number search hides the client spinner but leaves the project
        // spinner visible. Switching back hides the invoice-number spinner.
        findViewById<RadioGroup>(R.id.findInvoiceRadioGroup)?.setOnCheckedChangeListener { _, checkedButtonId ->
            when (checkedButtonId) {
                R.id.rbByClientProject -> {
                    findViewById<CoreSpinnerDialogView>(R.id.selectionViewInvoiceNo).visibility = View.GONE
                    selectionClient?.visibility = View.VISIBLE
                    selectionProject?.visibility = View.VISIBLE
                }
                R.id.rbByInvoiceNo -> {
                    findViewById<CoreSpinnerDialogView>(R.id.selectionViewInvoiceNo).visibility = View.VISIBLE
                    selectionClient?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Marks or unmarks the payment as trust-fund. A trust-fund payment loses its line items, so
     * nothing is applied to invoices. The balance lookup runs on the IO dispatcher and updates the
     * info bar on the main thread; with no project chosen the lookup reports false and the bar is
     * left as is.
     */
    private fun fetchTrustFundBalance(isTFSelected: Boolean) {
        paymentModel?.isTrustFundPayment = isTFSelected
        if (isTFSelected)
            paymentModel?.setLineItems(null)

        CoroutineScope(Dispatchers.IO).launch {
            var availableBal: Double? = 0.0
            // Loads the available balance for the selected project
            val wait = async {
                val projectId = selectionProject?.guid
                if (projectId != null) {
                    availableBal = getAvailableTrustFundBalance(projectId)
                    true
                } else {
                    false
                }
            }

            if (wait.await()) {
                withContext(Dispatchers.Main) {
                    bindValuesToInfoBar(paymentModel?.retainer, availableBal)
                }
            }
        }

        // This rebind runs right away, before the coroutine finishes, so the info bar first shows
        // the model's stored trust-fund amount and is then replaced by the fetched balance.
        paymentModel?.let { bindModelToViews(it); }
    }

    enum class Mode {
        Edit, Detail, New
    }

    /**
     * The watcher reacts only while the amount field has focus, which separates user typing from
     * the many programmatic setText calls on this field. Each call adds one more watcher; onCreate
     * calls it once.
     */
    private fun resetLineItemListener() {
        if (editTextAmountApplied != null) {
            editTextAmountApplied!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
                override fun afterTextChanged(editable: Editable) {
                    if (editTextAmountApplied != null && editTextAmountApplied!!.hasFocus()) {
                        resetLinesItemsApplyRemainingBalance()
                    }
                }
            })
        }
    }

    /**
     * Undoes every allocation so the lines can be applied again from scratch. Non-Debit lines get
     * their amountPaid added back to the balance, for example balance 40 with amountPaid 60
     * becomes balance 100 with amountPaid 0. Debit lines have it subtracted instead, so 160 and 60
     * become 100. The remaining balance is reset to the applied-amount text.
     */
    private fun resetLinesItemsApplyRemainingBalance() {
        try {
            // amountApplied is taken from the model's stored amount, not from the field being
            // edited, so in Edit mode the totals adjust by the amount last saved or loaded.
            amountApplied = paymentModel!!.amount!!.toDouble()
        } catch (e: Exception) {
            amountApplied = 0.0;
        }
        if (editTextRemainingBalance != null) editTextRemainingBalance!!.setText(editTextAmountApplied?.text)
        if (paymentModel != null) paymentModel!!.set_remainingBalance(editTextRemainingBalance?.text.toString())
        if (paymentModel?.lineItems != null) {
            for (paymentDetailModel in paymentModel!!.lineItems!!) {
                if (paymentDetailModel.amountPaid != 0.0) {
                    if (paymentModel!!.method != Enums.PaymentMethod.Debit.code) {
                        paymentDetailModel.balance = paymentDetailModel.balance!! + paymentDetailModel.amountPaid!!
                        paymentDetailModel.amountPaid = 0.0
                    } else {
                        paymentDetailModel.balance = paymentDetailModel.balance!! - paymentDetailModel.amountPaid!!
                        paymentDetailModel.amountPaid = 0.0
                    }
                }
            }
            // With showUnpaidInvoices the totals cover every line. Otherwise only lines whose
            // payment_ID equals this payment's id are counted.
            if (paymentModel!!.showUnpaidInvoices!!) {
                calculateInvoicePaymentTotal(paymentModel?.lineItems)
            } else {
                if (paymentModel == null || paymentModel!!.lineItems == null) {
                    calculateInvoicePaymentTotal(null)
                } else {
                    val filteredLineItems: List<PaymentLineDetailModel> = paymentModel!!.lineItems?.filter { lineItem ->
                        return@filter lineItem.payment_ID == paymentModel!!.payment_ID
                    } ?: listOf()
                    calculateInvoicePaymentTotal(filteredLineItems)
                }
            }
        }
        // Set even when the model has no lines, so the first reset of any kind freezes the
        // amount-paid label.
        paidAlreadyreseted = true
    }

    /**
     * Plain lookups by id. A view missing from the layout leaves its field null.
     */
    private fun initViews() {
        spinnerApplicationMode = findViewById(R.id.spinnerApplicationMode)
        selectionDate = findViewById(R.id.selectionViewPaymentEditDate)
        selectionProject = findViewById(R.id.selectionViewPaymentEditProject)
        selectionClient = findViewById(R.id.selectionViewPaymentEditClient)
        selectionExpenseAccount = findViewById(R.id.selectionViewExpenseAccount)
        selectionTrustFundAccount = findViewById(R.id.selectionViewTrustFundAccount)
        selectionViewApplyPaymentPaymentMethod = findViewById(R.id.selectionViewApplyPaymentPaymentMethod)
        editTeXtReferenceNo = findViewById(R.id.payment_reference_no)
        tilRefrenceNum = findViewById(R.id.textInputLayout5)
        editTextDescription = findViewById(R.id.payment_desc)
        editTextAmountApplied = findViewById(R.id.Payment_amount_applied)
        editTextRemainingBalance = findViewById(R.id.payment_remaining_balance)
        editTextPaymentMemo = findViewById(R.id.editTextPaymentEditMemo)
        textViewInvoiceEditSubtotal = findViewById(R.id.textViewInvoiceEditSubtotal)
        textViewInvoiceEditAmountPaid = findViewById(R.id.textViewInvoiceEditAmountPaid)
        textViewInvoiceEditRetainage = findViewById(R.id.textViewInvoiceEditRetainage)
        buttonOpenInvoice = findViewById(R.id.buttonOpenInvoiceList)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_invoice_edit_activity, menu)
        return true
    }

    /**
     * Home closes the screen without saving. Save returns true once an upload has been started,
     * and false for unhandled items or when a trust-fund payment has no project.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.menu_item_invoice_save -> {
                if (paymentModel != null) {
                    if (paymentModel!!.isTrustFundPayment == true) {
                        if (selectionProject?.guid == null) {
                            Snackbar.make(
                                findViewById<View>(android.R.id.content),
                                "Please select the  Project",
                                Snackbar.LENGTH_SHORT
                            ).show()
                            return false
                        }
                    }
                }
                // collectAndValidate only shows snackbars and does not block: the upload below
                // proceeds whether or not a client, project or invoice is selected.
                collectAndValidate()
                if (mode == Mode.New && paymentModel != null) {
                    // Auto apply
                    if (spinnerApplicationMode!!.key == 0) {
                        autoApplyAll()
                    }
                    // The progress dialog cannot be cancelled and is dismissed only by
                    // PaymentBroadcastReceiver when one of the three sync broadcasts arrives.
                    showProgressDialog()
                    // An empty amount or a lone "." becomes "0.0" before the amount is copied into
                    // the model. The edit path below checks only for empty text.
                    if (TextUtils.isEmpty(editTextAmountApplied!!.text) || editTextAmountApplied!!.text.toString().equals(
                            ".",
                            true
                        )
                    ) {
                        editTextAmountApplied!!.setText("0.0")
                        editTextRemainingBalance!!.setText("0.0")
                    }
                    paymentModel!!.amount = editTextAmountApplied!!.text.toString()
                    PaymentSyncUploadIntentService.startActionInsert(applicationContext, paymentModel!!)
                } else if (mode == Mode.Edit && paymentModel != null) {
                    if (TextUtils.isEmpty(editTextAmountApplied!!.text)) {
                        editTextAmountApplied!!.setText("0.0")
                        editTextRemainingBalance!!.setText("0.0")
                    }
                    paymentModel!!.amount = editTextAmountApplied!!.text.toString()
                    showProgressDialog()
                    PaymentSyncUploadIntentService.startActionUpdate(applicationContext, paymentModel!!)
                }
                return true
            }
        }
        return false
    }

    /** This method collects the values from all the fields before committing them to the model.
     */
    private fun collectAndValidate() {
        // The checks depend on the search mode: by client/project, at least one of the two must
        // have a guid; otherwise the invoice-number spinner must.
        if (findViewById<RadioGroup>(R.id.findInvoiceRadioGroup)?.checkedRadioButtonId == R.id.rbByClientProject) {
            if (selectionProject!!.guid == null && selectionClient!!.guid == null) {
                Snackbar.make(
                    findViewById<View>(android.R.id.content),
                    "Please select the Client or Project",
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        } else {
            if (findViewById<CoreSpinnerDialogView>(R.id.selectionViewInvoiceNo)!!.guid == null) {
                Snackbar.make(findViewById<View>(android.R.id.content), "Please select the Invoice", Snackbar.LENGTH_SHORT).show()
            }
        }

        // An empty field stores "" rather than keeping the model's earlier value, so clearing a
        // field clears the saved value. The same holds for reference and description.
        if (editTextPaymentMemo!!.text.isNotEmpty()) {
            if (paymentModel != null) {
                paymentModel!!.setMemo(editTextPaymentMemo!!.text.toString())
            }
        } else {
            paymentModel?.setMemo("")
        }
        if (editTeXtReferenceNo!!.text.isNotEmpty()) {
            if (paymentModel != null) {
                paymentModel!!.reference = editTeXtReferenceNo!!.text.toString()
            }
        } else {
            paymentModel?.reference = ""
        }
        if (editTextDescription!!.text.isNotEmpty()) {
            if (paymentModel != null) {
                paymentModel!!.note = editTextDescription!!.text.toString()
            }
        } else {
            paymentModel?.note = ""
        }
        if (paymentModel != null) {
            // A payment method must be selected: its guid is force-unwrapped and parsed to the Int
            // method code.
            paymentModel!!.method = selectionViewApplyPaymentPaymentMethod?.guid!!.toInt()
        }
        if (selectionDate?.date != null) {
            if (paymentModel != null) {
                paymentModel!!.paymentDate =
                    DateUtils.printAsCoreFormattedString(selectionDate?.date!!)
            }
        }
        // The project id is written only when one is chosen, so a project id that came with the
        // fetched model survives when the spinner is empty.
        if (selectionProject!!.guid != null) {
            if (paymentModel != null) {
                paymentModel!!.setProject_ID(selectionProject!!.guid)
            }
        }
        // Exactly one account id is kept. A visible expense spinner sets the bad-debt expense
        // account and clears the asset account; in every other case the trust-fund spinner's guid
        // becomes the asset account and the bad-debt account is cleared.
        if (selectionExpenseAccount!!.visibility == View.VISIBLE) {
            paymentModel?.setAssetAccount_ID(null)
            if (paymentModel != null) {
                paymentModel!!.setBadDebtExpenseAccount_ID(selectionExpenseAccount!!.guid)
            }
        } else {
            if (paymentModel != null) {
                paymentModel!!.setAssetAccount_ID(selectionTrustFundAccount!!.guid)
            }
            paymentModel?.setBadDebtExpenseAccount_ID(null)
        }
    }

    private fun showProgressDialog() {
        // A new dialog is built on each call, and its message depends on mode: "Saving." for New,
        // "Updating." otherwise.
        myLoadingDialog = ProgressDialog(this@PaymentEditActivity)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(false)
        if (mode == Mode.New) {
            myLoadingDialog!!.setMessage("Saving.")
        } else {
            myLoadingDialog!!.setMessage("Updating.")
        }
        myLoadingDialog!!.show()
    }

    /**
     * Hands the payment to PaymentOpenInvoiceActivity. The amount and remaining balance are
     * written into the model first so the invoice list starts from the current text. The line
     * items travel as a separate ArrayList copy together with the mode. The edited payment comes
     * back through onActivityResult.
     */
    fun openInvoiceList() {
        if (TextUtils.isEmpty(editTextAmountApplied!!.text)) {
            editTextAmountApplied!!.setText("0.0")
            editTextRemainingBalance!!.setText("0.0")
        }

        // move to list of paymentModel
        val intent = Intent(this@PaymentEditActivity, PaymentOpenInvoiceActivity::class.java)
        paymentModel!!.amount = editTextAmountApplied!!.text.toString()
        paymentModel!!.set_remainingBalance(editTextRemainingBalance!!.text.toString())
        intent.putExtra("com.jalvovex.core.ui.key_model", paymentModel as Parcelable?)
        intent.putParcelableArrayListExtra("com.jalvovex.core.ui.KEY_MODEL_LINE_ITEMS", ArrayList(paymentModel!!.lineItems))
        intent.putExtra(KEY_MODE, mode)
        startActivityForResult(intent, REQUEST_CODE_OPEN_INVOICES)
    }

    /**
     * Only an OK result replaces the model, and the returned payment is then rebound. A cancelled
     * list leaves the current model and views as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_OPEN_INVOICES && resultCode == RESULT_OK) {
            paymentModel = data?.getParcelableExtra<Parcelable>("com.jalvovex.core.ui.key_model") as Payment
            bindModelToViews(paymentModel!!)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this@PaymentEditActivity)
            .unregisterReceiver(downloadPaymentBroadcastReceiver)
    }

    /**
     * *************************************************************************************
     * ****************************************bindModelToViews
     * *************************************************************************************
     */
    private fun bindModelToViews(paymentModel: Payment) {
        // Keys are spinner positions. A trust-fund payment gets only position 0, the Use_TrustFust
        // method gets positions 0 and 1, and every other payment gets all three, including "Accept
        // as Retainer".
        val spinnerVals: HashMap<Any, Any> = HashMap()

        if (paymentModel.isTrustFundPayment!!) {
            spinnerVals[0] = "Accept As Trust Fund"

            if (mode == Mode.Edit) {
                selectionViewApplyPaymentPaymentMethod?.disable()
                selectionTrustFundAccount?.disable()
            }
        } else if (paymentModel.method == Enums.PaymentMethod.Use_TrustFust.code) {
            spinnerVals[0] = "Auto-Apply to Invoices"
            spinnerVals[1] = "Choose Invoice Manually"
        } else {
            spinnerVals[0] = "Auto-Apply to Invoices"
            spinnerVals[1] = "Choose Invoice Manually"
            spinnerVals[2] = "Accept as Retainer"
        }

        // A payment with an online payment id keeps its date, method, amount and memo read-only.
        if (paymentModel.onlinePaymentID != null) {
            selectionDate?.disable()
            selectionDate?.setKeepEntry(true)
            selectionViewApplyPaymentPaymentMethod?.disable()
            editTextAmountApplied?.isEnabled = false
            editTextPaymentMemo?.isEnabled = false
        }
        // Write-off, credit and debit payments post to the expense spinner, whose hint reads
        // "Deposit Account" for debit and "Posting Account" otherwise. Use_TrustFust hides both
        // account spinners. Every other method shows the trust-fund spinner holding the asset
        // account.
        if (
            this.paymentModel!!.method == Enums.PaymentMethod.Write_Off.code ||
            this.paymentModel!!.method == Enums.PaymentMethod.Credit.code ||
            this.paymentModel!!.method == Enums.PaymentMethod.Debit.code
        ) {
            selectionExpenseAccount!!.visibility = View.VISIBLE
            selectionTrustFundAccount!!.visibility = View.INVISIBLE
            selectionExpenseAccount!!.setDefaultHint("Posting Account")

            if (this.paymentModel!!.method == Enums.PaymentMethod.Debit.code) {
                selectionTrustFundAccount!!.disable()
                selectionExpenseAccount!!.setDefaultHint("Deposit Account")
            }

            selectionExpenseAccount!!.setSelection(
                this.paymentModel!!.badDebtExpenseAccount_ID, this.paymentModel!!.displayBadDebtExpenseAccountID
            )
        } else if (this.paymentModel!!.method == Enums.PaymentMethod.Use_TrustFust.code) {
            selectionTrustFundAccount!!.visibility = View.GONE
            selectionExpenseAccount!!.visibility = View.GONE
        } else {
            selectionTrustFundAccount!!.visibility = View.VISIBLE
            selectionExpenseAccount!!.visibility = View.INVISIBLE
            selectionTrustFundAccount!!.setSelection(this.paymentModel!!.assetAccount_ID, this.paymentModel!!.displayAssetAccountID)
        }

        // This sets the starting position: 0 for New, 2 for retainers, 1 otherwise. The
        // setSelection calls further down can move it.
        if (mode == Mode.New) {
            spinnerApplicationMode?.setAdapter(spinnerVals, 0)
        } else if (this.paymentModel?.isRetainerPayment!!) {
            spinnerApplicationMode?.setAdapter(spinnerVals, 2)
        } else {
            spinnerApplicationMode?.setAdapter(spinnerVals, 1)
        }

        // A payment already paid on an invoice disables the whole content view. Only the
        // invoice-list button is enabled again.
        if (this.paymentModel!!.isPaidOnInvoice!!) {
            UIutils.disableEnableContentView(findViewById<ViewGroup>(R.id.content), false)
            findViewById<View>(R.id.buttonOpenInvoiceList).isEnabled = true
        }

        selectionViewApplyPaymentPaymentMethod!!.setSelection(
            paymentModel.method.toString(),
            Enums.PaymentMethod.fromCode(paymentModel.method!!).toString()
        )

        editTeXtReferenceNo!!.setText(paymentModel.reference)
        editTextDescription!!.setText(paymentModel.note)
        if (paymentModel.memo != null) {
            editTextPaymentMemo!!.setText(
                if (paymentModel.memo!!.contains("<script>")) {
                    paymentModel.memo
                } else {
                    UIutils.convertHtmlToText(paymentModel.memo)
                }
            )
        }
        selectionClient!!.setSelection(paymentModel.client_ID, paymentModel.clientID)

        selectionProject!!.setSelection(paymentModel.project_ID, paymentModel.displayProject)
        // New payments default to today's date. In Edit, client and project are linked to each
        // other's guids and the stored date is parsed back.
        if (mode == Mode.New) {
            selectionDate?.setDate(DateTime())
        } else {
            selectionProject!!.setPCClient_ID(selectionClient!!.guid)
            selectionClient!!.setProjectControl_Id(selectionProject!!.guid)

            selectionDate?.setDate(
                DateUtils.tryToParseCoreFormattedDate(
                    this.paymentModel?.paymentDate.toString()
                )
            )
        }
        // Trust-fund payments select position 0 unless their method is Use_TrustFust, which
        // selects 1. Retainers select 2 and all other payments select 1.
        if (paymentModel.isRetainerPayment!!) {
            spinnerApplicationMode!!.setSelection(2)
        } else if (paymentModel.isTrustFundPayment!!) {
            if (paymentModel.method == Enums.PaymentMethod.Use_TrustFust.code) {
                spinnerApplicationMode!!.setSelection(1)
            } else {
                spinnerApplicationMode!!.setSelection(0)
            }
        } else {
            spinnerApplicationMode!!.setSelection(1)
        }

        // Edit mode locks the application mode and shows the amount rounded half-up to two places,
        // so an amount of "7" is shown as "7.00". In both modes the model's remaining balance must
        // be non-null because it is force-unwrapped.
        if (mode == Mode.Edit) {
            spinnerApplicationMode!!.disable()
            val amtApplied = BigDecimal(paymentModel.amount!!.toDouble()).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
            editTextAmountApplied!!.setText(amtApplied)
            editTextRemainingBalance!!.setText(paymentModel.get_remainingBalance()!!)
        } else {
            editTextAmountApplied!!.setText(paymentModel.amount!!)
            editTextRemainingBalance!!.setText(paymentModel.get_remainingBalance()!!)
        }

        // Retainer payments total all their lines. For invoice lines, New mode and
        // showUnpaidInvoices total all lines, while other edits total only lines carrying this
        // payment's id. No lines gives zero totals.
        if (paymentModel.isRetainerPayment!!) {
            if (paymentModel.lineItems != null) {
                calculateInvoicePaymentTotal(paymentModel.lineItems)
                buttonOpenInvoice!!.text = "AVAILABLE INVOICES"
            } else {
                buttonOpenInvoice!!.text = "NO AVAILABLE INVOICES"
            }
        } else if (paymentModel.lineItems != null && paymentModel.lineItems!!.size > 0) {
            buttonOpenInvoice!!.text = "AVAILABLE INVOICES"
            if (mode == Mode.New) {
                calculateInvoicePaymentTotal(paymentModel.lineItems)
            } else if (this.paymentModel!!.showUnpaidInvoices == true) {
                calculateInvoicePaymentTotal(paymentModel.lineItems)
            } else {
                val filteredLineItems: List<PaymentLineDetailModel> = paymentModel.lineItems?.filter { lineItem ->
                    return@filter lineItem.payment_ID == this.paymentModel!!.payment_ID
                } ?: listOf()
                calculateInvoicePaymentTotal(filteredLineItems)
            }
        } else {
            calculateInvoicePaymentTotal(ArrayList())
            buttonOpenInvoice!!.text = "NO AVAILABLE INVOICES"
        }
        bindValuesToInfoBar(paymentModel.retainer, paymentModel.trusFundAmountAvailable)
    }

    /**
     * Rebuilds the horizontal info bar each call with a fresh layout manager and adapter. Its flag
     * is true for trust-fund payments and for the Use_TrustFust method. Nothing changes while no
     * model is loaded.
     */
    internal fun bindValuesToInfoBar(retainerModel: Retainer?, trustFundAmt: Double? = null) {
        val layoutManager = LinearLayoutManager(this@PaymentEditActivity, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.infobarRecyclerview).layoutManager = layoutManager
        if (paymentModel != null)
            findViewById<RecyclerView>(R.id.infobarRecyclerview).adapter =
                PaymentInfoBarRecyclerViewAdapter(paymentModel!!.isTrustFundPayment!! ||
                        paymentModel!!.method == Enums.PaymentMethod.Use_TrustFust.code, retainerModel, this@PaymentEditActivity, trustFundAmt)
    }

    /**
     * Sums invoiceAmount, paid and balance over the given lines, all force-unwrapped. In Edit mode
     * the paid sum is adjusted by amountApplied: added for Debit and subtracted otherwise. For
     * example, paid values 150 and 50 with amountApplied 80 in a non-debit edit give 120. A null
     * list leaves every sum at 0.
     */
    private fun calculateInvoicePaymentTotal(_lineItems: List<PaymentLineDetailModel>?) {
        var sumInvoiceAmountTotal = 0.0
        var sumPaid = 0.0
        var sumBalance = 0.0
        val lineItems = _lineItems
        if (lineItems != null) {
            for (lineItem in lineItems) {
                sumInvoiceAmountTotal += lineItem.invoiceAmount!!
                sumPaid += lineItem.paid!!
                sumBalance += lineItem.balance!!
            }
            if (mode == Mode.Edit && paymentModel!!.method == Enums.PaymentMethod.Debit.code) {
                sumPaid += amountApplied!!
            } else if (mode == Mode.Edit) {
                sumPaid -= amountApplied!!
            }
        }
        textViewInvoiceEditSubtotal!!.text = CurrencyUtils.formatCurrencyBasedOnLocale(
            sumInvoiceAmountTotal.toString(), this@PaymentEditActivity, true, false,
            null, Enums.GlobalSettingDecimalPlaces.Amount, true
        )
        // The amount-paid label is only updated until the first line reset. The subtotal and
        // balance labels update on every call.
        if (!paidAlreadyreseted) {
            textViewInvoiceEditAmountPaid!!.text = CurrencyUtils.formatCurrencyBasedOnLocale(
                sumPaid.toString(), this@PaymentEditActivity, true, false,
                null, Enums.GlobalSettingDecimalPlaces.Amount, true
            )
        }
        textViewInvoiceEditRetainage!!.text = CurrencyUtils.formatCurrencyBasedOnLocale(
            sumBalance.toString(), this@PaymentEditActivity, true, false,
            null, Enums.GlobalSettingDecimalPlaces.Amount, true
        )
    }

    /**
     * Reuses the shared builder. The second setCancelable(false) overrides the first, so the
     * dialog closes only through its Ok button.
     */
    private fun showErrorDialog(errorMsg: String) {
        dialogBuilder!!
            .setMessage(errorMsg)
            .setCancelable(true)
            .setNegativeButton(
                "Ok"
            ) { dialogInterface, i -> dialogInterface.dismiss() }
            .setCancelable(false)
            .show()
    }

    /**
     * Walks the lines in list order, rereading the remaining-balance field before each one because
     * handleListItem writes the running amount there. It stops at the first line where nothing is
     * left. For example, 100 over non-debit balances 60 and 70 pays 60 in full and 40 of the
     * second, leaving balances 0 and 30 and a remaining balance of 0.
     */
    private fun autoApplyAll() {
        if (paymentModel != null && paymentModel!!.lineItems != null && paymentModel!!.lineItems!!.size > 0) {
            for (i in paymentModel!!.lineItems!!) {
                // An empty remaining balance is treated as a zero payment, so both fields become
                // "0.0" and the loop ends at the check below.
                if (TextUtils.isEmpty(editTextRemainingBalance!!.text)) {
                    editTextRemainingBalance!!.setText("0.0")
                    editTextAmountApplied!!.setText("0.0")
                }
                availableAmountToSubtract = editTextRemainingBalance!!.text.toString().toDouble()
                if (availableAmountToSubtract!! > 0) {
                    val paymentDetailModel = handleListItem(i)
                    paymentInvoiceLineItemsAfterAutoApply.add(paymentDetailModel)
                } else {
                    break
                }
            }
        }
    }

    /**
     * Allocates availableAmountToSubtract to one line and returns that same mutated object. A line
     * whose balance equals the amount left takes the partial branch, because that branch is tested
     * first.
     */
    fun handleListItem(paymentDetailModel: PaymentLineDetailModel): PaymentLineDetailModel {
        val currentItemBalance = paymentDetailModel.balance!!
        // A negative balance is a credit. For example, balance -20, amountPaid 0 and 50 available
        // become amountPaid -20, balance 0 and 70 available. The recursive call then sees balance
        // 0, matches no branch and returns.
        if (currentItemBalance < 0) {
            paymentDetailModel.amountPaid = paymentDetailModel.amountPaid!! - Math.abs(paymentDetailModel.balance!!)
            paymentDetailModel.balance = 0.0
            availableAmountToSubtract = availableAmountToSubtract!! + Math.abs(currentItemBalance)
            editTextRemainingBalance!!.setText(availableAmountToSubtract.toString())
            handleListItem(paymentDetailModel)
            //Need to run again with the changed info
        } else if (currentItemBalance > 0 && currentItemBalance >= availableAmountToSubtract!!) {
            if (paymentModel!!.method != Enums.PaymentMethod.Debit.code) {
                paymentDetailModel.balance = currentItemBalance - availableAmountToSubtract!!
            } else {
                paymentDetailModel.balance = currentItemBalance + availableAmountToSubtract!!
            }
            paymentDetailModel.amountPaid = availableAmountToSubtract
            availableAmountToSubtract = 0.0
            editTextRemainingBalance!!.setText(availableAmountToSubtract.toString())
        } else if (currentItemBalance > 0 && currentItemBalance <= availableAmountToSubtract!!) {
            if (paymentModel!!.method == Enums.PaymentMethod.Debit.code && mode == Mode.New && paymentDetailModel.paid!! < 0) {
                paymentDetailModel.amountPaid = paymentDetailModel.balance!! + paymentDetailModel.paid!!
                availableAmountToSubtract =
                    availableAmountToSubtract!! - paymentDetailModel.balance!! - paymentDetailModel.paid!!
            } else {
                paymentDetailModel.amountPaid = paymentDetailModel.balance
                availableAmountToSubtract = availableAmountToSubtract!! - paymentDetailModel.balance!!
            }

            editTextRemainingBalance!!.setText(availableAmountToSubtract.toString())
            if (paymentModel!!.method != Enums.PaymentMethod.Debit.code)
                paymentDetailModel.balance = 0.0
            else
                paymentDetailModel.balance = paymentDetailModel.balance!! + paymentDetailModel.amountPaid!!
        }
        return paymentDetailModel
    }

    /**
     * Blocking network lookup called from fetchTrustFundBalance's IO coroutine. The result is 0.0
     * when there is no internet, when the call throws, or when the result is not a Double.
     */
    fun getAvailableTrustFundBalance(projectId: String): Double? {
        var trustFundBalance = 0.0
        if (Utils.isInternetAvailablity(this)) {
            try {
                val networkModel = CoreNetworkUtils()
                val result: Any? = networkModel.post(
                    AuthenticationUtils.getCoreBaseUrl(
                        this,
                        false
                    ) + "/api//Payment/GetAvailableTrustFundBalance?projectid=" + projectId,
                    applicationContext, null, Double::class.java, "GET", false, false, null
                )
                if (result is Double) {
                    trustFundBalance = result.toDouble()
                    return trustFundBalance
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return trustFundBalance
    }

    /**
     * *************************************************************************************
     * ************************************** CLASS FetchRetainerPayment
     * *************************************************************************************
     */
    inner class FetchRetainerPayment : AsyncTask<Void?, Void?, List<PaymentLineDetailModel>?>() {
        override fun onPreExecute() {
            super.onPreExecute()
            // refreshDialog is shared with FetchPayment and can be cancelled by the user.
            // onPostExecute dismisses it.
            refreshDialog = ProgressDialog(this@PaymentEditActivity)
            refreshDialog?.isIndeterminate = true
            refreshDialog?.setCancelable(true)
            refreshDialog?.setMessage("Updating...")
            refreshDialog?.show()
        }

        override fun doInBackground(vararg params: Void?): List<PaymentLineDetailModel>? {
            val filterBody: String = if (mode == Mode.Edit) {
                CoreSyncFilterUtil.buildFilterFoRetainerPayment(
                    selectionProject!!.guid, selectionClient!!.guid, paymentModel!!.payment_ID
                )
            } else {
                CoreSyncFilterUtil
                    .buildFilterFoRetainerPayment(selectionProject!!.guid, selectionClient!!.guid, null)
            }
            val coreHttpApi = CoreNetworkUtils()
            var result: Any? = null
            try {
                result = coreHttpApi.post(
                    AuthenticationUtils.getCoreBaseUrl(
                        applicationContext,
                        false
                    ) + "/api//Payment/RetainerInvoiceDetails/",
                    applicationContext, filterBody, Array<PaymentLineDetailModel>::class.java, "POST", false, false, null
                )
            } catch (e: IOGeneralException) {
                e.printStackTrace()
                return null
            } catch (e: UnauthorizedException) {
                e.printStackTrace()
                return null
            } catch (e: NotFound404Exception) {
                e.printStackTrace()
                return null
            } catch (e: ServerException) {
                e.printStackTrace()
                return null
            } catch (e: TimeoutException) {
                e.printStackTrace()
                return null
            } catch (e: DeniedByServerException) {
                e.printStackTrace()
                return null
            } catch (e: ExpectationFailedException) {
                e.printStackTrace()
            }
            // The server result is an array of line models, turned into a List for onPostExecute.
            return if (result != null) listOf(*(result as? Array<PaymentLineDetailModel>)!!)
            else null
        }

        /**
         * On success the lines are cached as a copy, installed in the model and rebound. A null
         * result keeps the earlier cache and model as they were.
         */
        override fun onPostExecute(lineItems: List<PaymentLineDetailModel>?) {
            refreshDialog!!.dismiss()
            lineItems?.let {
                retainerLineItems = ArrayList(it)
                paymentModel!!.setLineItems(retainerLineItems)
                bindModelToViews(paymentModel!!)
            }
        }
    }

    /**
     * *************************************************************************************
     * ***************************** FetchPayment
     * *************************************************************************************
     */
    inner class FetchPayment : AsyncTask<Void?, Void?, Payment?>() {
        override fun onPreExecute() {
            super.onPreExecute()
            refreshDialog = ProgressDialog(this@PaymentEditActivity)
            refreshDialog?.isIndeterminate = true
            refreshDialog?.setCancelable(true)
            refreshDialog?.setMessage("Updating...")
            refreshDialog?.show()
        }

        override fun doInBackground(vararg params: Void?): Payment? {
            val filterBody: String?
            var endPointSyncType = "/api//Payment/NewPayment/"
            // Endpoint and filter are chosen in this order: an existing payment in Edit mode, then
            // a launching invoice id, then the form's selections. Only invoice-number mode adds
            // the invoice spinner's guid to the client/project filter.
            if (mode == Mode.Edit && payment_ID != null) {
                filterBody = CoreSyncFilterUtil.buildFilterForEditPayment(payment_ID!!)
                endPointSyncType = "/api//Payment/EditItem/"
            } else if (invoice_ID != null) {
                filterBody = CoreSyncFilterUtil.buildFilterForAddNewPaymentFromInvoice(invoice_ID, invoiceProject_ID)
            } else {
                filterBody = if (findViewById<RadioGroup>(R.id.findInvoiceRadioGroup)?.checkedRadioButtonId == R.id.rbByClientProject) {
                    CoreSyncFilterUtil.buildFilterForAddNewPayment(
                        selectionProject!!.guid,
                        selectionClient!!.guid,
                        null
                    )
                } else {
                    CoreSyncFilterUtil.buildFilterForAddNewPayment(
                        selectionProject!!.guid,
                        selectionClient!!.guid,
                        findViewById<CoreSpinnerDialogView>(R.id.selectionViewInvoiceNo)?.guid
                    )
                }
            }

            val coreHttpApi = CoreNetworkUtils()
            var result: Any? = null

            try {
                result = coreHttpApi.post(
                    AuthenticationUtils.getCoreBaseUrl(
                        applicationContext,
                        false
                    ) + endPointSyncType,
                    applicationContext,
                    filterBody,
                    Payment::class.java,
                    "POST",
                    false,
                    false,
                    null
                )
            } catch (e: IOGeneralException) {
                e.printStackTrace()
            } catch (e: UnauthorizedException) {
                e.printStackTrace()
            } catch (e: NotFound404Exception) {
                e.printStackTrace()
            } catch (e: ServerException) {
                e.printStackTrace()
            } catch (e: TimeoutException) {
                e.printStackTrace()
            } catch (e: DeniedByServerException) {
                e.printStackTrace()
            } catch (e: ExpectationFailedException) {
                e.printStackTrace()
            }
            return result as? Payment
        }

        /**
         * A null payment finishes the activity and shows "Details not found". On success the new
         * model replaces the old one and fills in the project spinner's client when it has none,
         * before binding.
         */
        override fun onPostExecute(payment: Payment?) {
            refreshDialog!!.dismiss()
            if (payment != null) {
                paymentModel = payment
                if (selectionProject?.pCClient_ID == null) {
                    selectionProject?.setPCClient_ID(paymentModel?.client_ID)
                }
                bindModelToViews(payment)
                // Stores the fetched invoice lines for later restores. In Edit mode a retainer
                // payment also re-enables the project spinner and loads its retainer lines.
                paymentInvoiceLineItems = paymentModel!!.lineItems as ArrayList<PaymentLineDetailModel>?
                if (paymentModel!!.isRetainerPayment!! && mode == Mode.Edit) {
                    selectionProject!!.enable()
                    FetchRetainerPayment().execute()
                }
            } else {
                finish()
                Toast.makeText(applicationContext, "Details not found", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * *************************************************************************************
     * *****************************Payment broadCast Receiver
     * *************************************************************************************
     */
    inner class PaymentBroadcastReceiver : BroadcastReceiver() {
        /**
         * All three branches dismiss the save progress dialog. Failure and success both finish the
         * screen. Batch UI results keep the screen open to show a prompt or an error.
         */
        override fun onReceive(context: Context, intent: Intent) {

            when (intent.action) {
                "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PAYMENT_INSERT_UPDATE_FAILURE" -> {
                    if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                        myLoadingDialog!!.dismiss()
                    }
                    val s = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")
                    val snackbar = Snackbar.make(
                        this@PaymentEditActivity.findViewById(android.R.id.content), s ?: "", Snackbar.LENGTH_INDEFINITE
                    )
                    // The Dismiss action finishes the activity, but finish() is also called right
                    // after show(), so the screen closes without waiting for it.
                    snackbar.setAction(
                        "Dismiss"
                    ) {
                        this@PaymentEditActivity.finish()
                    }
                    snackbar.show()
                    finish()
                }
                "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PAYMENT_INSERT_SUCCESS" -> {
                    if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                        myLoadingDialog!!.dismiss()
                    }
                    val stringExtra = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")
                    Toast.makeText(applicationContext, stringExtra, Toast.LENGTH_SHORT).show()
                    finish()
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PAYMENT_BATCH_UI" -> {

                    // userButtonOptions decides the route: with options, a prompt dialog whose
                    // answers resubmit the payment; without them, an error dialog showing the
                    // model's detail, then its message, then a generic text.
                    val model = intent.getParcelableExtra<ServerException>("com.jalvovex.core.ui.KEY_ERROR_MODEL")
                    userInteraction = UserInteractionUtils.createUserInteractionDialog(this@PaymentEditActivity as Activity)

                    if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                        myLoadingDialog!!.dismiss()
                    }
                    if (model != null) {
                        if (model.userButtonOptions != null) {
                            UserInteractionUtils.udpateFlagsForButtons(model)

                            //Polulate the Prompt and title
                            UserInteractionUtils.udpatePromptAndTitle(model)
                            //Show the prompt appropriately
                            if (UserInteractionUtils.isYesAndNo) {
                                // Yes and Ok use the negative-button slot, No and Cancel the
                                // positive one. Each answer is recorded on the prompt, appended to
                                // userPrompt and attached to the payment, which is then
                                // resubmitted as an insert or update according to mode.
                                if (UserInteractionUtils.isYes) {
                                    userInteraction!!.setNegativeButton("Yes") { dialog, which ->
                                        model.setUserSelection(Enums.UserButtonOptionSelection.Yes.code)
                                        this@PaymentEditActivity.userPrompt.add(model)
                                        paymentModel!!.userPrompts = this@PaymentEditActivity.userPrompt
                                        showProgressDialog()
                                        if (mode == Mode.New) {
                                            PaymentSyncUploadIntentService.startActionInsert(
                                                applicationContext,
                                                paymentModel!!
                                            )
                                        } else {
                                            PaymentSyncUploadIntentService.startActionUpdate(
                                                applicationContext,
                                                paymentModel!!
                                            )
                                        }
                                        UserInteractionUtils.destroy()
                                    }
                                }
                                if (UserInteractionUtils.isNo) {
                                    userInteraction!!.setPositiveButton("No") { dialog, which ->
                                        model.setUserSelection(Enums.UserButtonOptionSelection.No.code)
                                        this@PaymentEditActivity.userPrompt.add(model)
                                        paymentModel!!.userPrompts = this@PaymentEditActivity.userPrompt
                                        showProgressDialog()
                                        if (mode == Mode.New) {
                                            PaymentSyncUploadIntentService.startActionInsert(
                                                applicationContext,
                                                paymentModel!!
                                            )
                                        } else {
                                            PaymentSyncUploadIntentService.startActionUpdate(
                                                applicationContext,
                                                paymentModel!!
                                            )
                                        }
                                        UserInteractionUtils.destroy()
                                    }
                                }
                            }
                            if (UserInteractionUtils.isOkAndCancel) {
                                    if (UserInteractionUtils.isOk) {
                                        userInteraction!!.setNegativeButton("Ok") { dialog, which ->
                                            model.setUserSelection(Enums.UserButtonOptionSelection.OK.code)
                                            this@PaymentEditActivity.userPrompt.add(model)
                                            paymentModel!!.userPrompts = this@PaymentEditActivity.userPrompt
                                            showProgressDialog()
                                            if (mode == Mode.New) {
                                                PaymentSyncUploadIntentService.startActionInsert(
                                                    applicationContext, paymentModel!!
                                                )
                                            } else {
                                                PaymentSyncUploadIntentService.startActionUpdate(
                                                    applicationContext, paymentModel!!
                                                )
                                            }
                                            UserInteractionUtils.destroy()
                                        }
                                    }
                                    if (UserInteractionUtils.isCancel) {
                                        userInteraction!!.setPositiveButton("Cancel") { dialog, which ->
                                            model.setUserSelection(Enums.UserButtonOptionSelection.Cancel.code)
                                            this@PaymentEditActivity.userPrompt.add(model)
                                            paymentModel!!.userPrompts = this@PaymentEditActivity.userPrompt
                                            showProgressDialog()
                                            if (mode == Mode.New) {
                                                PaymentSyncUploadIntentService.startActionInsert(
                                                    applicationContext, paymentModel!!
                                                )
                                            } else {
                                                PaymentSyncUploadIntentService.startActionUpdate(
                                                    applicationContext, paymentModel!!
                                                )
                                            }
                                            UserInteractionUtils.destroy()
                                        }
                                    }
                            }
                            // The dialog can be cancelled. Closing it without an answer sends
                            // nothing, and the progress dialog is already gone.
                            userInteraction!!.setCancelable(true).show()
                        } else {
                            // Only a detail error clears the accumulated prompt answers. A plain
                            // message leaves them on the model for the next save.
                            if (model.detail != null) {
                                UserInteractionUtils.destroy()
                                userPrompt = ArrayList()
                                paymentModel!!.userPrompts = userPrompt
                                showErrorDialog(model.detail!!)
                            } else if (model.message != null) {
                                showErrorDialog(model.message!!)
                            } else {
                                showErrorDialog("Something went wrong")
                            }
                        }
                    } else {
                        showErrorDialog("Something went wrong")
                    }

                }
            }
        }
    }

    /**
     * KEY_MODE is the extra name used to pass mode to the invoice list, and
     * REQUEST_CODE_OPEN_INVOICES matches that activity's result in onActivityResult.
     */
    companion object {
        val KEY_MODE = "mode"
        val REQUEST_CODE_OPEN_INVOICES = 8134
    }
}
