/*
 * Shows the money breakdown of one transaction as formatted amounts, lets the user open an edit
 * screen, and hands the current model back to the calling screen. onCreate finds the views,
 * applies custom labels and reads the rate-decimal setting. It then takes the key_model extra: an
 * InvoiceModel is copied field by field into a ManualInvoiceModel and shows the balance/net-bill
 * group, while any other value is cast to ManualInvoiceModel and shows the retainer group.
 * bindValueToViews fills every amount view from that model, showing 0 for null values. Menu
 * actions run only while the isOnline flag, kept current by update(), is true, and an edit result
 * replaces the model and closes this screen.
 */
package com.jalvovex.core.ui.invoices.transactiondetails;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.customlabels.CompanyLabelStore;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.global.setting.GlobalSettingsUtils;
import com.jalvovex.core.model.invoice.InvoiceModel;
import com.jalvovex.core.model.invoice.ManualInvoiceModel;
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.google.android.material.snackbar.Snackbar;

import java.math.BigDecimal;
import java.util.Observable;

public class TransactionDetailActivity extends InternetProximityAwareAppCompatActivity {
    TextView met_transaction_detail;
    TextView textViewTransactionDetailItemTaxes, textViewTransactionDetailFixedFee, textViewTransactionDetailMiscAmount, textViewTransactionDetailMainServiceTax, textViewTransactionDetailMainExpenseTax,
            textViewTransactionDetailProjectRetainerAvail, textViewTransactionDetailClientRetainerAvail, textViewTransactionDetailDiscount, textViewTransactionDetailRetainer, textViewLabelProjectRetainerAvailableTD, textViewLabelClientRetainerAvailableTD;
    TextView textViewTransactionDetailServiceAmount;
    TextView textViewTransactionDetailExpenseAmount;
    TextView textViewTransactionDetailRevenueTotal;
    private TextView tViewTransactionDetailParentProjectRetainerAvail;

    /**
     * Starts as an empty model, so without a key_model extra it stays non-null and is still bound;
     * it becomes null only when the extra is present but holds null.
     */
    ManualInvoiceModel manualInvoicePutModel = new ManualInvoiceModel();
    /**
     * Null until initSettings runs; bindValueToViews unboxes it in setScale, so it must be set
     * first.
     */
    private Integer DIGITS_AFTER_DECIMAL_FOR_RATES;
    TextView mst_transaction_detail;
    private LinearLayout transaction_detail_ratainer_linear_layout;
    /**
     * Set only when the extra is an InvoiceModel; read only in onCreate to copy its fields.
     */
    private InvoiceModel invoicePutModel;
    /**
     * Matches the edit result in onActivityResult.
     */
    private static final int REQUEST_TRANSACTION_DETAIL_EDIT = 9876;
    private ConstraintLayout transactionDetailBalanceDueNetBillViewGroup;
    private TextView transactionBalanceDueValue;
    private TextView transactionNetBillValue;

