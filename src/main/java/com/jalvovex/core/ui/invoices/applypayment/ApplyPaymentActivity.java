/*
 * Collects an amount, reference, memo, payment method and date for an invoice payment, then acts
 * on the launch mode. In New mode it writes the entries into a manual invoice model passed in the
 * intent and hands that model back to the caller as the result. In Detail mode it builds a payment
 * for the invoice loaded by parent id and gives it to the upload service. The service reports back
 * through local broadcasts, which are heard only between onResume and onPause; they show or
 * dismiss a progress dialog, close the screen on success, or raise a server prompt. Each prompt
 * answer is attached to the same payment and the upload is started again, so one payment can pass
 * through several prompt rounds.
 */
package com.jalvovex.core.ui.invoices.applypayment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.R;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.UserInteractionUtils;
import com.jalvovex.core.model.auxilary.InvoicePaymentModel;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.invoice.BaseInvoiceModel;
import com.jalvovex.core.model.invoice.ManualInvoiceModel;
import com.jalvovex.core.model.invoice.PayDetailsModel;
import com.jalvovex.core.poseidon.storage.crud.InvoiceCRUD;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.uploadsync.InvoiceSyncUploadIntentService;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.uiutils.RequiredEditTextWatcher;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ApplyPaymentActivity extends AppCompatActivity {

    /**
     * Key used to pass the project id
     */
    public static final String KEY_PROJECT_ID = "com.jalvovex.core.ui.invoices.applypayment.key_project_id";
    /**
     * Registered in onResume and unregistered in onPause, so broadcasts sent while the screen is
     * paused are not received.
     */
    ApplyPaymentBroadcastReceiver applyPaymentBroadcastReceiver = new ApplyPaymentBroadcastReceiver();
    private ProgressDialog myLoadingDialog;
    TextInputLayout textInputLayoutApplyPaymentDetailEditAmountPaid;
    TextInputLayout textInputLayoutApplyPaymentDetailEditReference;
    TextInputLayout textInputLayoutApplyPaymentDetailEditMemo;
    EditText textViewApplyPaymentDetailEditAmountPaid;
    EditText textViewApplyPaymentDetailEditReference;
    EditText textViewApplyPaymentDetailEditMemo;
    private CoreSpinnerDialogView selectionViewApplyPaymentPaymentMethod;
    private CoreSpinnerDialogView selectionDate;
    /**
     * Shared across prompt rounds; it is passed to the payment model as its list of user answers.
     */
    List<ServerException> userPrompt = new ArrayList<>();

    private Mode mode;
    private Enums.ModuleNames module = null;
    private String entity_id;
    private String parent_guid;
    private String project_id;
    private MaterialAlertDialogBuilder userInteraction;
    /**
     * Set only when the key_model extra is present, which the New-mode save path relies on.
     */
    private ManualInvoiceModel manualInvoicePutModel;

    /**
     * Starts as an empty instance and is replaced from storage in onCreate only when no key_model
     * extra was passed; the Detail path reads its invoice id from here.
     */
    BaseInvoiceModel baseInvoiceModel = new BaseInvoiceModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_payment_activity_apply_payment);
        // Must run before the extras are handled, because bindValuesToViews and the module setup
        // below write into these views.
        initViews();
        Toolbar toolbar = (Toolbar) findViewById(com.bqecore.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getIntent().hasExtra("com.jalvovex.core.ui.KEY_MODULE")) {
            module = (Enums.ModuleNames) getIntent().getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE");
        }
        if (getIntent().hasExtra("mode")) {
            mode = (Mode) getIntent().getSerializableExtra("mode");
        }
        if (getIntent().hasExtra(KEY_PROJECT_ID)) {
            project_id = getIntent().getStringExtra(KEY_PROJECT_ID);
        }
        if (getIntent().hasExtra("com.jalvovex.core.ui.key_parent_guid")) {
            parent_guid = getIntent().getStringExtra("com.jalvovex.core.ui.key_parent_guid");
        }
        if (getIntent().hasExtra("com.jalvovex.core.ui.KEY_GUID")) {
            entity_id = getIntent().getStringExtra("com.jalvovex.core.ui.KEY_GUID");
        }
        // With a model extra, the form is prefilled from it and baseInvoiceModel stays the empty
        // default; without one, the invoice is read from storage by parent_guid.
        if (getIntent().hasExtra("com.jalvovex.core.ui.key_model")) {
            manualInvoicePutModel = getIntent().getParcelableExtra("com.jalvovex.core.ui.key_model");
            if (manualInvoicePutModel != null) {
                bindValuesToViews(manualInvoicePutModel);
            }
        } else {
            baseInvoiceModel = InvoiceCRUD.get(getApplicationContext(), parent_guid);
        }
        if (module != null) {
            selectionViewApplyPaymentPaymentMethod.setFromModule(module);
        }

        // Only the Payment module hides the reference field; a null module leaves it visible.
        if (module == Enums.ModuleNames.Payment) {
            textViewApplyPaymentDetailEditReference.setVisibility(View.GONE);
        } else {
            textViewApplyPaymentDetailEditReference.setVisibility(View.VISIBLE);

        }
        textViewApplyPaymentDetailEditAmountPaid.addTextChangedListener(new RequiredEditTextWatcher(textInputLayoutApplyPaymentDetailEditAmountPaid, "Enter valid amount"));
        // The payment date defaults to the current moment each time the screen is created.
        selectionDate.setDate(new DateTime());

    }

    @Override
    protected void onResume() {
        super.onResume();
        ArrayList<String> filter = new ArrayList<>();
        filter.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_INVOICE_DOWNLOAD_FAILURE");
        filter.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICES_APPLY_PAYMENT_STARTED");
        filter.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICES_APPLY_PAYMENT");
        filter.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICES_APPLY_PAYMENT_UI");
        // These are the four actions the receiver's switch handles: failure, started, result, and
        // server prompt.
        IntentFilter intentFilter = BroadcastUtils.buildIntentFilter(filter);
        LocalBroadcastManager.getInstance(this).registerReceiver(applyPaymentBroadcastReceiver, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(applyPaymentBroadcastReceiver);
    }

    @Override
    protected void onDestroy() {
        // A progress dialog still showing would leak its window; a recreated screen hears the
        // result itself.
        if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
            myLoadingDialog.dismiss();
        }
        super.onDestroy();
    }


    private void initViews() {
        textInputLayoutApplyPaymentDetailEditAmountPaid = (TextInputLayout) findViewById(R.id.textInputLayoutApplyPaymentDetailEditAmountPaid);
        textInputLayoutApplyPaymentDetailEditReference = (TextInputLayout) findViewById(R.id.textInputLayoutApplyPaymentDetailEditReference);
        textInputLayoutApplyPaymentDetailEditMemo = (TextInputLayout) findViewById(R.id.textInputLayoutApplyPaymentDetailEditMemo);

        textViewApplyPaymentDetailEditAmountPaid = (EditText) findViewById(R.id.textViewApplyPaymentDetailEditAmountPaid);
        textViewApplyPaymentDetailEditReference = (EditText) findViewById(R.id.textViewApplyPaymentDetailEditReference);
        textViewApplyPaymentDetailEditMemo = (EditText) findViewById(R.id.textViewApplyPaymentDetailEditMemo);

        selectionViewApplyPaymentPaymentMethod = (CoreSpinnerDialogView) findViewById(R.id.selectionViewApplyPaymentPaymentMethod);
        selectionDate = (CoreSpinnerDialogView) findViewById(R.id.datePickerApplyPaymentDetailEditDate);

    }

    /**
     * Fills the form from existing pay details and leaves the fields empty when there are none.
     */
    private void bindValuesToViews(ManualInvoiceModel manualInvoicePutModel) {
        PayDetailsModel payDetailsModel = manualInvoicePutModel.getPayDetails();
        if (payDetailsModel != null) {
            // The double is turned into text by concatenation, so an amount of 12.5 shows as
            // "12.5".
            textViewApplyPaymentDetailEditAmountPaid.setText(payDetailsModel.getAmount() + "");
            textViewApplyPaymentDetailEditReference.setText(payDetailsModel.getReference());
            textViewApplyPaymentDetailEditMemo.setText(payDetailsModel.getMemo());
            // The stored method code serves as the selection guid in its string form, and the enum
            // constant found for that code supplies the display name.
            String PaymentMethodName = String.valueOf(Enums.PaymentMethod.fromCode(payDetailsModel.getMethod()));
            String PaymentMethodGUID = String.valueOf(payDetailsModel.getMethod());
            selectionViewApplyPaymentPaymentMethod.setSelection(PaymentMethodGUID, PaymentMethodName);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_invoice_apply_payment_menu, menu);
        return true;
    }

    /**
     * Up in New mode closes without a result; any other item in New mode saves back to the caller,
     * Detail mode submits a payment, and Edit mode does nothing here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mode == Mode.New) {
            if (item.getItemId() == android.R.id.home) {
                getSupportFragmentManager().popBackStack(1, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                finish();
                return true;
            }
        }
        if (mode == Mode.New) {
            if (collectAndValidate(manualInvoicePutModel.getPayDetails())) {
                // The launching intent is reused as the result, so its other extras travel back
                // along with the updated model.
                Intent returnIntent = getIntent();
                returnIntent.putExtra("com.jalvovex.core.ui.key_model", manualInvoicePutModel);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        } else if (mode == Mode.Detail) {
            InvoicePaymentModel invoicePaymentModel = collectAndValidate();
            if (invoicePaymentModel != null) {
                processPayment(invoicePaymentModel);
            }
        }

        // Only the Up action in New mode reports the item as consumed.
        return false;
    }

    /**
     * Builds the Detail-mode payment, or returns null after putting an error on the offending
     * field.
     */
    private InvoicePaymentModel collectAndValidate() {

        InvoicePaymentModel invoicePaymentModel = new InvoicePaymentModel();
        invoicePaymentModel.setInvoice_ID(baseInvoiceModel.getInvoice_ID());
        double amountPaid;
        try {
            amountPaid = Double.parseDouble(textViewApplyPaymentDetailEditAmountPaid.getText().toString());
        } catch (NumberFormatException ex) {
            amountPaid = 0;
        }
        // Text that fails to parse and a zero amount both end in the same error; for example,
        // "abc" and "0.00" are rejected, while "-5" passes.
        if (!TextUtils.isEmpty(textViewApplyPaymentDetailEditAmountPaid.getText()) && amountPaid != 0) {
            // The amount is stored as the text the user typed, not the parsed double, so "12.50"
            // is sent as "12.50".
            invoicePaymentModel.setAmount(textViewApplyPaymentDetailEditAmountPaid.getText().toString());
            invoicePaymentModel.setMemo(textViewApplyPaymentDetailEditMemo.getText().toString());
            // The date is filled in only once a payment method has been chosen; with no method,
            // the spinner shows the required-field error and nothing is returned.
            if (selectionViewApplyPaymentPaymentMethod.getGuid() != null) {
                invoicePaymentModel.setType(selectionViewApplyPaymentPaymentMethod.getGuid());
                invoicePaymentModel.setDate(DateUtils.printAsCoreFormattedString(selectionDate.getDate()));
            } else {
                selectionViewApplyPaymentPaymentMethod.setError(getString(R.string.error_field_required));
                return null;
            }
        } else {
            textInputLayoutApplyPaymentDetailEditAmountPaid.setErrorEnabled(true);
            textInputLayoutApplyPaymentDetailEditAmountPaid.setError("Enter valid amount");
            return null;
        }
        return invoicePaymentModel;
    }

    private void processPayment(InvoicePaymentModel invoicePaymentModel) {
        // The activity is passed along with the payment; the service's progress then returns
        // through the broadcasts handled by ApplyPaymentBroadcastReceiver.
        InvoiceSyncUploadIntentService.startPayment(getApplicationContext(), invoicePaymentModel, this);
    }

    /**
     * Writes the form into the pay details of the manual invoice model and returns whether every
     * field parsed.
     */
    private boolean collectAndValidate(PayDetailsModel payDetailsModel) {

        // A missing details object is created here and stored back through setPayDetails, so a
        // successful call always leaves the manual model holding pay details.
        if (payDetailsModel == null) {
            payDetailsModel = new PayDetailsModel();
        }

        try {
            // The amount is parsed before setAmount runs, so a bad amount changes no field; unlike
            // the Detail path, zero and negative amounts are accepted.
            payDetailsModel.setAmount(Double.parseDouble(textViewApplyPaymentDetailEditAmountPaid.getText().toString()));
            payDetailsModel.setReference(textViewApplyPaymentDetailEditReference.getText().toString());
            payDetailsModel.setMemo(textViewApplyPaymentDetailEditMemo.getText().toString());
            // A guid of "0" is saved as the Cash method code, and any other guid is parsed as the
            // method code itself; a NumberFormatException from either the amount or this guid ends
            // in the amount error below.
            if (Integer.valueOf(selectionViewApplyPaymentPaymentMethod.getGuid()) == 0) {
                payDetailsModel.setMethod(Enums.PaymentMethod.Cash.getCode());
            } else {
                payDetailsModel.setMethod(Integer.valueOf(selectionViewApplyPaymentPaymentMethod.getGuid()));
            }
            manualInvoicePutModel.setPayDetails(payDetailsModel);
            return true;
        } catch (NumberFormatException ex) {
            textInputLayoutApplyPaymentDetailEditAmountPaid.setErrorEnabled(true);
            textInputLayoutApplyPaymentDetailEditAmountPaid.setError("Enter valid amount");
            textInputLayoutApplyPaymentDetailEditAmountPaid.requestFocus();
            return false;
        }
    }

    private void showProgressDialog() {
        // A new dialog is built on each call. It cannot be cancelled, so it stays until a result
        // broadcast or the screen's destroy dismisses it.
        myLoadingDialog = new ProgressDialog(this);
        myLoadingDialog.setIndeterminate(true);
        myLoadingDialog.setCancelable(false);

        myLoadingDialog.setMessage("Applying Payment");

        myLoadingDialog.show();
    }

    /**
     * As an inner class it reads and replaces the activity's dialog fields and prompt list, and
     * LocalBroadcastManager delivers to it on the main thread.
     */
    public class ApplyPaymentBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_INVOICE_DOWNLOAD_FAILURE":
                    // The failure message travels as a String under the same key that the result
                    // broadcast uses for its boolean.
                    Toast.makeText(context,
                            intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"),
                            Toast.LENGTH_SHORT).show();
                    break;

                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICES_APPLY_PAYMENT_STARTED":
                    // A dialog is built only when none is showing, so repeated started broadcasts
                    // during prompt rounds do not stack dialogs.
                    if (myLoadingDialog == null) {
                        showProgressDialog();
                    } else {
                        if (!myLoadingDialog.isShowing()) {
                            showProgressDialog();
                        }
                    }
                    break;

                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICES_APPLY_PAYMENT":
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                    }
                    // True closes the screen; false keeps the form open with its entries, so the
                    // user can correct them and submit again.
                    if (intent.getBooleanExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", false)) {
                        finish();
                    }
                    break;

                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICES_APPLY_PAYMENT_UI":
                    // The payment is taken back from the broadcast so an answer can be attached to
                    // it and the same request resent.
                    final InvoicePaymentModel model = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
                    final ServerException errorModel = (ServerException) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL");

                    // initialize all the elements
                    UserInteractionUtils.destroy();
                    userInteraction = UserInteractionUtils.createUserInteractionDialog(ApplyPaymentActivity.this);
                    // These two calls fill the helper's static flags and prompt text from
                    // errorModel, so they must come before the flag checks below.
                    UserInteractionUtils.udpateFlagsForButtons(errorModel);
                    UserInteractionUtils.udpatePromptAndTitle(errorModel);
                    // Buttons are added only when the server offers options; otherwise the
                    // progress dialog is dismissed and a plain, cancelable prompt is shown.
                    if (errorModel.getUserButtonOptions() != null) {

                        if (UserInteractionUtils.isYesAndNo) {
                            if (UserInteractionUtils.isYes) {
                                // Yes goes on the negative button slot and No on the positive one.
                                // Each of these answers clears the list first, so only the latest
                                // answer is sent with the resubmitted payment.
                                userInteraction.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Yes
                                        userPrompt.clear();
                                        errorModel.setUserSelection(Enums.UserButtonOptionSelection.Yes.getCode());
                                        userPrompt.add(errorModel);
                                        model.setUserPrompts(userPrompt);
                                        InvoiceSyncUploadIntentService.startPayment(getApplicationContext(), model, ApplyPaymentActivity.this);
                                        UserInteractionUtils.destroy();
                                    }
                                });
                            }
                            if (UserInteractionUtils.isNo) {
                                userInteraction.setPositiveButton("No", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // No
                                        userPrompt.clear();
                                        errorModel.setUserSelection(Enums.UserButtonOptionSelection.No.getCode());
                                        userPrompt.add(errorModel);
                                        model.setUserPrompts(userPrompt);
                                        InvoiceSyncUploadIntentService.startPayment(getApplicationContext(), model, ApplyPaymentActivity.this);
                                        UserInteractionUtils.destroy();
                                    }
                                });
                            }
                        }
                        // Ok and Cancel are set when the server offers them.
                        if (UserInteractionUtils.isOkAndCancel) {
                            if (UserInteractionUtils.isOk) {
                                // Unlike Yes and No, Ok and Cancel do not clear userPrompt, so
                                // each round appends its answer to those kept from earlier rounds.
                                userInteraction.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Ok
                                        errorModel.setUserSelection(Enums.UserButtonOptionSelection.OK.getCode());
                                        userPrompt.add(errorModel);
                                        model.setUserPrompts(userPrompt);
                                        InvoiceSyncUploadIntentService.startPayment(getApplicationContext(), model, ApplyPaymentActivity.this);
                                        UserInteractionUtils.destroy();
                                    }
                                });
                            }
                            if (UserInteractionUtils.isCancel) {
                                userInteraction.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Cancel
                                        errorModel.setUserSelection(Enums.UserButtonOptionSelection.Cancel.getCode());
                                        userPrompt.add(errorModel);
                                        model.setUserPrompts(userPrompt);
                                        InvoiceSyncUploadIntentService.startPayment(getApplicationContext(), model, ApplyPaymentActivity.this);
                                        UserInteractionUtils.destroy();
                                    }
                                });
                            }
                        }
                        try {
                            // The option prompt cannot be dismissed without choosing a button; any
                            // exception thrown while showing it is printed and dropped.
                            userInteraction.setCancelable(false).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                            myLoadingDialog.dismiss();
                        }
                        try {
                            // The no-option prompt can be dismissed freely, and nothing is resent
                            // when it closes.
                            userInteraction.setCancelable(true).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Use to determine the mode of the activity: {@link Mode#New}, {@link Mode#Edit} or {@link Mode#Detail}
     */
    public enum Mode {
        /**
         * {@code Edit} use to indicate that a invoice is being edited.
         */
        Edit,
        /**
         * {@code Detail} use to indicate that a payment is applied to an existing invoice.
         */
        Detail,
        /**
         * {@code New} use to indicate that a invoice is being created.
         */
        New
    }
}