    private void initSettings(){
        // Digits used to round the service and expense amounts before they are summed into the
        // revenue total; 2 is the value passed as the default.
        DIGITS_AFTER_DECIMAL_FOR_RATES = GlobalSettingsUtils.getSetting(this, "pref_user_interface_setting", "DigitsAfterDecimalForRate", 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_activity_transaction_detail);

        Toolbar toolbar =  findViewById(com.bqecore.R.id.toolbar);
        setSupportActionBar(toolbar);
        // Safe to dereference because setSupportActionBar has just installed the toolbar as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Must run before bindCustomLabels and before the visibility changes below, since both use
        // the view fields it sets.
        initViews();

        bindCustomLabels();

        // Must come before bindValueToViews, which needs DIGITS_AFTER_DECIMAL_FOR_RATES for
        // rounding.
        initSettings();

        if (getIntent().hasExtra("com.jalvovex.core.ui.key_model")) {
            Parcelable parcelableModel = getIntent().getParcelableExtra("com.jalvovex.core.ui.key_model");
            if (parcelableModel instanceof InvoiceModel) {
                // Copies 14 invoice fields; retainer-available values and Retainer are not copied,
                // so Retainer falls back to RetainerUsedOnInvoice when shown.
                invoicePutModel = (InvoiceModel) parcelableModel;
                manualInvoicePutModel.setServiceAmount(invoicePutModel.getServiceAmt());
                manualInvoicePutModel.setExpense(invoicePutModel.getExpAmt());
                manualInvoicePutModel.setServiceTaxAmount(invoicePutModel.getServiceTaxAmt());
                manualInvoicePutModel.setFixedFeeAmount(invoicePutModel.getFixedFee());
                manualInvoicePutModel.setTransactionMiscAmount(invoicePutModel.getMiscAmount());
                manualInvoicePutModel.setMainServiceTaxAmount(invoicePutModel.getMSTAmount());
                manualInvoicePutModel.setMainExpenseTaxAmount(invoicePutModel.getMETAmount());
                manualInvoicePutModel.setRetainerUsedOnInvoice(invoicePutModel.getRetainerUsedOnInvoice());
                manualInvoicePutModel.setDiscount(invoicePutModel.getDiscount());
                manualInvoicePutModel.setExpenseTax(invoicePutModel.getExpTaxAmt());
                manualInvoicePutModel.setPaymentServiceName(invoicePutModel.getPaymentServiceName());
                manualInvoicePutModel.setPaymentService_ID(invoicePutModel.getPaymentService_ID());
                manualInvoicePutModel.setBalance(invoicePutModel.getBalance());
                manualInvoicePutModel.setInvoiceAmount(invoicePutModel.getInvoiceAmount());
                // Invoice path: hides the retainer rows and shows the balance due and net bill
                // rows.
                transaction_detail_ratainer_linear_layout.setVisibility(View.GONE);
                transactionDetailBalanceDueNetBillViewGroup.setVisibility(View.VISIBLE);
            } else {
                transaction_detail_ratainer_linear_layout.setVisibility(View.VISIBLE);
                transactionDetailBalanceDueNetBillViewGroup.setVisibility(View.GONE);
                // A Parcelable of any other type throws ClassCastException here; a null extra
                // leaves the model null and leads to the toast below.
                manualInvoicePutModel = (ManualInvoiceModel) parcelableModel;
            }
        }

        if (manualInvoicePutModel != null) {
            bindValueToViews();
        }
        else {
            // When the model is null, no values are bound and the views keep their layout text.
            Toast.makeText(this, "Transaction details aren't available yet.", Toast.LENGTH_SHORT).show();
        }
    }

    private void bindCustomLabels() {
        // Prefixes the company's main module label, so a Project label of "Job" gives "Job
        // Retainer Avail.".
        textViewLabelProjectRetainerAvailableTD.setText(new LabelStore(getApplicationContext()).getMainLabelFor(Enums.ModuleNames.Project) + " Retainer Avail.");
        textViewLabelClientRetainerAvailableTD.setText(new LabelStore(getApplicationContext()).getMainLabelFor(Enums.ModuleNames.Client) + " Retainer Avail.");

        // The layout's default MST and MET captions are replaced only when a non-empty custom
        // label exists.
        if (!(new CompanyLabelStore(getApplicationContext()).getCustomLabel("Main Service Tax (MST)")).equalsIgnoreCase(""))
            mst_transaction_detail.setText(new CompanyLabelStore(getApplicationContext()).getCustomLabel("Main Service Tax (MST)"));
        if (!(new CompanyLabelStore(getApplicationContext()).getCustomLabel("Main Expense Tax (MET)")).equalsIgnoreCase(""))
            met_transaction_detail.setText(new CompanyLabelStore(getApplicationContext()).getCustomLabel("Main Expense Tax (MET)"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The edit menu is inflated only when KEY_FROM_INVOICE_DETAIL is not true. getBooleanExtra
        // gives false when the key is absent.
        if (!getIntent().hasExtra("") && !getIntent().getBooleanExtra("com.jalvovex.core.ui.KEY_FROM_INVOICE_DETAIL", false)) {
            getMenuInflater().inflate(R.menu.invoice_transactiond_detail_menu, menu);
        }
        // Returns true even when nothing was inflated, so the menu is still shown, possibly empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While offline, every item, including Up, only shows the offline snackbar and returns
        // false, so the screen cannot be left through the toolbar.
        if(isOnline) {
            if (item.getItemId() == android.R.id.home) {
                FragmentManager fm = getSupportFragmentManager();
                fm.popBackStack(1, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // Reuses the launching intent as the result, so the caller gets its original
                // extras back with key_model replaced by the current model.
                Intent returnIntent = getIntent();
                returnIntent.putExtra("com.jalvovex.core.ui.key_model", manualInvoicePutModel);
                setResult(RESULT_OK, returnIntent);
                finish();
                return true;
            } else if (item.getItemId() == R.id.invoice_transaction_edit_menu_item) {
                Intent intent = new Intent(this, TransactionDetailEditActivity.class);
                intent.putExtra("com.jalvovex.core.ui.key_model", manualInvoicePutModel);
                // The edited model comes back through onActivityResult under
                // REQUEST_TRANSACTION_DETAIL_EDIT.
                startActivityForResult(intent, REQUEST_TRANSACTION_DETAIL_EDIT);
                return false;
            }
        }
        else{
            UIutils.snackBarOfflineMessage(getApplicationContext(),findViewById(android.R.id.content), Enums.SnackBarMessage.offlineSaveEdit);
        }
        return false;
    }

    /**
     * Each amount is read from the model, replaced by 0.0 when null, and formatted with the Rate
     * decimal setting. Only the service and expense amounts are also rounded, because they feed
     * the revenue total.
     */
    private void bindValueToViews() {
        BigDecimal serviceAmountBigDecimal = null;
        if (manualInvoicePutModel.getServiceAmount() != null) {
            serviceAmountBigDecimal = BigDecimal.valueOf(manualInvoicePutModel.getServiceAmount());
        }
        else{
            serviceAmountBigDecimal = BigDecimal.valueOf(0.0);
        }
        if (serviceAmountBigDecimal != null) {
            // The text is set before rounding, so the shown service amount uses the unrounded
            // value while the rounded one feeds only the revenue total.
            textViewTransactionDetailServiceAmount.setText(CurrencyUtils.formatCurrencyBasedOnLocale(serviceAmountBigDecimal.toString(), getApplicationContext(), true, false,null, Enums.GlobalSettingDecimalPlaces.Rate, true));
            // Half-even rounding with 2 digits turns 1.125 into 1.12, because the kept digit 2 is
            // even, while 1.135 becomes 1.14.
            serviceAmountBigDecimal = serviceAmountBigDecimal.setScale(DIGITS_AFTER_DECIMAL_FOR_RATES, BigDecimal.ROUND_HALF_EVEN);
        }

        BigDecimal expenseAmountBigDecimal = null;
        if (manualInvoicePutModel.getExpense() != null){
            expenseAmountBigDecimal = BigDecimal.valueOf(manualInvoicePutModel.getExpense());
        }
        else{
            expenseAmountBigDecimal = BigDecimal.valueOf(0.0);
        }
        if (expenseAmountBigDecimal != null) {
            textViewTransactionDetailExpenseAmount.setText(CurrencyUtils.formatCurrencyBasedOnLocale(expenseAmountBigDecimal.toString(), this, true, false,null, Enums.GlobalSettingDecimalPlaces.Rate, true));
            expenseAmountBigDecimal = expenseAmountBigDecimal.setScale(DIGITS_AFTER_DECIMAL_FOR_RATES, BigDecimal.ROUND_HALF_EVEN);
        }

        // Adds the two rounded values through double, so service 1.125 and expense 0.5 with 2
        // digits are summed as 1.12 and 0.50, not 1.125 and 0.5.
        BigDecimal revenueTotal = BigDecimal.valueOf(Double.valueOf(serviceAmountBigDecimal.toString()) + Double.valueOf(expenseAmountBigDecimal.toString()));
        if (revenueTotal != null)
            textViewTransactionDetailRevenueTotal.setText(CurrencyUtils.formatCurrencyBasedOnLocale(revenueTotal.toString(), this, true, false,null, Enums.GlobalSettingDecimalPlaces.Rate, true));

        // Item taxes combine service tax and expense tax
        BigDecimal itemTaxesTotal = null;
        // Either tax may be null and then counts as 0. If both are null the total is 0.
        if (manualInvoicePutModel.getServiceTaxAmount() != null || manualInvoicePutModel.getExpenseTax() != null) {
            double expenseTaxAmount = 0.0;
            if(manualInvoicePutModel.getExpenseTax() != null)
                expenseTaxAmount = manualInvoicePutModel.getExpenseTax();
            itemTaxesTotal = BigDecimal.valueOf((manualInvoicePutModel.getServiceTaxAmount() != null ? manualInvoicePutModel.getServiceTaxAmount() : 0.0) + expenseTaxAmount);
        }
        else{
            itemTaxesTotal = BigDecimal.valueOf(0.0);
        }
        if (itemTaxesTotal != null)
            textViewTransactionDetailItemTaxes.setText(CurrencyUtils.formatCurrencyBasedOnLocale(itemTaxesTotal.toString(), this, true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true));

        BigDecimal fixedFeeBigDecimal = null;
        if (manualInvoicePutModel.getFixedFeeAmount() != null){
            fixedFeeBigDecimal = BigDecimal.valueOf(manualInvoicePutModel.getFixedFeeAmount());
        }
        else{
            fixedFeeBigDecimal = BigDecimal.valueOf(0.0);
        }
        if (fixedFeeBigDecimal != null)
            textViewTransactionDetailFixedFee.setText(CurrencyUtils.formatCurrencyBasedOnLocale(fixedFeeBigDecimal.toString(), this, true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true));

        BigDecimal miscAmountBigDecimal = null;
        if (manualInvoicePutModel.getTransactionMiscAmount() != null){
            miscAmountBigDecimal = BigDecimal.valueOf(manualInvoicePutModel.getTransactionMiscAmount());
        }
        else{
            miscAmountBigDecimal = BigDecimal.valueOf(0.0);
        }
        if (miscAmountBigDecimal != null)
            textViewTransactionDetailMiscAmount.setText(CurrencyUtils.formatCurrencyBasedOnLocale(miscAmountBigDecimal.toString(), this, true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true));

        BigDecimal mainServiceTaxAmount = null;
        if (manualInvoicePutModel.getMainServiceTaxAmount() != null){
            mainServiceTaxAmount = BigDecimal.valueOf(manualInvoicePutModel.getMainServiceTaxAmount());
        }
        else{
            mainServiceTaxAmount = BigDecimal.valueOf(0.0);
        }
        if (mainServiceTaxAmount != null)
            textViewTransactionDetailMainServiceTax.setText(CurrencyUtils.formatCurrencyBasedOnLocale(mainServiceTaxAmount.toString(), this, true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true));

        BigDecimal mainExpenseTaxAmount = null;
        if (manualInvoicePutModel.getMainExpenseTaxAmount() != null){
            mainExpenseTaxAmount = BigDecimal.valueOf(manualInvoicePutModel.getMainExpenseTaxAmount());
        }
        else{
            mainExpenseTaxAmount = BigDecimal.valueOf(0.0);
        }
        if (mainExpenseTaxAmount != null)
            textViewTransactionDetailMainExpenseTax.setText(CurrencyUtils.formatCurrencyBasedOnLocale(mainExpenseTaxAmount.toString(), this, true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true));

        BigDecimal pullTransactionServiceAdjustedAmount = null;
        // Holds the project retainer available, shown as 0 when the model has none, which is
        // always the case in the invoice path since that field is not copied.
        if (manualInvoicePutModel.getProjectRetainerAvailable() != null){
            pullTransactionServiceAdjustedAmount = BigDecimal.valueOf(manualInvoicePutModel.getProjectRetainerAvailable());
        }
        else{
            pullTransactionServiceAdjustedAmount = BigDecimal.valueOf(0.0);
        }
        if (pullTransactionServiceAdjustedAmount != null)
            textViewTransactionDetailProjectRetainerAvail.setText(CurrencyUtils.formatCurrencyBasedOnLocale(pullTransactionServiceAdjustedAmount.toString(), this, true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true));

        BigDecimal clientRetainerAvailable = null;
        if (manualInvoicePutModel.getClientRetainerAvailable() != null) {
            clientRetainerAvailable = BigDecimal.valueOf(manualInvoicePutModel.getClientRetainerAvailable());
        }
        else{
            clientRetainerAvailable = BigDecimal.valueOf(0.0);
        }
        if (clientRetainerAvailable != null)
            textViewTransactionDetailClientRetainerAvail.setText(CurrencyUtils.formatCurrencyBasedOnLocale(clientRetainerAvailable.toString(), this, true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true));

        BigDecimal parentProjectRetainerAvailable = null;
        if (manualInvoicePutModel.getParentProjectRetainerAvailable() != null) {
            parentProjectRetainerAvailable = BigDecimal.valueOf(manualInvoicePutModel.getParentProjectRetainerAvailable());
        }
        else{
            parentProjectRetainerAvailable = BigDecimal.valueOf(0.0);
        }
        if (parentProjectRetainerAvailable != null)
            tViewTransactionDetailParentProjectRetainerAvail.setText(CurrencyUtils.formatCurrencyBasedOnLocale(parentProjectRetainerAvailable.toString(), this, true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true));

        BigDecimal discountAmount = null;
        if (manualInvoicePutModel.getDiscount() != null) {
            discountAmount = BigDecimal.valueOf(manualInvoicePutModel.getDiscount());
        }
        else{
            discountAmount = BigDecimal.valueOf(0.0);
        }
        if (discountAmount != null)
            textViewTransactionDetailDiscount.setText(CurrencyUtils.formatCurrencyBasedOnLocale(discountAmount.toString(), this, true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true));

        // Retainer falls back to the retainer used on the invoice
        BigDecimal retainerAmount = null;
        double amountOfRetainer = 0.0;
        // Retainer wins even when it is 0.0. RetainerUsedOnInvoice is read only when Retainer is
        // null, and 0.0 is kept when both are null.
        if (manualInvoicePutModel.getRetainer() != null)
            amountOfRetainer = manualInvoicePutModel.getRetainer();
        else if (manualInvoicePutModel.getRetainerUsedOnInvoice() != null)
            amountOfRetainer = manualInvoicePutModel.getRetainerUsedOnInvoice();

        retainerAmount = BigDecimal.valueOf(amountOfRetainer);

        if (retainerAmount != null)
            textViewTransactionDetailRetainer.setText(CurrencyUtils.formatCurrencyBasedOnLocale(retainerAmount.toString(), this, true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true));

        // Balance due and net bill are always set, even in the manual-invoice path where their
        // group is hidden.
        BigDecimal transactionBalanceDueValueAmount = null;
        if (manualInvoicePutModel.getBalance() != null) {
            transactionBalanceDueValueAmount = BigDecimal.valueOf(manualInvoicePutModel.getBalance());
        }
        else{
            transactionBalanceDueValueAmount = BigDecimal.valueOf(0.0);
        }
        transactionBalanceDueValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(transactionBalanceDueValueAmount.toString(), this, true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true));

        BigDecimal invoiceAmount = null;
        if (manualInvoicePutModel.getInvoiceAmount() != null) {
            invoiceAmount = BigDecimal.valueOf(manualInvoicePutModel.getInvoiceAmount());
        }
        else{
            invoiceAmount = BigDecimal.valueOf(0.0);
        }
        transactionNetBillValue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(invoiceAmount.toString(), this, true, false, null, Enums.GlobalSettingDecimalPlaces.Rate, true));
    }

    /**
     * Must run after setContentView, because findViewById finds nothing before the layout is
     * inflated.
     */
    private void initViews() {
        transaction_detail_ratainer_linear_layout = (LinearLayout) findViewById(R.id.transaction_detail_ratainer_linear_layout);
        textViewTransactionDetailServiceAmount = (TextView) findViewById(R.id.textViewTransactionDetailServiceAmount);
        textViewTransactionDetailExpenseAmount = (TextView) findViewById(R.id.textViewTransactionDetailExpenseAmount);
        textViewTransactionDetailRevenueTotal = (TextView) findViewById(R.id.textViewTransactionDetailRevenueTotal);
        textViewTransactionDetailItemTaxes = (TextView) findViewById(R.id.textViewTransactionDetailItemTaxes);
        textViewTransactionDetailFixedFee = (TextView) findViewById(R.id.textViewTransactionDetailFixedFee);
        textViewTransactionDetailMiscAmount = (TextView) findViewById(R.id.textViewTransactionDetailMiscAmount);
        textViewTransactionDetailMainServiceTax = (TextView) findViewById(R.id.textViewTransactionDetailMainServiceTax);
        textViewTransactionDetailMainExpenseTax = (TextView) findViewById(R.id.textViewTransactionDetailMainExpenseTax);
        textViewTransactionDetailProjectRetainerAvail = (TextView) findViewById(R.id.textViewTransactionDetailProjectRetainerAvail);
        textViewTransactionDetailClientRetainerAvail = (TextView) findViewById(R.id.textViewTransactionDetailClientRetainerAvail);
        textViewTransactionDetailDiscount = (TextView) findViewById(R.id.textViewTransactionDetailDiscount);
        textViewTransactionDetailRetainer = (TextView) findViewById(R.id.textViewTransactionDetailRetainer);
        textViewLabelProjectRetainerAvailableTD = (TextView) findViewById(R.id.project_retainer_availableTD);
        textViewLabelClientRetainerAvailableTD = (TextView) findViewById(R.id.client_retainer_availableTD);
        tViewTransactionDetailParentProjectRetainerAvail = (TextView) findViewById(R.id.tViewTransactionDetailParentProjectRetainerAvail);
        mst_transaction_detail = (TextView) findViewById(R.id.mst_transactionDetail);
        met_transaction_detail = (TextView) findViewById(R.id.met_transactionDetail);
        transactionDetailBalanceDueNetBillViewGroup = (ConstraintLayout) findViewById(R.id.transactionDetailBalanceDueNetBillViewGroup);
        transactionBalanceDueValue = (TextView) findViewById(R.id.transactionBalanceDueValue);
        transactionNetBillValue = (TextView) findViewById(R.id.transactionNetBillValue);
    }

    /**
     * Only a successful edit result is handled: the returned model replaces the current one and is
     * forwarded at once in a new intent, so this screen closes. A cancelled edit leaves the screen
     * open with its old values.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_TRANSACTION_DETAIL_EDIT) {
                manualInvoicePutModel = data.getParcelableExtra("com.jalvovex.core.ui.key_model");
                Intent intent = new Intent();
                intent.putExtra("com.jalvovex.core.ui.key_model", manualInvoicePutModel);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Observer callback that stores the connectivity flag read by onOptionsItemSelected. The
     * argument must be a Boolean or the cast throws. Only going offline shows a snackbar; coming
     * back online is silent.
     */
    @Override
    public void update(Observable observable, Object isOnline) {
        this.isOnline = (boolean) isOnline;
        if (!this.isOnline) {
            Snackbar.make(findViewById(android.R.id.content), R.string.internet_offline_status, Snackbar.LENGTH_LONG).show();
        }
    }
}
